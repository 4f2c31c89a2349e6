/*
 * Starts an ACTION_VIEW activity for the file at request.filePath, typed as an Android package,
 * through the context held by task.owner.
 */
package com.dalvotix.quwen.update;

import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * Hands the downloaded package to the system installer.
 */
class InstallRunnable implements Runnable {
	final DownloadTask task;
	private final DownloadRequest request;

	InstallRunnable(DownloadTask task, DownloadRequest request) {
		this.task = task;
		this.request = request;
	}

	@Override
	public void run() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(request.filePath)),
				"application/vnd.android.package-archive");
		// Starting an activity from a context that is not an activity requires this flag.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		task.owner.context.startActivity(intent);
	}
}
