/*
 * Runs on the UI thread with a new points total: it stores and shows the total, then stops the
 * refresh spin.
 */
package com.dalvotix.quwen;

class PointsUpdateTask implements Runnable
{
	final OtakuIndexActivity activity;
	private final int points;

	PointsUpdateTask(OtakuIndexActivity activity, int points)
	{
		this.activity = activity;
		this.points = points;
	}

	public void run()
	{
		activity.setPoints(points);
		activity.stopRefreshAnimation();
	}
}
