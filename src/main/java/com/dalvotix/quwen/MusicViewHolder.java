/*
 * Per-row view references for the music list, stored by track id in the activity's viewHolders and
 * updated by the player listener and item clicks.
 */
package com.dalvotix.quwen;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalvotix.quwen.model.MusicItem;

class MusicViewHolder {
	final MusicListActivity activity;
	ProgressBar progressBar;
	ImageView playButtonView;
	ImageView playingView;
	/**
	 * Track shown by this row; onLoading compares its id with the loading track to decide which
	 * row shows progress.
	 */
	MusicItem track;
	TextView titleView;
	TextView tipView;
	FrameLayout container;

	MusicViewHolder(MusicListActivity activity) {
		this.activity = activity;
	}
}
