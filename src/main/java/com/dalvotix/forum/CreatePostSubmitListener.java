/*
 * Validates the reply form and posts it. The nickname may be at most 4 characters and may be
 * empty. The content must be 2–140 characters. The first failing check shows a toast and stops.
 */
package com.dalvotix.forum;

import android.view.View;

class CreatePostSubmitListener implements View.OnClickListener {
	final CreatePostActivity activity;

	CreatePostSubmitListener(CreatePostActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// A showing progress dialog means a reply is in flight, so further clicks are ignored.
		if (activity.progressDialog.isShowing())
			return;

		String name = activity.nameEdit.getText().toString();
		String content = activity.contentEdit.getText().toString();
		if (name.length() > 4) {
			activity.showToast("昵称最多4个字!");
			return;
		}

		if (content.length() < 2) {
			activity.showToast("内容最少2个字");
			return;
		}

		if (content.length() > 140) {
			activity.showToast("内容最多140个字");
			return;
		}

		// The reply is attached to the id of the forum held in Session, which is the topic the
		// thread screen displays.
		activity.api.createReply(
				Session.getInstance().getForum().getId(), content, name,
				activity.callback);
	}
}
