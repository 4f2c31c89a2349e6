package com.dalvotix.otaku.model;

import android.widget.ImageView;

/**
 * Holds a waterfall image's source, view and size, its bottom edge in its column and its position
 * in its page; width and position have setters but no getters, and position starts at 0.
 */
public class ImageHolder {
	private String source;
	private int bottom;
	private int width;
	private int height;
	private ImageView imageView;
	private int position=0;
	
	public String getSource() {
		return source;
	}
	public void setWidth(int width) {
		this.width = width;
	}
	public void setImageView(ImageView imageView) {
		this.imageView = imageView;
	}
	public void setSource(String source) {
		this.source = source;
	}
	public int getBottom() {
		return bottom;
	}
	public void setBottom(int bottom) {
		this.bottom = bottom;
	}
	public int getHeight() {
		return height;
	}
	public void setHeight(int height) {
		this.height = height;
	}
	public ImageView getImageView() {
		return imageView;
	}
	
	public void setPosition (int position) {
		this.position=position;
	}
	
	
}
