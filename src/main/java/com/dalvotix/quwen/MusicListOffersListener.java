/*
 * Dialog button that closes its dialog and opens the AppConnect offer wall, with the music list
 * activity as the context.
 */
package com.dalvotix.quwen;

import android.content.DialogInterface;

import cn.waps.AppConnect;

class MusicListOffersListener implements DialogInterface.OnClickListener {
	final MusicListActivity activity;

	MusicListOffersListener(MusicListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		AppConnect.getInstance(activity).showAppOffers(activity);
	}
}
