package com.dalvotix.quwen;

import com.dalvotix.quwen.model.MusicItem;

class MusicBuySuccessRunnable implements Runnable {
	final MusicBuyPointsNotifier parent;
	private final MusicItem track;
	private final int points;

	MusicBuySuccessRunnable(MusicBuyPointsNotifier parent, MusicItem track,
			int points) {
		this.parent = parent;
		this.track = track;
		this.points = points;
	}

	@Override
	public void run() {
		parent.activity.loadingDialog.dismiss();
		// Marks the track played before it starts, so the next click plays it without another
		// charge.
		parent.activity.userSession.markPlayed(track.getId());
		// retryCount holds the points balance. It is overwritten with the server total, not
		// decremented locally.
		parent.activity.retryCount = points;
		parent.activity.scoreText.setText(parent.activity.retryCount + "");
		parent.activity.player.play(track);
		parent.activity.showToast("开通成功");
	}
}
