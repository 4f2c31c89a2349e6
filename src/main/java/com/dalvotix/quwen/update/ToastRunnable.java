/*
 * Shows a short toast with the given message in the updater's current context; showToast posts it
 * to the UI thread.
 */
package com.dalvotix.quwen.update;

import android.widget.Toast;

class ToastRunnable implements Runnable {
	final AppUpdater owner;
	private final String message;
	ToastRunnable(AppUpdater owner,String message) {
		this.owner = owner;
		this.message = message;
	}
	@Override
	public void run() {
		Toast.makeText(owner.context, message, Toast.LENGTH_SHORT).show();
	}
}
