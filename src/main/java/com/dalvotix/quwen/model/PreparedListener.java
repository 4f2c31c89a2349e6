/*
 * When MediaPlayer finishes asynchronous preparation, tells the player's callback the playlist is
 * ready and then starts playback.
 */
package com.dalvotix.quwen.model;

import android.media.MediaPlayer;

class PreparedListener implements MediaPlayer.OnPreparedListener {
	final MusicPlayer player;

	PreparedListener(MusicPlayer player) {
		this.player = player;
	}

	public void onPrepared(MediaPlayer pl) {
		if (this.player.listener != null) {
			this.player.listener.onReady(this.player.playlist);
		}
		pl.start();
	}
}
