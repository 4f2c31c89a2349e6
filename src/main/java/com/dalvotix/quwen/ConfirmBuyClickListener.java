/*
 * Positive button of the confirmation dialog built by OtakuBuyClickListener: it closes the dialog,
 * then starts the purchase on the magazine index activity.
 */
package com.dalvotix.quwen;

import android.content.DialogInterface;

import com.dalvotix.otaku.model.ImageGallery;

class ConfirmBuyClickListener implements DialogInterface.OnClickListener {
	final OtakuBuyClickListener parent;
	private final ImageGallery item;

	ConfirmBuyClickListener(OtakuBuyClickListener parent, ImageGallery item) {
		this.parent = parent;
		this.item = item;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// true is the full-unlock flag, and the item travels along to the purchase.
		parent.activity.purchaseMagazine(true, item);
	}
}
