/*
 * Mirrors player state onto the music list rows, which are looked up by track id in the activity's
 * viewHolders. Loading shows the spinner and the playing marker on the loading track's row and
 * hides them on every other row. Ready swaps in a running frame animation, pause and resume stop
 * or restart it, and an error hides the row's indicators and stops it. Every callback except
 * onReady records the track as selectedMusic, and a row missing from viewHolders is skipped.
 */
package com.dalvotix.quwen;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ProgressBar;

import com.dalvotix.quwen.model.MusicItem;
import com.dalvotix.quwen.model.PlayerCallback;

class MusicPlayerListener implements PlayerCallback {
	final MusicListActivity activity;

	MusicPlayerListener(MusicListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReady(MusicItem track) {
		MusicViewHolder holder = activity.viewHolders.get(track.getId());
		if (holder != null) {
			holder.progressBar.setVisibility(ProgressBar.INVISIBLE);
			// Setting the animation resource replaces the static image, so the cast below holds;
			// the animation still has to be started explicitly.
			holder.playButtonView.setImageResource(R.drawable.music_play_animation);
			((AnimationDrawable) holder.playButtonView.getDrawable()).start();
		}
	}

	@Override
	public void onError(MusicItem track) {
		activity.showToast("播放音乐发生错误，请检查网络后重试！");
		MusicViewHolder holder = activity.viewHolders.get(track.getId());
		if (holder != null) {
			holder.progressBar.setVisibility(ProgressBar.INVISIBLE);
			holder.playingView.setVisibility(View.INVISIBLE);
			// The play button may still hold a static image if the error comes before onReady, so
			// the cast is guarded.
			if (holder.playButtonView.getDrawable() instanceof AnimationDrawable) {
				AnimationDrawable drawable = (AnimationDrawable) holder.playButtonView
						.getDrawable();
				if (drawable.isRunning()) {
					drawable.stop();
				}
			}
		}
		activity.selectedMusic = track;
	}

	@Override
	public void onLoading(MusicItem track) {
		// Walks every held row instead of doing one lookup, so a row left loading by an earlier
		// track is reset too.
		for (int i = 0; i < activity.viewHolders.size(); i++) {
			int key = activity.viewHolders.keyAt(i);
			MusicViewHolder holder = activity.viewHolders.get(key);
			if (holder.track.getId() == track.getId()) {
				holder.progressBar.setVisibility(ProgressBar.VISIBLE);
				holder.playingView.setVisibility(View.VISIBLE);
			} else {
				holder.progressBar.setVisibility(ProgressBar.INVISIBLE);
				holder.playingView.setVisibility(View.INVISIBLE);
			}
		}
		activity.selectedMusic = track;
	}

	@Override
	public void onPaused(MusicItem track) {
		MusicViewHolder holder = activity.viewHolders.get(track.getId());
		if (holder != null) {
			// If pausing comes before onReady, the button still holds the static image, so the
			// animation is touched only when it is present.
			if (holder.playButtonView.getDrawable() instanceof AnimationDrawable) {
				AnimationDrawable drawable = (AnimationDrawable) holder.playButtonView
						.getDrawable();
				if (drawable.isRunning()) {
					drawable.stop();
				}
			}
		}
		activity.selectedMusic = track;
	}

	@Override
	public void onResumed(MusicItem track) {
		MusicViewHolder holder = activity.viewHolders.get(track.getId());
		if (holder != null) {
			if (holder.playButtonView.getDrawable() instanceof AnimationDrawable) {
				AnimationDrawable drawable = (AnimationDrawable) holder.playButtonView
						.getDrawable();
				drawable.start();
			}
		}
		activity.selectedMusic = track;
	}
}
