/*
 * Caches a category row's name view and its bound category.
 */
package com.dalvotix.otaku.ui.adapter;

import android.widget.TextView;

import com.dalvotix.otaku.model.Category;

class CategoryViewHolder {
	TextView nameView;
	Category category;
}
