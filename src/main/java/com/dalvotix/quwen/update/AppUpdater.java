/*
 * Offers and downloads app updates through one shared instance. checkUpdate compares the version
 * in the cached remote config with the installed versionCode. When the remote one is newer and no
 * download is under way, it sets downloading and posts a confirmation dialog. That dialog's
 * listeners then create the progress dialog and start a DownloadTask. The stored context must be
 * an Activity, because every UI step goes through runOnUiThread.
 */
package com.dalvotix.quwen.update;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;

import com.dalvotix.quwen.StoragePaths;
import com.dalvotix.quwen.model.AppConfig;
import com.dalvotix.quwen.data.ConfigCache;

import java.io.File;

public class AppUpdater {

	Context context;
	private static AppUpdater instance;
	/**
	 * Stays -1 if the package lookup fails, and then checkUpdate and showUpdateDialog do nothing.
	 */
	public static int installedVersion = -1;
	public static Boolean downloading = false;

	private AppUpdater(Context context) {
		this.context = context;
		File apkFolder = new File(StoragePaths.apkDir);
		if (!apkFolder.exists())
			apkFolder.mkdirs();
		String packageName = context.getPackageName();
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(
					packageName, 0);
			installedVersion = info.versionCode;
		} catch (PackageManager.NameNotFoundException e) {// 找不到安装包
			e.printStackTrace();
		}
	}

	public static AppUpdater getInstance(Context context) {
		if (instance == null) {
			instance = new AppUpdater(context);
		}
		// Each call swaps in the caller's context, so later dialogs and toasts attach to the
		// latest caller.
		instance.updateContext(context);
		return instance;
	}

	void startDownload(DownloadRequest request) {
		// The handler is built on the calling thread. From a dialog click that is the UI thread,
		// so progress messages are handled there while the download runs on the new thread.
		Handler handler = new DownloadHandler(this);
		new Thread(new DownloadTask(this, request, handler)).start();
	}

	void showToast(String message) {
		((Activity) context).runOnUiThread(new ToastRunnable(this, message));
	}

	private void updateContext(Context context) {
		this.context = context;
	}

	ProgressDialog progressDialog;

	final void showProgressDialog() {
		((Activity) context).runOnUiThread(new ProgressDialogInitializer(this));
	}

	public void checkUpdate() {
		AppConfig version = fetchRemoteVersion();
		if (version != null && installedVersion != -1
				&& version.getVersion() > installedVersion && !downloading) {
			downloading = true;
			showUpdateDialog(version);
		}
	}

	public void showUpdateDialog(final AppConfig versionInfo) {
		if (versionInfo == null || installedVersion == -1
				|| versionInfo.getVersion() <= installedVersion)
			return;
		((Activity) context).runOnUiThread(new UpdateDialogRunnable(this,
				versionInfo));
	}

	public AppConfig fetchRemoteVersion() {
		return ConfigCache.getConfig();
	}
}
