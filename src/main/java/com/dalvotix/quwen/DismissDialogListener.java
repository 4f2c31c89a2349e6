/*
 * Dialog button handler that only closes the dialog, whichever button it is attached to; it serves
 * as the cancel button of the low-points dialog.
 */
package com.dalvotix.quwen;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener
{
	final OtakuIndexActivity activity;

	DismissDialogListener(OtakuIndexActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
