/*
 * Binds Post objects to ListView rows in ForumPostActivity, every row using
 * forum_post_listview_first_item. getView inflates and caches views in a PostViewHolder on first
 * use, then fills name and content for each post and shows the title bar with title and time only
 * for the topic.
 */
package com.dalvotix.forum.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalvotix.forum.LayoutIds;
import com.dalvotix.forum.ViewIds;
import com.dalvotix.forum.model.Post;

import java.util.ArrayList;
import java.util.List;

public class PostListAdapter extends BaseAdapter {

	Context context;
	List items;

	LayoutInflater inflater;

	public PostListAdapter(Context context, List items) {
		this.context = context;
		this.items = items;

		inflater = LayoutInflater.from(context);

		if (this.items == null) {
			this.items = new ArrayList();
		}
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
	public View getView(int position, View convertView, ViewGroup parent) {
		PostViewHolder viewHolder = null;
		Post post = (Post) items.get(position);

		if (convertView == null) {
			viewHolder = new PostViewHolder();

			// Topic and replies share one layout, so rows can be recycled between them; the title
			// bar's visibility is what tells them apart.
			convertView = inflater.inflate(
					LayoutIds.forum_post_listview_first_item, null);
			viewHolder.titleView = (TextView) convertView
					.findViewById(ViewIds.tvTitle);
			viewHolder.timeView = (TextView) convertView
					.findViewById(ViewIds.tvTime);
			viewHolder.nameView = (TextView) convertView
					.findViewById(ViewIds.tvName);
			viewHolder.contentView = (TextView) convertView
					.findViewById(ViewIds.tvContent);
			viewHolder.titleContainer = convertView
					.findViewById(ViewIds.titleContainer);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (PostViewHolder) convertView.getTag();
		}

		if (post.isTopic()) {
			viewHolder.titleView.setText("主题：" + post.getTitle());
			String time = post.getTime();
			// Keeps only the text before the first T: "abcTxyz" shows as "abc"; a value without T
			// is shown whole.
			if (time.contains("T")) {
				time = time.substring(0, time.indexOf("T"));
			}
			viewHolder.timeView.setText(time);
			viewHolder.titleContainer.setVisibility(View.VISIBLE);
		} else {
			// Must be hidden explicitly, since a recycled view may come from the topic row.
			viewHolder.titleContainer.setVisibility(View.GONE);
		}
		viewHolder.nameView.setText(post.getName() + ":");
		viewHolder.contentView.setText(post.getContent());
		return convertView;
	}
}
