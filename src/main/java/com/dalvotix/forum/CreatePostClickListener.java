/*
 * On click, starts CreatePostActivity from ForumPostActivity for a result, tagged with request
 * code 100 so the returning result can be matched.
 */
package com.dalvotix.forum;

import android.content.Intent;
import android.view.View;

class CreatePostClickListener implements View.OnClickListener {
	
	final ForumPostActivity activity;

	CreatePostClickListener(ForumPostActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, CreatePostActivity.class);
		activity.startActivityForResult(intent, 100);
	}
	
}
