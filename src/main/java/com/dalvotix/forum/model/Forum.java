/*
 * Holds one thread read from a JSON object, with every field set once in the constructor and then
 * only read through getters.
 */
package com.dalvotix.forum.model;

import org.json.JSONObject;

/**
 * A thread of the board.
 */
public class Forum {
	private int id;
	private String title;
	private String content;
	private String author;
	private String time;
	private boolean hot;
	private boolean top;

	/**
	 * Each field is read with opt*, so a missing key gives 0, an empty string or false instead of
	 * throwing.
	 */
	public Forum(JSONObject json) {
		id = json.optInt("id");
		title = json.optString("title");
		content = json.optString("content");
		author = json.optString("author");
		time = json.optString("time");
		hot = json.optBoolean("hot");
		top = json.optBoolean("top");
	}

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getAuthor() {
		return author;
	}

	public String getTime() {
		return time;
	}

	public boolean isHot() {
		return hot;
	}

	public boolean isTop() {
		return top;
	}
}
