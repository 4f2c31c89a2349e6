/*
 * Finishes a successful track purchase on the UI thread: it closes the loading dialog, shows the
 * balance from the server, starts playback and confirms with a toast.
 */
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
		// Once the track is marked here, MusicItemClickListener treats it as unlocked, so later
		// clicks play it without paying again.
		parent.activity.playedIds.markPlayed(track.getId());
		// The balance is overwritten with the server total, not decremented locally.
		parent.activity.points = this.points;
		parent.activity.scoreText.setText(parent.activity.points + "");
		parent.activity.player.play(track);
		parent.activity.showToast("开通成功");
	}
}
