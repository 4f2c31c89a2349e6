package com.dalvotix.quwen;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener
{
	final OtakuIndexActivity activity;

	DismissDialogListener(OtakuIndexActivity fragment)
	{
		super();
		activity = fragment;
	}

	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
