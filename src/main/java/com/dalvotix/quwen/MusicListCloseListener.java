package com.dalvotix.quwen;

import android.content.DialogInterface;

/**
 * Dialog button on the music list screen whose only action is closing the dialog it belongs to.
 */
class MusicListCloseListener implements DialogInterface.OnClickListener {
	final MusicListActivity activity;

	MusicListCloseListener(MusicListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
