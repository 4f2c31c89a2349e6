/*
 * Opens a tapped forum from MainActivity's list: stores the matching entry of activity.items as
 * the session's current forum, then starts ForumPostActivity.
 */
package com.dalvotix.forum;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dalvotix.forum.model.Forum;

class ForumItemClickListener implements AdapterView.OnItemClickListener {
	
	final MainActivity activity;
	
	ForumItemClickListener(MainActivity activity){
		this.activity = activity;
	}
	

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		// Taps are ignored while footerView is visible; ForumListHandler sets it INVISIBLE once a
		// request ends.
		if(activity.footerView.getVisibility() == View.VISIBLE){
			return;
		}
		
		Session.getInstance().setForum(
				(Forum) activity.items.get(position));

		Intent intent = new Intent(activity, ForumPostActivity.class);
		activity.startActivity(intent);
	}
}
