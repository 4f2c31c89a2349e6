package com.dalvotix.quwen;

import android.support.v4.view.bc;
import android.widget.Toast;

class GalleryPageChangeListener implements bc {
	final GalleryActivity activity;

	GalleryPageChangeListener(GalleryActivity activity) {
		this.activity = activity;
	}

	/**
	 * state is used as a page index. The size check needs CurrentUserHolder to hold a user
	 * already, otherwise getPages cannot be called.
	 */
	@Override
	public void a(int state) {
		// Pages 0 and size + 1 lie outside the real pages; jump back to a real one
		if (state == 0) {
			activity.pager.setCurrentItem(state + 1);
		} else if (state == CurrentUserHolder.getCurrentUser().getPages()
				.size() + 1) {
			activity.pager.a(1, false);
			Toast.makeText(activity, "亲，已经切换到第一页了哦！", Toast.LENGTH_SHORT)
					.show();
		}
	}

	@Override
	public void a(int position, float offset, int offsetPixels) {

	}

	@Override
	public void b(int state) {

	}
}
