/*
 * Shows one topic's replies as a paged list. onCreate takes the forum from Session, shows its
 * author and wires the back and reply buttons and a scroll listener. refresh shows the footer and
 * posts a PostLoadRunnable after 500 ms. Loads report to the shared PostListHandler. posts,
 * adapter, page, total and loading form state shared with those helpers. A reply saved on the
 * reply screen comes back through onActivityResult and is appended without reloading.
 */
package com.dalvotix.forum;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvotix.forum.adapter.PostListAdapter;
import com.dalvotix.forum.http.HttpCallback;
import com.dalvotix.forum.http.HttpClient;
import com.dalvotix.forum.model.Forum;
import com.dalvotix.forum.model.Post;

import java.util.ArrayList;
import java.util.List;

public class ForumPostActivity extends Activity {
	ListView listView;
	HttpClient api;
	/**
	 * Stays null until a load or a returned reply creates it. refresh(true) sets it back to null.
	 */
	List posts;
	PostListAdapter adapter;
	View loadingContainer;
	View footerView;
	/**
	 * page starts at 1 and pageSize is 10. total and loading are shared with the load helpers to
	 * decide whether another page is fetched.
	 */
	int pageSize = 10;
	int page = 1;
	int total = 0;
	/**
	 * Created on the UI thread with the activity, so the delayed load runnables run on that
	 * thread.
	 */
	Handler handler = new Handler();
	Boolean loading = false;
	HttpCallback callback = new PostListHandler(this);
	Forum forum;

	/**
	 * isRefresh true resets paging to page 1, drops the list and adapter and re-adds the footer,
	 * then falls through to the load check. isRefresh false only does the load check.
	 */
	void refresh(Boolean isRefresh) {
		if (isRefresh) {
			posts.clear();
			adapter.notifyDataSetChanged();
			page = 1;

			// With posts and adapter null, the next load or returned reply must build a fresh list
			// and adapter.
			adapter = null;
			posts = null;
			loading = false;
			try {
				// Removing first keeps the footer from being added twice. removeFooterView throws
				// if the footer was never added, so the exception is swallowed.
				listView.removeFooterView(footerView);
			} catch (Exception ignored) {
				// footerView可能还没有加过，忽略移除时的错误
			}

			listView.addFooterView(footerView);
		}

		// A load is posted only when none is running and either the loading container is not GONE
		// or the footer is not VISIBLE. Example: with loading false and the footer hidden, a load
		// is scheduled.
		if (!loading && (loadingContainer.getVisibility() != View.GONE
				|| footerView.getVisibility() != View.VISIBLE)) {
			footerView.setVisibility(View.VISIBLE);
			// The 500 ms delay runs the load later on the UI handler, not inside this call.
			handler.postDelayed(new PostLoadRunnable(this), 500L);
		}
	}

	/**
	 * 弹出提示
	 * 
	 * @param message
	 */
	void showToast(String message) {
		Toast.makeText(ForumPostActivity.this, message, Toast.LENGTH_SHORT)
				.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// 20 is the result code CreatePostCallback sets on success. The reply is appended locally
		// rather than reloaded; a thread whose load ended without replies gets its topic row first.
		if (20 == resultCode && null != data) {
			if (posts == null) {
				posts = new ArrayList<Post>();
				// The first row is built from the forum itself, so the appended reply follows the
				// topic row.
				posts.add(new Post(forum));
				adapter = new PostListAdapter(this, posts);
				listView.setAdapter(adapter);
			}
			Post post = new Post(data.getExtras().getString("name"),
					data.getExtras().getString("content"));
			posts.add(post);
			adapter.notifyDataSetChanged();
			// Scrolls to the reply that was just appended.
			listView.setSelection(posts.size() - 1);
		}
		
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.forum_activity_posts);

		// 设置标题
		Session session = Session.getInstance();
		// The forum must already be stored in Session before this screen starts, because its
		// author is read two lines below.
		forum = session.getForum();
		api = new HttpClient();

		((TextView) findViewById(ViewIds.tvOwner)).setText("楼主：" + forum.getAuthor());

		findViewById(ViewIds.btnOut).setOnClickListener(
				new BackClickListener(this));

		findViewById(ViewIds.btnReply).setOnClickListener(
				new CreatePostClickListener(this));

		loadingContainer = findViewById(ViewIds.loadingContainer);

		listView = (ListView) findViewById(ViewIds.lv);

		footerView = LayoutInflater.from(this).inflate(
				LayoutIds.forum_listview_loading_foot, null);
		// The footer is added before any adapter is set and before the first load.
		listView.addFooterView(footerView);

		listView.setOnScrollListener(new PostScrollListener(this));

		// Starts the first page load through the scheduling check without clearing anything.
		refresh(false);
	}
}
