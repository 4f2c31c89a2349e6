/*
 * Provides the screen for writing a new forum topic. It has name, title and content fields, and
 * each field gets a watcher that deletes text typed past that field's limit. The save button's
 * listener validates the fields and sends the topic through the HttpClient, passing the shared
 * callback. The watchers, listeners and callback reach the views through this activity's
 * package-private fields. onCreate fills those fields, so none of these helpers may run before it.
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

public class CreateForumActivity extends Activity {
	// 这几个属性在同包的其他类里面使用，因此加包权限
	HttpClient api;
	EditText nameEdit;
	EditText titleEdit;
	EditText contentEdit;
	ProgressDialog progressDialog;

	/**
	 * One callback instance serves every save attempt. It shows and dismisses progressDialog, so
	 * the dialog must exist before a request starts.
	 */
	HttpCallback callback = new CreateForumCallback(this);

	/**
	 * Kept package-visible because CreateForumNameWatcher detaches and reattaches itself through
	 * this field.
	 */
	TextWatcher nameWatcher = new CreateForumNameWatcher(this);

	private TextWatcher titleWatcher = new CreateForumTitleWatcher(this);

	private TextWatcher contentWatcher = new CreateForumContentWatcher(this);

	void showToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.forum_acitvity_create_forum);

		api = new HttpClient();
		nameEdit = (EditText) findViewById(ViewIds.editName);
		titleEdit = (EditText) findViewById(ViewIds.editTitle);
		contentEdit = (EditText) findViewById(ViewIds.editContent);

		nameEdit.addTextChangedListener(nameWatcher);
		titleEdit.addTextChangedListener(titleWatcher);
		contentEdit.addTextChangedListener(contentWatcher);

		// The dialog cannot be cancelled by back or an outside touch, so it stays up until the
		// callback dismisses it. The submit listener treats a showing dialog as a request in
		// flight.
		progressDialog = DialogUtil.createProgressDialog(this, "正在保存帖子，请稍等!");
		progressDialog.setCancelable(false);
		progressDialog.setCanceledOnTouchOutside(false);
		findViewById(ViewIds.btnOut).setOnClickListener(
				new CreateForumCloseListener(this));
		findViewById(ViewIds.btnSaveForum).setOnClickListener(
				new CreateForumSubmitListener(this));

	}
}
