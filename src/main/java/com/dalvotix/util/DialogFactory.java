/*
 * Builds an indeterminate spinner ProgressDialog with the given message, cancellable by the user,
 * for the caller to show.
 */
package com.dalvotix.util;

import android.app.ProgressDialog;
import android.content.Context;

public class DialogFactory {

	public static ProgressDialog create(String msg, Context act) {
		ProgressDialog dialog = new ProgressDialog(act);
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.setMessage(msg);
		dialog.setIndeterminate(true);
		// Cancellable here. The create screens turn this off again on their own dialog.
		dialog.setCancelable(true);

		return dialog;
	}
}
