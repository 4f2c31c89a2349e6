/*
 * Starts a points refresh when the header's refresh button is tapped.
 */
package com.dalvotix.quwen;

import android.view.View;

import cn.waps.AppConnect;

class RefreshPointsClickListener implements View.OnClickListener
{
	final OtakuIndexActivity activity;

	RefreshPointsClickListener(OtakuIndexActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(View view)
	{
		// A running animation marks a refresh in flight, so taps are ignored until
		// ClearAnimationTask clears it after the result arrives.
		if (activity.refreshButton.getAnimation() == null)
		{
			activity.refreshButton.startAnimation(activity.refreshAnimation);
			activity.showToast("亲，正在刷新积分，请稍等......");
			AppConnect.getInstance(activity).getPoints(activity);
		}
	}
}
