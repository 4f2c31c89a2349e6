/*
 * Pages through a gallery's images in a view pager, with a blank page before the first image and
 * after the last. Each image page is inflated, and its PhotoView is tagged with the image URL and
 * filled by the image loader. When the page is destroyed, that tag names the image to release.
 */
package com.dalvotix.otaku.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dalvotix.otaku.model.ImageGallery;
import com.dalvotix.otaku.model.ImageInfo;
import com.dalvotix.otaku.util.ScreenUtil;
import com.dalvotix.quwen.R;

import java.util.ArrayList;
import java.util.List;

import lib.image.loader.ImageLoader;
import uk.co.senab.photoview.PhotoView;

public class GalleryAdapter extends PagerAdapter {
	LayoutInflater inflater;
	Context context;
	ImageGallery gallery;
	List items;
	ImageLoader imageLoader;

	public GalleryAdapter(ImageGallery gallery, ImageLoader imageLoader,
			Context context) {
		this.gallery = gallery;
		this.imageLoader = imageLoader;
		this.items = gallery.getImages();
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		if (this.items == null) {
			this.items = new ArrayList();
		}
	}

	@Override
	public int getCount() {
		// Two extra pages pad the ends: with 3 images the count is 5, and pages 1 to 3 show images
		// 0 to 2.
		return items.size() + 2;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return (view == object);
	}

	public View instantiatePage(ViewGroup container, int position) {
		if (position == 0 || position == getCount() - 1) { // Do not display bitmap for
													// space holders.
			View empty = new View(context);
			return empty;
		} else {
			// The page position is shifted by one to skip the leading blank page.
			ImageInfo imageInfo = (ImageInfo) items.get(position - 1);
			View layout = inflater.inflate(R.layout.otaku_fragment_gallery_item,
					null);
			PhotoView imageView = (PhotoView) layout
					.findViewById(R.id.fragment_gallery_img);
			// destroyItem reads this URL tag back to release the loaded image.
			imageView.setTag(imageInfo.getPicUrl());
			int screenWidth = ScreenUtil.getScreenWidth(context);
			int height = imageInfo.getPicWidth() == 0 ? 0 : screenWidth
					* imageInfo.getPicHeight() / imageInfo.getPicWidth();
			RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
			imageView.setLayoutParams(param);
			imageLoader.displayImage(imageView, imageInfo.getPicUrl());
			container.addView(layout);
			return layout;
		}
	}

	@Override
	public void destroyItem(ViewGroup collection, int position, Object object) {
		// Blank end pages skip cleanup. Image pages are cleaned only when the page root is a
		// RelativeLayout, so the root type of the item layout matters.
		if (position != 0 && position != getCount()-1) {
			if (object instanceof RelativeLayout) {
				ViewGroup container = (ViewGroup) object; //container holds PhotoView
				PhotoView iv = (PhotoView) container
						.findViewById(R.id.fragment_gallery_img);
				// The drawable is cleared and the view detached before the cached image is
				// released by its URL.
				iv.setImageDrawable(null);
				container.removeView(iv);
				String uri = iv.getTag().toString();
				imageLoader.releaseImage(uri);
				collection.removeView((View) object);
				System.gc();
			}
		}
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		return instantiatePage(container, position);
	}
}
