/*
 * Turns one JSON page of magazines into cover views and appends them to the activity's waterfall
 * columns. Each accepted item gets a view sized to the column width, an ImageHolder recording its
 * vertical span for WaterfallScrollListener, and a cover load through the shared image loader. The
 * activity's paging state (totalCount, pageCount, nextUrl, page) is updated here. Setting
 * loadingContainer back to INVISIBLE lets the next scroll load start.
 */
package com.dalvotix.quwen;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.waps.AppConnect;

import com.dalvotix.otaku.cache.HistoryStore;
import com.dalvotix.otaku.model.ImageGallery;
import com.dalvotix.otaku.model.ImageHolder;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import lib.web.core.callback.TextResponseHandler;

class MagazineResponseHandler extends TextResponseHandler
{
	final OtakuIndexActivity activity;

	MagazineResponseHandler(OtakuIndexActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object content)
	{
		// The base handler passes the body as an Object, and it is parsed as text.
		parseMagazines((String) content);
	}

	public void parseMagazines(String content)
	{
		try
		{
			JSONObject json = new JSONObject(content);
			// A "detail" key is read as the end of paging: nextUrl is cleared, and the method
			// returns before page is advanced or firstLoad is handled.
			String msg = json.optString("detail", null);
			if (msg != null)
			{
				activity.showToast("亲，已经到最后一页了!");
				activity.nextUrl = null;
				activity.loadingContainer.setVisibility(View.INVISIBLE);
				return;
			}
			// A totalCount of 0 means this is the first page since a reset, so the count is read
			// once and rounded up into pages; e.g. count 30 with pageSize 12 gives (30 + 11) / 12
			// = 3.
			if (activity.totalCount == 0)
			{
				activity.totalCount = json.optInt("count");
				activity.pageCount = ((activity.totalCount + activity.pageSize - 1) / activity.pageSize);
			}
			activity.nextUrl = json.optString("next", "finished");

			// getJSONArray throws if "results" is missing, which lands in the catch below.
			JSONArray list = json.getJSONArray("results");
			// An empty list hides the spinner and returns without advancing page.
			if (list.length() == 0)
			{
				Toast.makeText(activity, "亲，暂无更多数据！", Toast.LENGTH_SHORT).show();
				activity.loadingContainer.setVisibility(View.INVISIBLE);
				return;
			}
			// Counts only the items actually placed, so it drives both the column choice and the
			// holder position; it restarts at 0 for every response.
			int imgIndex = 0;
			for (int i = 0; i < list.length(); i++)
			{
				JSONObject item = list.optJSONObject(i);
				if (item != null)
				{
					ImageGallery magazine = new ImageGallery(item);
					// Items with a zero dimension are skipped, which also keeps the height
					// division below from dividing by zero.
					if ((magazine.getWidth() != 0) && (magazine.getHeight() != 0))
					{
						activity.magazines.add(magazine);
						FrameLayout galleryView = (FrameLayout) activity.inflater.inflate(R.layout.otaku_fragment_waterfall_img, null);
						ImageView imageView = (ImageView) galleryView.findViewById(R.id.waterfall_img);
						ImageView starImageView = (ImageView) galleryView.findViewById(R.id.waterfall_star);
						imageView.setTag(magazine);
						imageView.setOnClickListener(activity.itemClickListener);
						int imgWidth = activity.columnWidth;
						// The height keeps the cover's aspect ratio at column width; e.g.
						// columnWidth 230 and a 600x900 cover give 230 * 900 / 600 = 345.
						int imgHeight = imgWidth * magazine.getHeight() / magazine.getWidth();
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imgWidth, imgHeight);
						// The 10-pixel bottom margin matches the 10 added to each holder's bottom
						// below.
						params.setMargins(0, 0, 0, 10);

						// Items are placed round-robin: with 3 columns, placed items 0, 1, 2, 3 go
						// to columns 0, 1, 2, 0.
						int columnIndex = imgIndex % activity.columnCount;
						List columnHolders = (List) activity.columnLists.get(columnIndex);
						LinearLayout columnContainer = null;
						switch (columnIndex)
						{
							case 0:
								columnContainer = activity.column1;
								break;
							case 1:
								columnContainer = activity.column2;
								break;
							case 2:
								columnContainer = activity.column3;
								break;
						}
						// Only indexes 0 to 2 map to a container; any higher index leaves this
						// null, and the item is not placed.
						if (columnContainer != null)
						{
							ImageHolder holder = new ImageHolder();
							holder.setImageView(imageView);
							holder.setHeight(imgHeight);
							holder.setWidth(imgWidth);
							holder.setSource(magazine.getCoverUrl());
							holder.setPosition(imgIndex);
							// The bottom is the item's lower edge within its column. The first
							// item ends at its own height, and each later one adds the margin and
							// its height to the previous bottom; e.g. heights 345 then 200 give
							// bottoms 345 and 555.
							if (columnHolders.size() == 0)
							{
								holder.setBottom(imgHeight);
							}
							else
							{
								ImageHolder previous = (ImageHolder) columnHolders.get(columnHolders.size() - 1);
								holder.setBottom(10 + imgHeight + previous.getBottom());
							}
							columnHolders.add(holder);

							columnContainer.addView(galleryView, params);
							activity.imageViewsById.put(imgIndex, imageView);
							activity.imageLoader.display(imageView, magazine.getCoverUrl());
							imgIndex++;
							// Covers already viewed lose their star now. Unviewed stars are kept
							// by magazine id so that openMagazine can hide them when the magazine
							// is opened.
							if (HistoryStore.getInstance().isViewed(magazine.getId()))
							{
								starImageView.setVisibility(View.GONE);
							}
							else
							{
								activity.starViewsById.put(magazine.getId(), starImageView);
							}
						}
					}
				}
			}
			// The page is advanced only after a parsed, non-empty page, so after a JSON error a
			// later load asks for the same page.
			activity.page++;
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			activity.showToast("亲，加载数据失败，请重试!");
		}
		// This runs after success and after a JSON error; the early returns above have already
		// hidden the spinner themselves.
		activity.loadingContainer.setVisibility(View.INVISIBLE);
		// Points are fetched once, after the first response that gets this far.
		if (activity.firstLoad)
		{
			AppConnect.getInstance(activity).getPoints(activity);
		}
		activity.firstLoad = false;
	}

	@Override
	public void onFailure(Throwable error, String content)
	{
		// This sets GONE, whereas WaterfallScrollListener starts a scroll load only when the
		// container is INVISIBLE.
		activity.loadingContainer.setVisibility(View.GONE);
		activity.showToast("亲，加载数据失败，请重试！");
	}
}
