/*
 * Same trigger as the forum list: refresh(false) runs once scrolling is idle and the last visible
 * position equals the adapter count, which includes the topic row, so the footer is showing.
 */
package com.dalvotix.forum;

import android.widget.AbsListView;

class PostScrollListener implements AbsListView.OnScrollListener {
	final ForumPostActivity activity;

	PostScrollListener(ForumPostActivity activity){
		this.activity = activity;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

		activity.total = firstVisibleItem + visibleItemCount - 1;

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

		if (activity.adapter != null && activity.total == activity.adapter.getCount()
				&& scrollState == SCROLL_STATE_IDLE) {
			activity.refresh(false);
		}
	}
}
