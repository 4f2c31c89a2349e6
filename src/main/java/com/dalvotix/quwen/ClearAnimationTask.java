/*
 * Clears the refresh button's animation, which lets RefreshPointsClickListener accept a new
 * refresh.
 */
package com.dalvotix.quwen;

class ClearAnimationTask implements Runnable
{
	final OtakuIndexActivity activity;

	ClearAnimationTask(OtakuIndexActivity activity)
	{
		this.activity = activity;
	}

	public void run()
	{
		activity.refreshButton.clearAnimation();
	}
}
