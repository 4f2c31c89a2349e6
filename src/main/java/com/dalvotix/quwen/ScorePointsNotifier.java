/*
 * Receives the result of a balance query. Success is posted to the UI thread as
 * ScoreUpdateRunnable, which carries echo to decide whether the new balance is announced.
 */
package com.dalvotix.quwen;

import cn.waps.UpdatePointsNotifier;

class ScorePointsNotifier implements UpdatePointsNotifier {
	final MusicListActivity activity;
	private final Boolean echo;

	ScorePointsNotifier(MusicListActivity activity, Boolean echo) {
		this.activity = activity;
		this.echo = echo;
	}

	@Override
	public void getUpdatePoints(String applicationId, int amount) {
		activity.runOnUiThread(new ScoreUpdateRunnable(this, echo, amount));
	}

	@Override
	public void getUpdatePointsFailed(String msg) {
		activity.showToast(msg);
	}
}
