/*
 * Negative button of the confirmation dialog built by OtakuBuyClickListener; its only action is
 * closing that dialog.
 */
package com.dalvotix.quwen;

import android.content.DialogInterface;

class CancelBuyClickListener implements DialogInterface.OnClickListener {
	final OtakuBuyClickListener parent;

	CancelBuyClickListener(OtakuBuyClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
