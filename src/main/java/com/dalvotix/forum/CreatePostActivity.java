/*
 * Provides the screen for writing a reply to the topic held in Session. It has name and content
 * fields with length-limiting watchers. The save button's listener validates the fields and posts
 * the reply through HttpClient with the shared callback. On success the callback returns the typed
 * text to the launcher, and the helpers reach the views through package-private fields set in
 * onCreate.
 */
package com.dalvotix.forum;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

import com.dalvotix.forum.http.HttpCallback;
import com.dalvotix.forum.http.HttpClient;
import com.dalvotix.forum.dialog.DialogUtil;

public class CreatePostActivity extends Activity {
	HttpClient api;
	EditText nameEdit;
	EditText contentEdit;
	ProgressDialog progressDialog;

	HttpCallback callback = new CreatePostCallback(this);

	/**
	 * Kept package-visible because CreatePostNameWatcher detaches and reattaches itself through
	 * this field.
	 */
	TextWatcher nameWatcher = new CreatePostNameWatcher(this);

	private TextWatcher contentWatcher = new CreatePostContentWatcher(this);

	void showToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.forum_acitvity_create_post);

		api = new HttpClient();
		nameEdit = (EditText) findViewById(ViewIds.editName);
		contentEdit = (EditText) findViewById(ViewIds.editContent);

		nameEdit.addTextChangedListener(nameWatcher);
		contentEdit.addTextChangedListener(contentWatcher);

		// Not cancellable, so the dialog stays up until the callback dismisses it. The submit
		// listener uses a showing dialog to block double submits.
		progressDialog = DialogUtil.createProgressDialog(this, "正在保存回复，请稍等!");
		progressDialog.setCancelable(false);
		progressDialog.setCanceledOnTouchOutside(false);
		findViewById(ViewIds.btnOut).setOnClickListener(
				new CreatePostCloseListener(this));
		// The reply screen reuses the btnSaveForum view id for its save button.
		findViewById(ViewIds.btnSaveForum).setOnClickListener(
				new CreatePostSubmitListener(this));
	}

}
