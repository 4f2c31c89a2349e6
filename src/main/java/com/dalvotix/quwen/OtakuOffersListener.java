package com.dalvotix.quwen;

import android.content.DialogInterface;

import cn.waps.AppConnect;

/**
 * Closes its dialog and opens the AppConnect offer wall, passing the activity's context field
 * rather than the activity itself.
 */
class OtakuOffersListener implements DialogInterface.OnClickListener {
	final OtakuIndexActivity activity;

	OtakuOffersListener(OtakuIndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		AppConnect.getInstance(activity.context).showAppOffers(activity.context);
	}
}
