/*
 * Closes the create-topic screen without saving and sets no result, so the launcher gets the
 * default cancelled result.
 */
package com.dalvotix.forum;

import android.view.View;

class CreateForumCloseListener implements View.OnClickListener {
	final CreateForumActivity activity;

	CreateForumCloseListener(CreateForumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
