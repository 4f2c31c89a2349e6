/*
 * Leaves the welcome screen: it starts MainActivity, then finishes the welcome activity so back
 * does not return to it.
 */
package com.dalvotix.quwen;

import android.content.Intent;

class WelcomeNavigateRunnable implements Runnable {
	final WelcomeActivity activity;

	WelcomeNavigateRunnable(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Intent intent = new Intent(activity, MainActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
