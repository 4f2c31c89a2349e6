/*
 * Shows the topic list as a paged ListView. onCreate wires the create button, the footer, the
 * scroll and item listeners and the HttpClient, then calls refresh(false). refresh posts a
 * ForumLoadRunnable after 500 ms, and results go to the shared ForumListHandler. items, adapter,
 * page, total and loading are state shared with those helpers. Returning from a request with code
 * 20 reloads from page 1.
 */
package com.dalvotix.forum;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.dalvotix.forum.adapter.ForumListAdapter;
import com.dalvotix.forum.http.HttpCallback;
import com.dalvotix.forum.http.HttpClient;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends Activity {
	ListView listView;
	HttpClient api;
	View loadingContainer;
	View footerView;
	/**
	 * Pages hold 15 topics. page starts at 1, and total and loading gate further loads.
	 */
	int pageSize = 15;
	int page = 1;
	/**
	 * Starts as an empty list but is set to null by refresh(true), so the load helpers must
	 * recreate it.
	 */
	List items = new ArrayList();
	Handler handler = new Handler();
	Boolean loading = false;
	int total = 0;

	ForumListAdapter adapter;
	HttpCallback callback = new ForumListHandler(this);

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without adding items, so the menu is shown but empty.
		return true;
	}

	void refresh(Boolean isRefresh) {
		if (isRefresh) {
			loading = false;
			page = 1;
			items.clear();
			// adapter can still be null if no page has loaded yet.
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}

			items = null;
			adapter = null;
			try {
				// removeFooterView throws if the footer was never added. Removing before re-adding
				// keeps a single footer.
				listView.removeFooterView(footerView);
			} catch (Exception ignored) {
				// footerView可能还没有加过，忽略移除时的错误
			}

			listView.addFooterView(footerView);
		}

		// As in ForumPostActivity, a load is scheduled only when none is running and the footer
		// isn't already showing with the loading view hidden.
		if (!loading && (loadingContainer.getVisibility() != View.GONE
				|| footerView.getVisibility() != View.VISIBLE)) {
			// The footer is shown at once, and the load itself runs 500 ms later on the UI
			// handler.
			footerView.setVisibility(View.VISIBLE);
			handler.postDelayed(new ForumLoadRunnable(this), 500L);
		}
	}

	/**
	 * 弹出提示
	 * 
	 * @param message
	 */
	void showToast(String message) {
		Toast.makeText(MainActivity.this, message, Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Checks the request code rather than the result code, so any return from a request
		// launched with code 20 reloads the list.
		if (20 == requestCode) {
			refresh(true);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.forum_activity_main);

		findViewById(ViewIds.btnCreateForum).setOnClickListener(
				new CreateForumClickListener(this));

		loadingContainer = findViewById(ViewIds.loadingContainer);

		footerView = LayoutInflater.from(this).inflate(
				LayoutIds.forum_listview_loading_foot, null);

		listView = (ListView) findViewById(ViewIds.lv);
		// The footer is added before any adapter is set.
		listView.addFooterView(footerView);
		listView.setOnScrollListener(new ForumScrollListener(this));
		listView.setOnItemClickListener(new ForumItemClickListener(this));

		api = new HttpClient();

		// Triggers the first page load without clearing anything.
		refresh(false);
	}

}
