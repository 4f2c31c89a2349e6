package com.dalvotix.quwen;

import cn.waps.UpdatePointsNotifier;

import com.dalvotix.otaku.model.ImageGallery;

/**
 * success is the full-unlock flag carried through to the result. The returned balance replaces the
 * activity's points.
 */
class OtakuBuyPointsNotifier implements UpdatePointsNotifier {
	final OtakuIndexActivity activity;
	private final Boolean success;
	private final ImageGallery item;

	OtakuBuyPointsNotifier(OtakuIndexActivity activity, Boolean success,
			ImageGallery item) {
		this.activity = activity;
		this.success = success;
		this.item = item;
	}

	@Override
	public void getUpdatePoints(String requesterId, int currentTotalPointsBalance) {
		activity.runOnUiThread(new OtakuBuySuccessRunnable(this, success, item,
				currentTotalPointsBalance));
	}

	@Override
	public void getUpdatePointsFailed(String error) {
		activity.runOnUiThread(new OtakuBuyFailedRunnable(this, error));
	}
}
