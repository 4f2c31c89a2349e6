/*
 * Requests forums page activity.page of size activity.pageSize; the response goes to
 * activity.callback.
 */
package com.dalvotix.forum;

class ForumLoadRunnable implements Runnable {
	
	final MainActivity activity;
	
	ForumLoadRunnable(MainActivity activity){
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.api.loadForums(activity.page,activity.pageSize,
				activity.callback);
	}
}
