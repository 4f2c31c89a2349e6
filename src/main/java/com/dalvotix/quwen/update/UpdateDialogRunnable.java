/*
 * Shows the update alert with the config's update text as its body. The positive button starts the
 * download, and the negative button clears the downloading flag.
 */
package com.dalvotix.quwen.update;

import android.app.AlertDialog;

import com.dalvotix.quwen.model.AppConfig;

class UpdateDialogRunnable implements Runnable {
	final AppUpdater owner;
	private final AppConfig versionInfo;
	UpdateDialogRunnable(AppUpdater owner,AppConfig versionInfo) {
		this.owner = owner;
		this.versionInfo = versionInfo;
	}
	@Override
	public void run() {
		new AlertDialog.Builder(owner.context)
				.setTitle("发现新版本")
				.setMessage(versionInfo.getUpdateContent())
				.setPositiveButton("下载", new DownloadClickListener(this, versionInfo))
				.setNegativeButton("稍后提醒", new CancelClickListener(this)).create().show();
	}
}
