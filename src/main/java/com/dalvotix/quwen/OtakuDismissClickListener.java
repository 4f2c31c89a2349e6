package com.dalvotix.quwen;

import android.content.DialogInterface;

/**
 * Dialog button for the magazine index whose only effect is closing its dialog; nothing is bought
 * or changed.
 */
class OtakuDismissClickListener implements DialogInterface.OnClickListener {
	final OtakuIndexActivity activity;

	OtakuDismissClickListener(OtakuIndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
