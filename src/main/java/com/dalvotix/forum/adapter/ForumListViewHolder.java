/*
 * Caches one forum row's title and icon views, stored as that row's tag.
 */
package com.dalvotix.forum.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ForumListViewHolder {
	
	final ForumListAdapter adapter;
	
	ForumListViewHolder(ForumListAdapter adapter){
		this.adapter = adapter;
	}
	
	TextView titleView;
	ImageView iconView;
}
