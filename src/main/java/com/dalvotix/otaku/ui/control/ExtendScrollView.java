/*
 * A scroll view that reports scroll moves to an optional listener. When a downward scroll comes
 * within 10 pixels of the first child's bottom, it calls onScrollToBottom instead.
 */
package com.dalvotix.otaku.ui.control;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ScrollView;

public class ExtendScrollView extends ScrollView {
	View content;
	
	private OnScrollListener listener;

	public ExtendScrollView(Context context) {
		this(context, null);
	}

	public ExtendScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ExtendScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Must be called after the child is added and before any scroll, because onScrollChanged reads
	 * content.
	 */
	public void findContent() {
		content = this.getChildAt(0);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		if (t > oldt) { // When scrolling down
			// For example, a child bottom of 2000, a height of 800 and a scrollY of 1195 give a
			// gap of 5, so the bottom callback fires.
			int gap = Math.abs(content.getBottom() - (this.getHeight() + this.getScrollY()));
			Log.d("ScrollView",
					String.format("%d %d %d", content.getBottom(),
							this.getHeight(), this.getScrollY()));
			if (gap <= 10) {
				if (listener != null) {
					this.listener.onScrollToBottom();
				}
			}else{
				if (listener != null) {
					listener.onScrolled(l, t, oldl, oldt);
				}
			}
		}else{
			// Upward moves, and moves with no vertical change, always go to onScrolled.
			if (listener != null) {
				listener.onScrolled(l, t, oldl, oldt);
			}
		}
		super.onScrollChanged(l, t, oldl, oldt);
	}
	
	public void setOnScrollListener(OnScrollListener listener) {
		this.listener = listener;
	}

}
