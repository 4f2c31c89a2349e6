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
		if (activity.playedIds.isPlayed(track.getId())
				|| activity.vipUnlocked) {
			MusicItem playing = activity.player.getPlaylist();
			if (playing != null && playing.getId() == track.getId()) {
				// Clicking the current track passes it to play again and leaves its play button as
				// it is.
				activity.player.play(track);
			} else {
				if (playing != null) {
					MusicViewHolder holder = activity.viewHolders.get(playing
							.getId());
					if (holder != null) {
						// Resets the previous row's play button to the static image before
						// switching tracks.
						holder.playButtonView
								.setImageResource(R.drawable.qw_bofang_3);
					}
					activity.player.play(track);
				} else {
					activity.player.play(track);
				}
			}
		} else {
			// The balance is compared with the price of a track, config.getScore(). An equal
			// value is enough to unlock.
			if (activity.points < activity.config.getScore()) {
				activity.showPointsDialog();
			} else {
				activity.unlockMusic(track);
			}
		}
	}
}
