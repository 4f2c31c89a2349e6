/*
 * Dialog button that closes its dialog and then starts the VIP purchase through the music list
 * activity's buyVip.
 */
package com.dalvotix.quwen;

import android.content.DialogInterface;

class MusicListRetryListener implements DialogInterface.OnClickListener {
	final MusicListActivity activity;

	MusicListRetryListener(MusicListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.buyVip();
	}
}
