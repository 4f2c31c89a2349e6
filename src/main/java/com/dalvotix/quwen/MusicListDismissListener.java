package com.dalvotix.quwen;

import android.content.DialogInterface;

/**
 * Closes the dialog it is attached to and does nothing else; the music list activity is left
 * unchanged.
 */
class MusicListDismissListener implements DialogInterface.OnClickListener {
	final MusicListActivity activity;

	MusicListDismissListener(MusicListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
