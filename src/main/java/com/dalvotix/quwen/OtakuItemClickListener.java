/*
 * Decides what a tap on a magazine tile does, using the ImageGallery stored in the view's tag.
 */
package com.dalvotix.quwen;

import android.view.View;

import com.dalvotix.otaku.cache.MagazineFnStore;
import com.dalvotix.otaku.model.ImageGallery;

class OtakuItemClickListener implements View.OnClickListener {
	final OtakuIndexActivity activity;

	OtakuItemClickListener(OtakuIndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ImageGallery item = (ImageGallery) v.getTag();
		// Payment applies only when the item has a price, ads are not hidden, nothing is fully
		// unlocked and this item was not read; otherwise the magazine opens directly.
		if (item.getPrice() > 0 && !activity.adHidden
				&& !MagazineFnStore.getInstance().isAllUnlocked()
				&& !MagazineFnStore.getInstance().isRead(item.getId())) {
			// An equal balance is enough: with 30 points and a price of 30 the purchase starts,
			// and with 29 the purchase dialog opens.
			if (activity.points >= item.getPrice()) {
				activity.purchaseMagazine(false, item);
			} else {
				activity.showPurchaseDialog(item);
			}
		} else {
			activity.openMagazine(item);
		}
	}
}
