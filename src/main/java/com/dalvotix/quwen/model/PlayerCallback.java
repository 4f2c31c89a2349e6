/*
 * Receives MusicPlayer playback events with the playlist involved: loading after a data source is
 * set, ready once prepared, paused, resumed, and error.
 */
package com.dalvotix.quwen.model;

public interface PlayerCallback {
	public abstract void onReady(MusicItem musicItem);

	public abstract void onError(MusicItem musicItem);

	public abstract void onLoading(MusicItem musicItem);

	public abstract void onPaused(MusicItem musicItem);

	public abstract void onResumed(MusicItem musicItem);
}
