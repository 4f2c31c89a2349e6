/*
 * Runs on the UI thread when the VIP purchase fails: it shows the reason after a failure message,
 * then closes the loading dialog.
 */
package com.dalvotix.quwen;

class VipFailedRunnable implements Runnable {
	final VipUpdatePointsNotifier parent;
	private final String error;

	VipFailedRunnable(VipUpdatePointsNotifier parent, String error) {
		this.parent = parent;
		this.error = error;
	}

	@Override
	public void run() {
		parent.activity.showToast("开通VIP失败，请重试！失败原因：" + error);
		parent.activity.loadingDialog.dismiss();
	}
}
