/*
 * Turns one JSON page of forums into MainActivity list rows: parseForums appends a Forum per
 * "results" entry to activity.items, creates the adapter on the first page or notifies it
 * afterwards, and advances activity.page. Paging stops by setting activity.loading and removing
 * the footer. Every outcome, failure included, hides loadingContainer and the footer.
 */
package com.dalvotix.forum;

import android.view.View;

import com.dalvotix.forum.adapter.ForumListAdapter;
import com.dalvotix.forum.http.HttpCallback;
import com.dalvotix.forum.model.Forum;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ForumListHandler extends HttpCallback {
	
	final MainActivity activity;
	
	ForumListHandler(MainActivity activity){
		this.activity = activity;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onSuccess(Object object) {
		parseForums((String) object);
	}

	public void parseForums(String object) {
		try {
			JSONObject forumObject = new JSONObject(object);
			// optInt gives 0 when "count" is missing, so that is treated as empty; the finally
			// block still runs after this return.
			if(  forumObject.optInt("count") == 0)
			{
				activity.showToast("暂无任何帖子");
				activity.loading = true;
				activity.listView.removeFooterView(activity.footerView);
				return;
			}

			JSONArray forumJSONArray = forumObject.optJSONArray("results");

			if (activity.items == null) {
				activity.items = new ArrayList<Forum>();
			}

			for (int i = 0; i < forumJSONArray.length(); i++) {
				activity.items
						.add(new Forum(forumJSONArray.optJSONObject(i)));
			}

			if (activity.adapter == null) {
				activity.adapter = new ForumListAdapter(activity,
						activity.items);

				activity.listView.setAdapter(activity.adapter);

			} else {

				activity.adapter.notifyDataSetChanged();

			}

			activity.page++;

			String next = forumObject.optString("next");

			// More pages remain only if "next" is neither empty nor the text "null" and the page
			// was full: with pageSize 10 and 7 results, paging stops.
			if (!next.equals("null") && next.length() != 0
					&& forumJSONArray.length()>=activity.pageSize) {
			} else {
				activity.loading = true;
				activity.listView.removeFooterView(activity.footerView);
			}

		} catch (JSONException e) {
			activity.showToast("获取数据失败，请重试！");
			e.printStackTrace();
		} finally {
			activity.loadingContainer.setVisibility(View.GONE);
			activity.footerView.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onFailure(Throwable error, String content) {
		activity.showToast("获取数据失败，请重试！");
		activity.loadingContainer.setVisibility(View.GONE);
		activity.footerView.setVisibility(View.INVISIBLE);
	}
}
