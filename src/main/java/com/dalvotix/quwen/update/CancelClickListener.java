/*
 * Negative-button handler: dismisses the update dialog and clears downloading, so a later
 * checkUpdate can offer the update again.
 */
package com.dalvotix.quwen.update;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
	final UpdateDialogRunnable parent;
	CancelClickListener(UpdateDialogRunnable parent) {
		this.parent = parent;
	} 
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		AppUpdater.downloading = false;
	}
}
