package com.dalvotix.quwen;

import android.content.DialogInterface;

import cn.waps.AppConnect;

/**
 * Closes its dialog and opens the AppConnect offer wall, passing the magazine index activity
 * itself as the context for both the lookup and the display.
 */
class OtakuShowOffersClickListener implements DialogInterface.OnClickListener {
	final OtakuIndexActivity activity;

	OtakuShowOffersClickListener(OtakuIndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		AppConnect.getInstance(activity).showAppOffers(activity);
	}
}
