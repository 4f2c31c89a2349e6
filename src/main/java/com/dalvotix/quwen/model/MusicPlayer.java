/*
 * Keeps one shared MediaPlayer that plays a MusicItem's songs. play either starts a new list or
 * toggles pause on the current one. Playback starts asynchronously, and the prepared, completion
 * and error listeners read the package-private playlist, index and listener fields to start,
 * advance and report. PlayerCallback hears loading, ready, paused, resumed and error events.
 */
package com.dalvotix.quwen.model;

import android.content.Context;
import android.media.MediaPlayer;

import java.io.IOException;

public class MusicPlayer {

	private static MusicPlayer instance;
	private MediaPlayer mediaPlayer;

	MusicItem playlist;

	Song currentSong;

	PlayerCallback listener;

	int index = 0;
	private Context context;

	public static MusicPlayer getInstance(Context context) {
		if (instance == null) {
			instance = new MusicPlayer(context);
		}
		return instance;
	}

	private MusicPlayer(Context context) {
		// Keeping the application context means the shared instance holds no activity.
		this.context = context.getApplicationContext();
		this.mediaPlayer = new MediaPlayer();
		this.mediaPlayer.setOnPreparedListener(new PreparedListener(this));
		this.mediaPlayer.setOnCompletionListener(new CompletionListener(this));
		this.mediaPlayer.setOnErrorListener(new ErrorListener(this));
	}

	public void playCurrent() {
		try {
			// reset returns MediaPlayer to its idle state, which setDataSource requires before it
			// can be called again.
			this.mediaPlayer.reset();
		} catch (Exception e) {
		}

		try {
			// index must lie within the song list; otherwise get throws IndexOutOfBoundsException,
			// which is not among the caught types.
			this.currentSong = (Song) this.playlist.getSongs().get(this.index);
			this.mediaPlayer.setDataSource(this.currentSong.getMusicUrl());
			// prepareAsync returns at once; PreparedListener starts playback when preparation
			// ends.
			this.mediaPlayer.prepareAsync();

			if (this.listener != null) {
				this.listener.onLoading(this.playlist);
			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void play(MusicItem list) {
		// An empty list is ignored and leaves current playback untouched.
		if (list.getSongs().size() == 0) {
			return;
		}
		// 如果切换了列表
		if (this.playlist == null || list.getId() != this.playlist.getId()) {
			// stop sets playlist to null, so the check below always resets index to 0.
			stop();
			try {
				this.mediaPlayer.reset();
			} catch (Exception e) {
			}

			try {
				if (this.playlist == null || list.getId() != this.playlist.getId()) {
					this.index = 0;
				}

				// A one-song list loops inside MediaPlayer, so the completion listener does not
				// advance it; longer lists advance through CompletionListener.
				if (list.getSongs().size() == 1) {
					this.mediaPlayer.setLooping(true);
				} else {
					this.mediaPlayer.setLooping(false);
				}

				this.playlist = list;

				// A newly chosen list always starts at its first song.
				this.currentSong = (Song) list.getSongs().get(0);
				this.mediaPlayer.setDataSource(this.currentSong.getMusicUrl());
				this.mediaPlayer.prepareAsync();

				if (this.listener != null) {
					this.listener.onLoading(list);
				}
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			// 如果是在播放，则暂停
			if (isPlaying()) {
				try {
					this.mediaPlayer.pause();
					if (this.listener != null) {
						this.listener.onPaused(list);
					}
				} catch (Exception e) {
				}
			} else {
				// 如果是暂停，则开始播放
				try {
					this.mediaPlayer.start();
					if (this.listener != null) {
						this.listener.onResumed(list);
					}
				} catch (Exception e) {
				}
			}
		}
	}

	public void setListener(PlayerCallback listener) {
		this.listener = listener;
	}

	public void stop() {
		try {
			this.mediaPlayer.stop();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Clearing the playlist makes the next play() treat any list as new.
		this.playlist = null;
		this.currentSong = null;
	}

	public void release() {
		try {
			// After release the MediaPlayer cannot be used for playback again.
			this.mediaPlayer.release();
		} catch (Exception e) {
		}
	}

	public MusicItem getPlaylist() {
		return this.playlist;
	}

	public Boolean isPlaying() {
		try {
			// isPlaying can throw IllegalStateException in some player states; any exception reads
			// as not playing.
			return this.mediaPlayer.isPlaying();
		} catch (Exception e) {
		}
		return false;
	}
}
