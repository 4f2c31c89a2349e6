/*
 * Holds one row of a thread in one of three forms: the topic copied from a Forum, a reply read
 * from JSON, or a reply built from a name and content.
 */
package com.dalvotix.forum.model;

import org.json.JSONObject;

/**
 * A row of a thread: the topic itself, built from its Forum, or a reply.
 */
public class Post {
	private boolean topic;
	private String title;
	private String time;
	private String name;
	private String content;

	/**
	 * Only this constructor sets topic to true and fills title and time; the other two leave them
	 * false and null.
	 */
	public Post(Forum forum) {
		topic = true;
		title = forum.getTitle();
		time = forum.getTime();
		name = forum.getAuthor();
		content = forum.getContent();
	}

	public Post(JSONObject json) {
		name = json.optString("name");
		content = json.optString("content");
	}

	public Post(String name, String content) {
		this.name = name;
		this.content = content;
	}

	public boolean isTopic() {
		return topic;
	}

	public String getTitle() {
		return title;
	}

	public String getTime() {
		return time;
	}

	public String getName() {
		return name;
	}

	public String getContent() {
		return content;
	}
}
