/*
 * Drives the waterfall while it scrolls. Reaching the bottom queues the next page load, and larger
 * scroll moves load the covers near the viewport and release those far from it. Nearness is
 * measured from each ImageHolder's recorded bottom and height against the scroll position t.
 */
package com.dalvotix.quwen;

import android.view.View;

import lib.web.core.ImageLoader;

import com.dalvotix.otaku.model.ImageHolder;
import com.dalvotix.otaku.ui.control.OnScrollListener;

import java.util.Iterator;
import java.util.List;

class WaterfallScrollListener implements OnScrollListener
{
	final OtakuIndexActivity activity;

	WaterfallScrollListener(OtakuIndexActivity activity)
	{
		this.activity = activity;
	}

	public void onScrollToBottom()
	{
		// page must not exceed pageCount, and an INVISIBLE loading container means no request is
		// in flight. Showing the container at once blocks repeat triggers until the handler hides
		// it.
		if ((activity.page <= activity.pageCount) && (activity.loadingContainer.getVisibility() == View.INVISIBLE))
		{
			activity.loadingContainer.setVisibility(View.VISIBLE);
			// The load runs 100 ms later on the UI handler through ReloadTask.
			activity.handler.postDelayed(new ReloadTask(this), 100);
		}
	}

	public void onScrolled(int l, int t, int oldl, int oldt)
	{
		int h = activity.scrollView.getMeasuredHeight();
		// Work is done only after a move of a quarter of the view height since the last pass; e.g.
		// h 800 needs 200 pixels.
		if (Math.abs(t - activity.lastScrollY) >= h / 4)
		{
			for (int i = 0; i < activity.columnLists.size(); i++)
			{
				int columnId = activity.columnLists.keyAt(i);
				Iterator iterator = ((List) activity.columnLists.get(columnId)).iterator();
				while (iterator.hasNext())
				{
					ImageHolder holder = (ImageHolder) iterator.next();
					// Only holders whose view is still bound to their source are touched.
					if (ImageLoader.isBound(holder.getSource(), holder.getImageView()))
					{
						boolean near = false;
						int bottom = holder.getBottom();
						int top = bottom - holder.getHeight();
						// The keep window spans from half a screen above t to 1.5 screens below
						// it; e.g. t 2000 and h 800 give 1600 to 3200. An image counts as near if
						// its top or bottom falls in that range.
						int upbound = t - h / 2;
						int lowbound = (int) (t + 1.5 * h);
						if ((top >= upbound) && (top <= lowbound))
							near = true;
						if ((bottom >= upbound) && (bottom <= lowbound))
							near = true;
						if (near)
						{
							try
							{
								activity.imageLoader.display(holder.getImageView(), holder.getSource());
							}
							catch (Exception e)
							{
								e.printStackTrace();
							}
						}
						else
						{
							// Far images have their bitmap dropped and their cached copy recycled
							// by source.
							try
							{
								holder.getImageView().setImageBitmap(null);
							}
							catch (Exception e)
							{
								e.printStackTrace();
							}
							activity.imageLoader.recycle(holder.getSource());
						}
					}
				}
			}
			// This position becomes the base for the next quarter-height check.
			activity.lastScrollY = t;
			activity.scrollOffset = 0;
		}
	}
}
