package com.dalvotix.quwen;

import cn.waps.UpdatePointsNotifier;

import com.dalvotix.otaku.model.ImageGallery;

/**
 * buyAll is the full-unlock flag carried through to the result. The returned balance replaces the
 * activity's points.
 */
class OtakuBuyPointsNotifier implements UpdatePointsNotifier {
	final OtakuIndexActivity activity;
	private final Boolean buyAll;
	private final ImageGallery item;

	OtakuBuyPointsNotifier(OtakuIndexActivity activity, Boolean buyAll,
			ImageGallery item) {
		this.activity = activity;
		this.buyAll = buyAll;
		this.item = item;
	}

	@Override
	public void getUpdatePoints(String requesterId, int currentTotalPointsBalance) {
		activity.runOnUiThread(new OtakuBuySuccessRunnable(this, buyAll, item,
				currentTotalPointsBalance));
	}

	@Override
	public void getUpdatePointsFailed(String error) {
		activity.runOnUiThread(new OtakuBuyFailedRunnable(this, error));
	}
}
