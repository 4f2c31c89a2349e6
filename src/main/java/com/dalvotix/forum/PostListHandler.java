/*
 * Turns one JSON page of replies for activity.forum into ForumPostActivity list rows. parsePosts
 * appends a Post per "results" entry to activity.posts, creates or notifies the adapter, and
 * advances activity.page. A non-empty "detail" field, a short page or an absent or "null" next
 * ends paging through activity.loading. Every outcome hides loadingContainer and the footer, and
 * onFailure leaves the page number unchanged.
 */
package com.dalvotix.forum;

import android.util.Log;
import android.view.View;

import com.dalvotix.forum.adapter.PostListAdapter;
import com.dalvotix.forum.http.HttpCallback;
import com.dalvotix.forum.model.Post;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PostListHandler extends HttpCallback {
	final ForumPostActivity activity;

	PostListHandler(ForumPostActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onSuccess(Object object) {
		parsePosts((String) object);
	}

	public void parsePosts(String object) {
		try {
			Log.d("ForumPostActivity", " forumd id : " + activity.forum.getId() + " :"+ object);
			JSONObject postObject = new JSONObject(object);
			// optString returns "" when "detail" is absent, so any non-empty value ends paging;
			// the toast shows only for page 1, and the footer stays attached on this path.
			if(postObject.optString("detail").length()>0){
				activity.loading = true;
				if(activity.page == 1)
					activity.showToast("暂无回复！");
				return;
			}
			JSONArray postJSONArray = postObject.getJSONArray("results");

			// The list is created once and its first entry is built from the thread, so the topic
			// always sits ahead of the replies.
			if (activity.posts == null) {
				activity.posts = new ArrayList<Post>();
				activity.posts.add(new Post(activity.forum));
			}

			for (int i = 0; i < postJSONArray.length(); i++) {
				activity.posts.add(new Post(postJSONArray.optJSONObject(i)));
			}

			if (activity.adapter == null) {
				activity.adapter = new PostListAdapter(activity, activity.posts);
				activity.listView.setAdapter(activity.adapter);
			} else {
				activity.adapter.notifyDataSetChanged();
			}

			// Only an empty first page reports no replies; the seeded topic row is still shown.
			if(activity.page == 1 && postJSONArray.length()==0){
				activity.showToast("暂无回复！");
			}

			activity.page++;

			// With pageSize 10, a page of 10 and a real "next" keeps the footer; 9 results remove
			// it.
			if (!postObject.optString("next").equals("null")
					&& postObject.optString("next").length() != 0&&postJSONArray.length()>=activity.pageSize){
			}else{
				activity.loading = true;
				activity.listView.removeFooterView(activity.footerView);
			}
		} catch (JSONException e) {
			activity.showToast("获取数据失败，请重试！");
			activity.loadingContainer.setVisibility(View.GONE);
			activity.footerView.setVisibility(View.INVISIBLE);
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
		Log.d("ForumPostActivity", content);
	}
}
