/*
 * Dispatches the music list's top-bar buttons by view id. The VIP button opens the VIP dialog, and
 * the refresh button announces the wait and then fetches points.
 */
package com.dalvotix.quwen;

import android.view.View;

class MusicListClickListener implements View.OnClickListener {
	final MusicListActivity activity;

	MusicListClickListener(MusicListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnVip:
			activity.showVipDialog();
			break;
		case R.id.btnRefreshScore:
			activity.showToast("正在获取最新积分，请稍等");
			activity.fetchPoints(true);
			break;
		default:
			break;
		}
	}
}
