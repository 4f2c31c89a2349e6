/*
 * Receives the VIP purchase result from the points service and posts VipSuccessRunnable or
 * VipFailedRunnable to the UI thread; the returned balance is not used.
 */
package com.dalvotix.quwen;

import cn.waps.UpdatePointsNotifier;

class VipUpdatePointsNotifier implements UpdatePointsNotifier {
	final MusicListActivity activity;

	VipUpdatePointsNotifier(MusicListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void getUpdatePoints(String requesterId, int currentTotalPointsBalance) {
		activity.runOnUiThread(new VipSuccessRunnable(this));
	}

	@Override
	public void getUpdatePointsFailed(String error) {
		activity.runOnUiThread(new VipFailedRunnable(this, error));
	}
}
