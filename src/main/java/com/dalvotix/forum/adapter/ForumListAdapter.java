/*
 * Binds a list of Forum objects to rows of forum_listview_item for MainActivity's ListView.
 * getView inflates a row once, caches its title and icon views in a ForumListViewHolder tag, and
 * on reuse only rebinds the title and icon.
 */
package com.dalvotix.forum.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvotix.forum.DrawableIds;
import com.dalvotix.forum.LayoutIds;
import com.dalvotix.forum.ViewIds;
import com.dalvotix.forum.model.Forum;

import java.util.ArrayList;
import java.util.List;

public class ForumListAdapter extends BaseAdapter {

	Context context;
	List items;

	LayoutInflater inflater;

	/**
	 * The given list is kept by reference, so entries added by ForumListHandler appear after
	 * notifyDataSetChanged; null becomes a private empty list.
	 */
	public ForumListAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
		if (this.items == null) {
			this.items = new ArrayList();
		}
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View itemView, ViewGroup parent) {
		ForumListViewHolder viewHolder = null;
		if (itemView == null) {
			viewHolder = new ForumListViewHolder(this);
			itemView = inflater.inflate(LayoutIds.forum_listview_item, null);
			viewHolder.titleView = (TextView) itemView
					.findViewById(ViewIds.tvTitle);
			viewHolder.iconView = (ImageView) itemView
					.findViewById(ViewIds.imgIcon);

			itemView.setTag(viewHolder);
		} else {
			viewHolder = (ForumListViewHolder) itemView.getTag();
		}
		Forum forum = (Forum) items.get(position);
		viewHolder.titleView.setText(forum.getTitle());

		// Both branches set an image because a recycled row still shows the previous forum's icon;
		// hot or top forums get lt_hot.
		if (forum.isHot() || forum.isTop()) {
			viewHolder.iconView.setImageResource(DrawableIds.lt_hot);
		} else {
			viewHolder.iconView.setImageResource(DrawableIds.lt_tiezi);
		}
		return itemView;
	}
}
