/*
 * Closes its dialog and opens the AppConnect offer wall, using the music list activity's parent as
 * the context instead of the activity.
 */
package com.dalvotix.quwen;

import android.content.Context;
import android.content.DialogInterface;

import cn.waps.AppConnect;

class MusicListParentOffersListener implements DialogInterface.OnClickListener {
	final MusicListActivity activity;

	MusicListParentOffersListener(MusicListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// getParent returns null when the activity is not embedded in another activity.
		Context context = activity.getParent();
		AppConnect.getInstance(context).showAppOffers(context);
	}
}
