/*
 * First step of the full-unlock flow on the magazine index. It closes the current dialog and opens
 * a confirmation that states activity.defaultPrice. Confirming goes through
 * ConfirmBuyClickListener to purchaseMagazine, and cancelling only closes the dialog.
 */
package com.dalvotix.quwen;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.dalvotix.otaku.model.ImageGallery;

class OtakuBuyClickListener implements DialogInterface.OnClickListener {
	final OtakuIndexActivity activity;
	private final ImageGallery item;

	OtakuBuyClickListener(OtakuIndexActivity activity, ImageGallery item) {
		this.activity = activity;
		this.item = item;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		DialogInterface.OnClickListener listener1 = new ConfirmBuyClickListener(
				this, item);
		// The dialog is cancelable, so pressing back also closes it without buying.
		AlertDialog alertDialog = new AlertDialog.Builder(activity)
				.setCancelable(true)
				.setIcon(android.R.drawable.ic_dialog_info)
				.setMessage(
						"全部开通即可无条件使用本程序所有功能。只需" + activity.defaultPrice
								+ "积分即可！")
				.setPositiveButton("我要开通", listener1)
				.setNegativeButton("取消", new CancelBuyClickListener(this))
				.create();
		alertDialog.show();
	}
}
