package com.dalvotix.quwen;

import com.dalvotix.otaku.cache.MagazineFnStore;
import com.dalvotix.otaku.model.ImageGallery;

class OtakuBuySuccessRunnable implements Runnable {
	final OtakuBuyPointsNotifier parent;
	private final Boolean success;
	private final ImageGallery item;
	private final int points;

	OtakuBuySuccessRunnable(OtakuBuyPointsNotifier parent, Boolean success,
			ImageGallery item, int points) {
		this.parent = parent;
		this.success = success;
		this.item = item;
		this.points = points;
	}

	@Override
	public void run() {
		String submit = success ? "开通VIP成功" : "开通成功";
		// A full unlock clears the per-item store. A single purchase marks only this item read, so
		// item must be non-null on that path.
		if (success) {
			MagazineFnStore.getInstance().clear();
		} else {
			MagazineFnStore.getInstance().markRead(item.getId());
		}
		parent.activity.dismissProgress();
		parent.activity.showToast(submit);
		parent.activity.setPoints(points);
		// Only the open is guarded, and it uses the item that was just bought.
		if (item != null) {
			parent.activity.openMagazine(item);
		}
	}
}
