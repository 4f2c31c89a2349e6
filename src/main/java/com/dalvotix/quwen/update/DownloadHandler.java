/*
 * Applies download messages to the updater's progress dialog. Code 0 sets the maximum and shows
 * the dialog, 1 sets the bytes received so far, and 2 (done) and 3 (failed) dismiss it.
 */
package com.dalvotix.quwen.update;

import android.os.Handler;
import android.os.Message;

class DownloadHandler extends Handler {
	final AppUpdater updater;
	DownloadHandler(AppUpdater updater){
		this.updater = updater;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			updater.progressDialog.setMax(msg.getData().getInt("max"));
			updater.progressDialog.show();
			break;
		case 1:
			updater.progressDialog.setProgress(msg.getData().getInt("length"));
			break;
		case 2:
			updater.progressDialog.dismiss();
			break;
		case 3:
			updater.progressDialog.dismiss();
			break;
		default:
			break;
		}
	}
}
