/*
 * Holds the forum currently selected, as a lazily created process-wide singleton.
 * ForumPostActivity reads it to show the topic, and CreatePostSubmitListener reads its id when
 * posting a reply.
 */
package com.dalvotix.forum;

import com.dalvotix.forum.model.Forum;

public class Session {
	private static Session instance;
	private Forum forum;

	/**
	 * Synchronized on the class, so concurrent first calls still create only one instance.
	 */
	public static synchronized Session getInstance() {
		if (instance == null) {
			instance = new Session();
		}

		return instance;
	}

	/**
	 * Replaces the held forum. getForum returns null until this is called.
	 */
	public void setForum(Forum forum) {
		this.forum = forum;
	}

	public Forum getForum() {
		return forum;
	}
}
