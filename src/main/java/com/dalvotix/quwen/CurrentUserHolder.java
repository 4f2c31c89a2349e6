/*
 * Process-wide static slot for the magazine being viewed, read by the gallery pager; it is null
 * until setCurrentGallery runs.
 */
package com.dalvotix.quwen;

import com.dalvotix.otaku.model.ImageGallery;

public class CurrentUserHolder {
	private static ImageGallery currentGallery;

	public static ImageGallery getCurrentGallery() {
		return currentGallery;
	}

	public static void setCurrentGallery(ImageGallery currentGallery) {
		CurrentUserHolder.currentGallery = currentGallery;
	}
}
