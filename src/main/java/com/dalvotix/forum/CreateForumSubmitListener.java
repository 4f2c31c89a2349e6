/*
 * Validates the create-topic form and starts the save request. Checks run in this order: nickname
 * at most 4 characters (it may be empty), title 1–25 characters, content 10–140 characters. The
 * first failing check shows a toast and stops, and nothing is sent.
 */
package com.dalvotix.forum;

import android.view.View;

class CreateForumSubmitListener implements View.OnClickListener {
	final CreateForumActivity activity;

	CreateForumSubmitListener(CreateForumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// A showing progress dialog means a save is already in flight, so repeated clicks are
		// ignored.
		if (activity.progressDialog.isShowing())
			return;

		String name = activity.nameEdit.getText().toString();
		String title = activity.titleEdit.getText().toString();
		String content = activity.contentEdit.getText().toString();
		if (name.length() > 4) {
			activity.showToast("昵称最多四个字!");
			return;
		}
		if (title.length() == 0) {
			activity.showToast("请填写标题");
			return;
		}
		if (title.length() > 25) {
			activity.showToast("标题最多25个字!");
			return;
		}

		if (content.length() < 10) {
			activity.showToast("内容最少10个字");
			return;
		}

		if (content.length() > 140) {
			activity.showToast("内容最多140个字");
			return;
		}

		// The callback's onStart shows the progress dialog, which blocks further submits until the
		// reply arrives.
		activity.api.createForum(title, content, name,
				activity.callback);
	}
}
