package com.dalvotix.quwen;

class PointsUpdateTask implements Runnable
{
	final OtakuIndexActivity activity;
	private final int points;

	PointsUpdateTask(OtakuIndexActivity fragment, int val)
	{
		super();
		activity = fragment;
		points = val;
	}

	public void run()
	{
		activity.setPoints(points);
		activity.stopRefreshAnimation();
	}
}
