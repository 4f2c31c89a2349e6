/*
 * Positive-button handler that removes any earlier APK for the offered version and starts a fresh
 * download to apkDir plus the version number plus ".apk".
 */
package com.dalvotix.quwen.update;

import android.content.DialogInterface;

import com.dalvotix.quwen.StoragePaths;
import com.dalvotix.quwen.model.AppConfig;

import java.io.File;

class DownloadClickListener implements DialogInterface.OnClickListener {
	final UpdateDialogRunnable parent;
	private final AppConfig versionInfo;
	DownloadClickListener(UpdateDialogRunnable parent,AppConfig versionInfo) {
		this.parent = parent;
		this.versionInfo = versionInfo;
	}  
	@Override
	public void onClick(DialogInterface dialog, int which) {
		File file = new File(StoragePaths.apkDir + versionInfo.getVersion()
				+ ".apk");
		dialog.dismiss();
		if (file.exists()) {
			file.delete();
		}
		// onClick runs on the UI thread, so this posted initializer runs at once and
		// progressDialog exists before the download thread sends its first message.
		parent.owner.showProgressDialog();
		DownloadRequest request = new DownloadRequest(parent.owner);
		request.versionInfo = versionInfo;
		request.filePath = StoragePaths.apkDir + versionInfo.getVersion()
				+ ".apk";
		parent.owner.startDownload(request);
	}
}
