/*
 * On click, starts CreateForumActivity from MainActivity for a result, tagged with request code 20
 * so the returning result can be matched to this launch.
 */
package com.dalvotix.forum;

import android.content.Intent;
import android.view.View;

class CreateForumClickListener implements View.OnClickListener {
	
	final MainActivity activity;
	
	CreateForumClickListener(MainActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, CreateForumActivity.class);
		activity.startActivityForResult(intent, 20);
	}
	
}
