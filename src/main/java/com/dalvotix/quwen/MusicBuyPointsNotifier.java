/*
 * Receives the points service's answer to a track purchase and passes it to the UI thread. Success
 * posts MusicBuySuccessRunnable with the returned balance, and failure posts
 * MusicBuyFailedRunnable with the error.
 */
package com.dalvotix.quwen;

import cn.waps.UpdatePointsNotifier;

import com.dalvotix.quwen.model.MusicItem;

class MusicBuyPointsNotifier implements UpdatePointsNotifier {
	final MusicListActivity activity;
	private final MusicItem track;

	MusicBuyPointsNotifier(MusicListActivity activity, MusicItem track) {
		this.activity = activity;
		this.track = track;
	}

	@Override
	public void getUpdatePoints(String requesterId, int currentTotalPointsBalance) {
		activity.runOnUiThread(new MusicBuySuccessRunnable(this, track,
				currentTotalPointsBalance));
	}

	@Override
	public void getUpdatePointsFailed(String error) {
		activity.runOnUiThread(new MusicBuyFailedRunnable(this, error));
	}
}
