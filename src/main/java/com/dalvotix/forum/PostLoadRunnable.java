package com.dalvotix.forum;

class PostLoadRunnable implements Runnable {
	
	final ForumPostActivity activity;

	PostLoadRunnable(ForumPostActivity activity){
		this.activity = activity;
	}

	@Override
	public void run() {
		// Asks for the current page of this thread's posts. The result arrives on
		// activity.callback.
		activity.api.loadPosts(activity.forum.getId(), activity.page,activity.pageSize,
				activity.callback);
	}
}
