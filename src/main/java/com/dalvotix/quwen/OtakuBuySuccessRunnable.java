package com.dalvotix.quwen;

import com.dalvotix.otaku.cache.MagazineFnStore;
import com.dalvotix.otaku.model.ImageGallery;

class OtakuBuySuccessRunnable implements Runnable {
	final OtakuBuyPointsNotifier parent;
	private final Boolean buyAll;
	private final ImageGallery item;
	private final int points;

	OtakuBuySuccessRunnable(OtakuBuyPointsNotifier parent, Boolean buyAll,
			ImageGallery item, int points) {
		this.parent = parent;
		this.buyAll = buyAll;
		this.item = item;
		this.points = points;
	}

	@Override
	public void run() {
		String message = buyAll ? "开通VIP成功" : "开通成功";
		// A full unlock marks everything played, which unlocks every item. A single purchase marks
		// only this item read, so item must be non-null on that path.
		if (buyAll) {
			MagazineFnStore.getInstance().unlockAll();
		} else {
			MagazineFnStore.getInstance().markRead(item.getId());
		}
		parent.activity.dismissProgress();
		parent.activity.showToast(message);
		parent.activity.setPoints(points);
		// Only the open is guarded, and it uses the item that was just bought.
		if (item != null) {
			parent.activity.openMagazine(item);
		}
	}
}
