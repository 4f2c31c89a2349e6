package com.dalvotix.otaku.model;

import java.util.Comparator;

/*
 * Orders images by position, higher positions first.
 * Images with equal positions are ordered by ascending image id.
 */


class ImageComparator implements Comparator {
	final ImageGallery gallery;
	
	ImageComparator (ImageGallery gallery) {
		this.gallery=gallery;
	}
	
	public int compareItems(ImageInfo d1, ImageInfo d2) {
		// Operands are swapped so higher positions sort first; equal positions fall back to
		// ascending image id.
		int ret=d2.getPosition().compareTo(d1.getPosition());
		if (ret==0) {
			ret=d1.getImageId().compareTo(d2.getImageId());
		}
		return ret;
	}
	@Override
	public int compare(Object o1, Object o2) {
		// Arguments that are not ImageInfo throw ClassCastException.
		return compareItems((ImageInfo)o1,(ImageInfo)o2);
	}
}
