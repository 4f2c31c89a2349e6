/*
 * Callbacks from ExtendScrollView: ordinary scroll moves, or reaching the bottom.
 */
package com.dalvotix.otaku.ui.control;

public interface OnScrollListener {
	public void onScrolled(int l, int t, int oldl, int oldt);
	public void onScrollToBottom();
}
