/*
 * Opens or closes the category drop-down under the category header on each tap.
 */
package com.dalvotix.quwen;

import android.view.View;

class CategoryToggleListener implements View.OnClickListener
{
	final OtakuIndexActivity activity;

	CategoryToggleListener(OtakuIndexActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(View view)
	{
		// The popup is built with width 0, so it is sized to the header's current width before
		// every show.
		activity.categoryPopup.setWidth(activity.categoryContainer.getWidth());

		if (activity.categoryPopup.isShowing())
		{
			activity.categoryPopup.dismiss();
		}
		else
		{
			activity.categoryPopup.showAsDropDown(activity.categoryContainer);
		}
	}
}
