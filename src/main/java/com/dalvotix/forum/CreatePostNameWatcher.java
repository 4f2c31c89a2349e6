/*
 * Caps the reply nickname at 4 characters by cutting text back whenever an edit leaves the field
 * longer than that.
 */
package com.dalvotix.forum;

import android.text.Editable;
import android.text.TextWatcher;

class CreatePostNameWatcher implements TextWatcher {
	private int selectionStart;
	private int selectionEnd;
	final CreatePostActivity activity;

	CreatePostNameWatcher(CreatePostActivity activity) {
		this.activity = activity;
	}

	public void afterTextChanged(Editable s) {
		selectionStart = activity.nameEdit.getSelectionStart();
		selectionEnd = activity.nameEdit.getSelectionEnd();
		if (activity.nameEdit.getEditableText().length() > 4) {
			// Detaches through the activity's nameWatcher field, which holds this instance, so the
			// delete below does not re-enter this method.
			activity.nameEdit.removeTextChangedListener(activity.nameWatcher);
			// Example: typing a fifth character at the end gives cursor 5, so delete(4, 5) removes
			// it.
			s.delete(selectionStart - 1, selectionEnd);
			activity.nameEdit.addTextChangedListener(activity.nameWatcher);
		}
	}

	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
