package com.dalvotix.quwen;

import com.dalvotix.otaku.model.ImageGallery;

/**
 * A process-wide static slot. It is null until set, and the gallery listener reads it without
 * checking.
 */
public class CurrentUserHolder {
	private static ImageGallery currentUser;

	public static ImageGallery getCurrentUser() {
		return currentUser;
	}

	public static void setCurrentUser(ImageGallery currentUser) {
		CurrentUserHolder.currentUser = currentUser;
	}
}
