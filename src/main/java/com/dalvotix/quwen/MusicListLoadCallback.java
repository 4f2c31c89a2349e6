package com.dalvotix.quwen;

import android.view.View;

import com.dalvotix.quwen.api.ResultCallback;
import com.dalvotix.quwen.model.MusicItem;
import com.dalvotix.quwen.data.MusicCache;
import com.dalvotix.quwen.update.AppUpdater;

import java.util.List;

class MusicListLoadCallback implements ResultCallback {
	final MusicListActivity activity;
	private final int category;

	MusicListLoadCallback(MusicListActivity activity, int category) {
		this.activity = activity;
		this.category = category;
	}

	@Override
	public void onStart() {
		// The loading dialog closes as soon as the request starts, before any data arrives.
		activity.loadingDialog.dismiss();
	}

	public void onTracksLoaded(List<MusicItem> tracks, String json) {
		// Caches the JSON and the list per category, so onError can show the last good list for
		// the same category.
		MusicCache.saveMusics(json, tracks, category);
		activity.renderList(tracks);
		AppUpdater.getInstance(activity.getParent()).checkUpdate();
		// initialized is a static one-shot. The first load with the top bar visible fetches points
		// silently and clears it.
		if (MusicListActivity.initialized) {
			if (activity.topBar.getVisibility() == View.VISIBLE) {
				MusicListActivity.initialized = false;
				activity.fetchPoints(false);
			}
		}
	}

	@Override
	public void onResult(Object result, String json) {
		onTracksLoaded((List<MusicItem>) result, json);
	}

	@Override
	public void onError(String reason) {
		// With no cached list for this category, only the reason is shown. The loading dialog is
		// not dismissed here.
		List<MusicItem> musicItems = MusicCache.loadMusics(category);
		if (musicItems != null) {
			activity.renderList(musicItems);
			activity.loadingDialog.dismiss();
		} else {
			activity.showToast(reason);
		}
	}
}
