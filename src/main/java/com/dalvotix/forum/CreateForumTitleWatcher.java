/*
 * Caps the topic title at 25 characters by cutting text back whenever an edit leaves the field
 * longer than that.
 */
package com.dalvotix.forum;

import android.text.Editable;
import android.text.TextWatcher;

class CreateForumTitleWatcher implements TextWatcher {
	private int selectionStart;
	private int selectionEnd;
	final CreateForumActivity activity;

	CreateForumTitleWatcher(CreateForumActivity activity) {
		this.activity = activity;
	}

	public void afterTextChanged(Editable s) {
		selectionStart = activity.titleEdit.getSelectionStart();
		selectionEnd = activity.titleEdit.getSelectionEnd();
		if (activity.titleEdit.getEditableText().length() > 25) {
			// The watcher detaches before deleting, so the delete does not re-enter
			// afterTextChanged, and then reattaches.
			activity.titleEdit.removeTextChangedListener(this);
			// Example: typing a 26th character at the end gives cursor 26, so delete(25, 26)
			// removes it.
			s.delete(selectionStart - 1, selectionEnd);
			activity.titleEdit.addTextChangedListener(this);
		}
	}

	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
