/*
 * After a track ends without looping, moves the player's index to the next song and starts it
 * through playCurrent. From the last song it wraps to 0, so with 3 songs index 2 becomes 0.
 */
package com.dalvotix.quwen.model;

import android.media.MediaPlayer;

class CompletionListener implements MediaPlayer.OnCompletionListener {
	final MusicPlayer player;

	CompletionListener(MusicPlayer player) {
		this.player = player;
	}

	public void onCompletion(MediaPlayer mediaPlayer) {
		if (!mediaPlayer.isLooping()) {
			if (this.player.index + 1 == this.player.playlist.getSongs().size()) {
				this.player.index = 0;
			} else {
				this.player.index += 1;
			}
			this.player.playCurrent();
		}
	}
}
