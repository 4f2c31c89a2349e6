/*
 * Applies a category picked from the drop-down: it switches the activity to that category and
 * reloads the waterfall from page one.
 */
package com.dalvotix.quwen;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.dalvotix.otaku.model.Category;

class CategoryItemClickListener implements AdapterView.OnItemClickListener
{
	final OtakuIndexActivity activity;

	CategoryItemClickListener(OtakuIndexActivity activity)
	{
		this.activity = activity;
	}

	public void onItemClick(AdapterView adapterView, View view, int position, long id)
	{
		Category category = (Category) activity.categories.get(position);
		// A null entry or the category already shown changes nothing, and a disabled category only
		// shows a "not ready yet" toast.
		if ((category != null) && (category.getCategoryId() != activity.categoryId))
		{
			if (!category.getEnabled())
			{
				Toast.makeText(activity, "亲，本频道正在加紧制作中，请耐心等待！", Toast.LENGTH_SHORT).show();
			}
			else
			{
				activity.categoryLabel.setText(category.getName());
				activity.categoryId = category.getCategoryId();
				activity.loadMagazines(true);
			}
		}
		// The popup closes in every case, including when nothing changed.
		activity.categoryPopup.dismiss();
	}
}
