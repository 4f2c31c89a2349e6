package com.dalvotix.quwen;

import android.view.View;

import com.dalvotix.quwen.model.MusicItem;

class MusicItemClickListener implements View.OnClickListener {
	final MusicListActivity activity;
	private final MusicItem track;

	MusicItemClickListener(MusicListActivity activity, MusicItem track) {
		this.activity = activity;
		this.track = track;
	}

	@Override
	public void onClick(View v) {
		// Tracks already played, or any track once VIP is unlocked, play without spending points.
		if (activity.userSession.isPlayed(track.getId())
				|| activity.vipUnlocked) {
			MusicItem playing = activity.player.getPlaylist();
			if (playing != null && playing.getId() == track.getId()) {
				// Clicking the current track passes it to play again and leaves its cover as it
				// is.
				activity.player.play(track);
			} else {
				if (playing != null) {
					MusicViewHolder holder = activity.viewHolders.get(playing
							.getId());
					if (holder != null) {
						// Resets the previous row's cover to the static image before switching
						// tracks.
						holder.coverView
								.setImageResource(R.drawable.qw_bofang_3);
					}
					activity.player.play(track);
				} else {
					activity.player.play(track);
				}
			}
		} else {
			// retryCount is compared with pointsManager.getScore(). An equal value is enough to
			// unlock.
			if (activity.retryCount < activity.pointsManager.getScore()) {
				activity.showPointsDialog();
			} else {
				activity.unlockMusic(track);
			}
		}
	}
}
