/*
 * Downloads the update APK on a worker thread and reports to the handler with the codes
 * DownloadHandler reads. Code 0 carries the content length as "max", 1 carries the running byte
 * count as "length", 2 marks completion and 3 marks an error. Afterwards the task either deletes
 * the file, clears downloading and shows a failure toast, or posts an InstallRunnable to the UI
 * thread.
 */
package com.dalvotix.quwen.update;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class DownloadTask implements Runnable {
	final AppUpdater owner;
	private final DownloadRequest request;
	private final Handler handler;
	DownloadTask(AppUpdater owner,DownloadRequest request, Handler handler) {
		this.owner = owner;
		this.request = request;
		this.handler = handler;
	}

	@Override
	public void run() {
		// 下载安装包
		HttpURLConnection conn = null;
		FileOutputStream fileOutputStream = null;
		URL url;
		int length = 0;
		Boolean success = false;// 文件下载是否完成
		try {
			url = new URL(request.versionInfo.getUpdateUrl());
			conn = (HttpURLConnection) url.openConnection();
			conn.setReadTimeout(10 * 1000);// 读取超时
			conn.setConnectTimeout(10 * 1000);// 连接时间
			// This is -1 when the server gives no length. The value goes to the dialog as its
			// maximum and is kept in the request for the size check after the loop.
			int fileLength = conn.getContentLength();
			request.fileLength = fileLength;
			Message msg1 = new Message();
			msg1.what = 0;
			Bundle bundle1 = new Bundle();
			bundle1.putInt("max", fileLength);
			msg1.setData(bundle1);
			handler.sendMessage(msg1);
			fileOutputStream = new FileOutputStream(
					request.filePath);
			byte[] buffer = new byte[1024];
			while (true) {
				int read = conn.getInputStream().read(buffer);
				if (read == -1) {
					fileOutputStream.flush();
					fileOutputStream.close();
					conn.getInputStream().close();
					Message msg3 = new Message();
					msg3.what = 2;
					handler.sendMessage(msg3);
					success = true;
					break;
				}
				fileOutputStream.write(buffer, 0, read);
				// Running total: after chunks of 1024 and 300 bytes, the dialog shows 1324.
				length += read;
				Message msg2 = new Message();
				msg2.what = 1;
				Bundle bundle2 = new Bundle();
				bundle2.putInt("length", length);
				msg2.setData(bundle2);
				handler.sendMessage(msg2);
			}
		} catch (MalformedURLException e) {
			Message msg3 = new Message();
			msg3.what = 3;
			handler.sendMessage(msg3);
			e.printStackTrace();
		} catch (IOException e) {
			Message msg3 = new Message();
			msg3.what = 3;
			handler.sendMessage(msg3);
			e.printStackTrace();
		} finally {
			try {
				if (fileOutputStream != null)
					fileOutputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (conn != null)
				conn.disconnect();
		}
		// success becomes true only when the loop reaches the end of the stream. Any exception
		// leaves it false, so the partial file is removed.
		if (!success) {
			new File(request.filePath).delete();
			AppUpdater.downloading = false;
			owner.showToast("下载失败，请重试！");
		} else {
			File file = new File(request.filePath);
			// A file whose size differs from the announced length counts as failed. With an
			// unknown length (-1), any read that reached the end is accepted.
			if (request.fileLength != -1 && file.length() != request.fileLength) {
				file.delete();
				AppUpdater.downloading = false;
				owner.showToast("下载失败，请重试!");
			} else {
				((Activity) owner.context).runOnUiThread(new InstallRunnable(this,
						request));
			}
		}
	}
}
