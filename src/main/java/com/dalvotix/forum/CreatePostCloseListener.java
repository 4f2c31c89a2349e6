/*
 * Closes the reply screen without saving and sets no result, so the thread screen's result-20
 * branch does not run.
 */
package com.dalvotix.forum;

import android.view.View;

class CreatePostCloseListener implements View.OnClickListener {
	final CreatePostActivity activity;

	CreatePostCloseListener(CreatePostActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
