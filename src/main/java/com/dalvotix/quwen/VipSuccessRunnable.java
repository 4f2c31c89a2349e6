/*
 * Completes a VIP purchase on the UI thread: it marks every track played so all of them play
 * without payment, then hides the top bar.
 */
package com.dalvotix.quwen;

import android.view.View;

import com.dalvotix.quwen.data.PlayedIdCache;

class VipSuccessRunnable implements Runnable {
	final VipUpdatePointsNotifier parent;

	VipSuccessRunnable(VipUpdatePointsNotifier parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		parent.activity.loadingDialog.dismiss();
		parent.activity.showToast("开通VIP成功！");
		PlayedIdCache.getInstance().markAllPlayed();
		// With the top bar gone, MusicListLoadCallback no longer fetches points after a load,
		// because it checks this visibility.
		parent.activity.topBar.setVisibility(View.GONE);
	}
}
