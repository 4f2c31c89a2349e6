/*
 * A view pager that catches IllegalArgumentException thrown while it decides whether to intercept
 * a touch.
 */
package com.dalvotix.otaku.ui.control;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class HackyViewPager extends ViewPager {

	public HackyViewPager (Context context) {
		super(context);
	}

	public HackyViewPager(Context context, AttributeSet attrs) {
		super(context,attrs);
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		
		try {
			return super.onInterceptTouchEvent(event);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			// Returning false means the pager does not intercept this event, so it stays with the
			// child views.
			return false;
		}
	}

}
