/*
 * Caps the topic content at 140 characters by cutting text back whenever an edit leaves the field
 * longer than that.
 */
package com.dalvotix.forum;

import android.text.Editable;
import android.text.TextWatcher;

class CreateForumContentWatcher implements TextWatcher {
	private int selectionStart;
	private int selectionEnd;
	final CreateForumActivity activity;

	CreateForumContentWatcher(CreateForumActivity activity) {
		this.activity = activity;
	}

	public void afterTextChanged(Editable s) {
		selectionStart = activity.contentEdit.getSelectionStart();
		selectionEnd = activity.contentEdit.getSelectionEnd();
		if (activity.contentEdit.getEditableText().length() > 140) {
			// The watcher detaches before deleting, so the delete does not re-enter
			// afterTextChanged, and then reattaches.
			activity.contentEdit
					.removeTextChangedListener(this);
			// Deletes from one before the cursor to the selection end. Example: typing a character
			// at the end of 140 characters gives length 141 and cursor 141, so delete(140, 141)
			// removes the new character.
			s.delete(selectionStart - 1, selectionEnd);
			activity.contentEdit.addTextChangedListener(this);
		}
	}

	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
