package com.dalvotix.quwen;

class ReloadTask implements Runnable
{
	final WaterfallScrollListener listener;

	ReloadTask(WaterfallScrollListener infs)
	{
		super();
		this.listener = infs;
	}

	public void run()
	{
		listener.activity.loadMagazines(Boolean.valueOf(false));
	}
}
