/*
 * Deferred step, posted by WaterfallScrollListener, that loads the next page without a reset.
 */
package com.dalvotix.quwen;

class ReloadTask implements Runnable
{
	final WaterfallScrollListener listener;

	ReloadTask(WaterfallScrollListener listener)
	{
		this.listener = listener;
	}

	public void run()
	{
		listener.activity.loadMagazines(false);
	}
}
