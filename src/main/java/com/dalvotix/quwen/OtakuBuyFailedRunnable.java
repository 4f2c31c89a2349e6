/*
 * Runs on the UI thread after a failed magazine purchase: it hides the progress indicator and
 * shows the reason after a failure message.
 */
package com.dalvotix.quwen;

class OtakuBuyFailedRunnable implements Runnable {
	final OtakuBuyPointsNotifier parent;
	private final String error;

	OtakuBuyFailedRunnable(OtakuBuyPointsNotifier parent, String error) {
		this.parent = parent;
		this.error = error;
	}

	@Override
	public void run() {
		parent.activity.dismissProgress();
		parent.activity.showToast("开通失败，原因：" + error);
	}
}
