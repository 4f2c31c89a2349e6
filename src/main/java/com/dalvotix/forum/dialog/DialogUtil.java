/*
 * Builds a spinner-style, indeterminate progress dialog with the given message that the user can
 * cancel; it is returned unshown, so the caller must call show.
 */
package com.dalvotix.forum.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 将对话框封装成util类
 */
public class DialogUtil {

	/**
	 * 显示等待对话框
	 * 
	 * @param context
	 *            上下文
	 * @param msg
	 *            加载的消息
	 * @return 对话框
	 */
	public static ProgressDialog createProgressDialog(Context context,
			String msg) {
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.setMessage(msg);
		dialog.setIndeterminate(true);
		dialog.setCancelable(true);
		return dialog;
	}
}
