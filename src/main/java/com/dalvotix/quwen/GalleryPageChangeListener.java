package com.dalvotix.quwen;

import android.support.v4.view.ViewPager;
import android.widget.Toast;

class GalleryPageChangeListener implements ViewPager.OnPageChangeListener {
	final GalleryActivity activity;

	GalleryPageChangeListener(GalleryActivity activity) {
		this.activity = activity;
	}

	/**
	 * state is used as a page index. The size check needs CurrentUserHolder to hold a magazine
	 * already, otherwise getImages cannot be called.
	 */
	@Override
	public void onPageSelected(int state) {
		// Pages 0 and size + 1 lie outside the real pages; jump back to a real one
		if (state == 0) {
			activity.pager.setCurrentItem(state + 1);
		} else if (state == CurrentUserHolder.getCurrentGallery().getImages()
				.size() + 1) {
			activity.pager.setCurrentItem(1, false);
			Toast.makeText(activity, "亲，已经切换到第一页了哦！", Toast.LENGTH_SHORT)
					.show();
		}
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {

	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}
}
