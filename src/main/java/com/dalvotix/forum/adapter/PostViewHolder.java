/*
 * Caches one post row's views; titleContainer is toggled for topic rows.
 */
package com.dalvotix.forum.adapter;

import android.view.View;
import android.widget.TextView;

final class PostViewHolder {
	View titleContainer;
	TextView titleView;
	TextView timeView;
	TextView nameView;
	TextView contentView;
}
