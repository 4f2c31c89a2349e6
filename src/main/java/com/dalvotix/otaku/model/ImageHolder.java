package com.dalvotix.otaku.model;

import android.widget.ImageView;

/**
 * Holds an image's source, index, top-left offset and view; left and state have setters but no
 * getters, and state starts at 0.
 */
public class ImageHolder {
	private String source;
	private int index;
	private int left;
	private int top;
	private ImageView imageView;
	private int state=0;
	
	public String getSource() {
		return source;
	}
	public void setLeft(int left) {
		this.left = left;
	}
	public void setImageView(ImageView imageView) {
		this.imageView = imageView;
	}
	public void setSource(String source) {
		this.source = source;
	}
	public int getIndex() {
		return index;
	}
	public void setIndex(int index) {
		this.index = index;
	}
	public int getTop() {
		return top;
	}
	public void setTop(int top) {
		this.top = top;
	}
	public ImageView getImageView() {
		return imageView;
	}
	
	public void setState (int state) {
		this.state=state;
	}
	
	
}
