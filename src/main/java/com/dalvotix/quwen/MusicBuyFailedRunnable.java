/*
 * Runs on the UI thread after a failed track purchase: it closes the loading dialog and shows the
 * error text as given.
 */
package com.dalvotix.quwen;

class MusicBuyFailedRunnable implements Runnable {
	final MusicBuyPointsNotifier parent;
	private final String error;

	MusicBuyFailedRunnable(MusicBuyPointsNotifier parent, String error) {
		this.parent = parent;
		this.error = error;
	}

	@Override
	public void run() {
		parent.activity.loadingDialog.dismiss();
		parent.activity.showToast(error);
	}
}
