/*
 * Binds a list of Category objects to a list view and shows each name in a text view from the
 * given layout. Rows are reused through a holder stored as the row tag.
 */
package com.dalvotix.otaku.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalvotix.otaku.model.Category;
import com.dalvotix.quwen.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 二次元频道.
 *
 */
public class CategoryAdapter extends BaseAdapter {
	List items;
	LayoutInflater inflater;
	Context context;
	int layoutRes;

	public CategoryAdapter(Context context, List items, int layoutRes) {
		this.items = items;
		this.context = context;
		this.layoutRes = layoutRes;
		this.inflater = LayoutInflater.from(this.context);
		if (this.items == null) {
			// A null list becomes an empty one, so getCount returns 0 instead of failing.
			this.items = new ArrayList();
		}
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Category category = (Category) items.get(position);
		CategoryViewHolder holder;
		if (convertView == null) {
			// The layout must contain tv_catgory_name; the holder caches that view, so recycled
			// rows skip findViewById.
			convertView = inflater.inflate(layoutRes, null);

			holder = new CategoryViewHolder();
			TextView nameView = (TextView) convertView
					.findViewById(R.id.tv_catgory_name);

			holder.category = category;
			holder.nameView = nameView;
			convertView.setTag(holder);
		} else {
			holder = (CategoryViewHolder) convertView.getTag();
			// A recycled row is rebound to the category at this position before its text is set.
			holder.category = category;
		}
		holder.nameView.setText(holder.category.getName());
		return convertView;
	}

}
