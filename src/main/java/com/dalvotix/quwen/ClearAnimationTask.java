package com.dalvotix.quwen;

class ClearAnimationTask implements Runnable
{
	final OtakuIndexActivity activity;

	ClearAnimationTask(OtakuIndexActivity fragment)
	{
		super();
		activity = fragment;
	}

	public void run()
	{
		activity.refreshButton.clearAnimation();
	}
}
