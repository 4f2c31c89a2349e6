/*
 * Reports a MediaPlayer error to the player's callback along with the current playlist. Returning
 * false lets MediaPlayer go on to call the completion listener, which advances to the next song.
 */
package com.dalvotix.quwen.model;

import android.media.MediaPlayer;

class ErrorListener implements MediaPlayer.OnErrorListener {
	final MusicPlayer player;

	ErrorListener(MusicPlayer player) {
		this.player = player;
	}

	public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
		if (this.player.listener != null) {
			this.player.listener.onError(this.player.playlist);
		}

		return false;
	}
}
