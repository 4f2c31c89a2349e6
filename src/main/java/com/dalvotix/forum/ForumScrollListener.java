/*
 * Calls activity.refresh(false) when scrolling is idle and the last visible position equals the
 * adapter count: with 20 forums, first 12 and 9 visible give 20, the footer row.
 */
package com.dalvotix.forum;

import android.widget.AbsListView;

class ForumScrollListener implements AbsListView.OnScrollListener {
	
	final MainActivity activity;
	
	ForumScrollListener(MainActivity activity){
		this.activity = activity;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

		// 最后一行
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
