/*
 * Closes the held ForumPostActivity by calling finish when the attached view is clicked.
 */
package com.dalvotix.forum;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	
	final ForumPostActivity activity;
	
	BackClickListener(ForumPostActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
	
}
