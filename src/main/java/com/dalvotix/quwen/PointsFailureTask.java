/*
 * Runs on the UI thread when a points query fails: it asks the user to retry via the refresh
 * button and stops the spin.
 */
package com.dalvotix.quwen;

class PointsFailureTask implements Runnable
{
	final OtakuIndexActivity activity;

	PointsFailureTask(OtakuIndexActivity activity)
	{
		this.activity = activity;
	}

	public void run()
	{
		activity.showToast("获取用户积分失败，请点击顶部栏刷新按钮重新获取！");
		activity.stopRefreshAnimation();
	}
}
