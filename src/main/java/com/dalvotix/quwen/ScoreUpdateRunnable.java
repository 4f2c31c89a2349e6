package com.dalvotix.quwen;

class ScoreUpdateRunnable implements Runnable {
	final ScorePointsNotifier parent;
	private final Boolean echo;
	private final int amount;

	ScoreUpdateRunnable(ScorePointsNotifier parent, Boolean echo, int amount) {
		this.parent = parent;
		this.echo = echo;
		this.amount = amount;
	}

	@Override
	public void run() {
		// echo is a Boolean, so a null value would throw when unboxed here.
		if (echo) {
			parent.activity.showToast("获取最新积分成功，共有：" + amount + " 积分");
		}
		// The balance is stored in points before it is shown in scoreText.
		parent.activity.points = amount;
		parent.activity.scoreText.setText(parent.activity.points + "");
	}
}
