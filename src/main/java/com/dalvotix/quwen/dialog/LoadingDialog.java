/*
 * A centered, cancelable dialog that shows the fragment_loading layout with a message line callers
 * can change. The layout is inflated in onCreate, so the message view exists only once the dialog
 * has been created, for example by show().
 */
package com.dalvotix.quwen.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dalvotix.quwen.R;

public class LoadingDialog extends Dialog {
	LayoutInflater inflater;
	Context context;
	Boolean animated = true;
	TextView messageView;

	public LoadingDialog(Context context) {
		super(context, R.style.MyDialog);
		this.context = context;
		inflater = LayoutInflater.from(this.context);

	}

	/**
	 * Before onCreate has run, messageView is still null, so call this only after the dialog has
	 * been shown.
	 */
	public void setMessage(String message) {
		this.messageView.setText(message);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = inflater.inflate(R.layout.fragment_loading, null);
		this.messageView = (TextView) view.findViewById(R.id.tvLoadingText);
		setContentView(view);
		setCancelable(true);
		setCanceledOnTouchOutside(true);
		getWindow().setGravity(Gravity.CENTER);
		if (animated) {
			getWindow().setWindowAnimations(
					android.R.style.Animation_Dialog);
		}
	}
}
