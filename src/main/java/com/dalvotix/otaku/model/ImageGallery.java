/*
 * Reads a magazine's id, price and cover size from JSON and turns its images array into ImageInfo
 * objects, each given its index in the array. It then sorts them with an ImageComparator that
 * receives this gallery.
 */
package com.dalvotix.otaku.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 一本杂志: its price, its cover and its images, ordered by ImageComparator.
 */
public class ImageGallery {
	private int id;
	private int price;
	private String coverUrl;
	private int width;
	private int height;
	private List images = new ArrayList();

	public ImageGallery(JSONObject json) {
		id = json.optInt("id");
		price = json.optInt("price");
		coverUrl = json.optString("cover_url");
		width = json.optInt("cover_width");
		height = json.optInt("cover_height");
		JSONArray arr = json.optJSONArray("images");
		// A missing images key leaves arr null, so the loop ends at once and images stays an empty
		// list, never null.
		for (int i = 0; arr != null && i < arr.length(); i++) {
			images.add(new ImageInfo(arr.optJSONObject(i), i));
		}
		Collections.sort(images, new ImageComparator(this));
	}

	/**
	 * The int id is returned boxed as an Integer.
	 */
	public Integer getId() {
		return id;
	}

	public int getPrice() {
		return price;
	}

	public String getCoverUrl() {
		return coverUrl;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public List getImages() {
		return images;
	}
}
