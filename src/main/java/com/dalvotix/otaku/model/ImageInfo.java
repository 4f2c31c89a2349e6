/*
 * Holds one gallery image parsed from JSON: its id, URL, position and pixel size, plus the list
 * index passed in by the caller.
 */
package com.dalvotix.otaku.model;

import org.json.JSONObject;

public class ImageInfo {
	private int imageId;
	private String picUrl;
	private double position;
	private int picWidth;
	private int picHeight;
	private int index;
	
	/*
	 * 
		{
		  "id": 1,
		  "pic_url": "http://images.example/images",
		  "position": 1,
		  "pic_width": 640,
		  "pic_height": 960,
		  "priority": 0
		}
	 */
	
	public ImageInfo (JSONObject json, int index) {
		// json must not be null, unlike in Category.
		this.index=index;
		this.imageId=json.optInt("id");
		this.picUrl=json.optString("pic_url");
		// A missing position yields NaN, because optDouble defaults to it; the id and sizes
		// default to 0.
		this.position=json.optDouble("position");
		this.picWidth=json.optInt("pic_width");
		this.picHeight=json.optInt("pic_height");		
	}
	
	public Integer getImageId() {
		return imageId;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public Double getPosition() {
		return position;
	}

	public int getPicWidth() {
		return picWidth;
	}

	public int getPicHeight() {
		return picHeight;
	}

}
