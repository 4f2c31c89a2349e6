/*
 * Stand-in for the points and offers service (cn.waps), which cannot be had here. Not the
 * service's code: a plain replacement that answers unpaid. The balance starts at 0 in every run;
 * getPoints reports it, spendPoints takes points only when the balance covers them and otherwise
 * reports a failure, showAppOffers shows nothing and finalize does nothing. Only a test's own call
 * to awardPoints gives points.
 */
package cn.waps;

import android.content.Context;

public class AppConnect {
	private static AppConnect instance;

	private int balance = 0;

	public static synchronized AppConnect getInstance(Context context) {
		if (instance == null) {
			instance = new AppConnect();
		}
		return instance;
	}

	public void getPoints(UpdatePointsNotifier notifier) {
		notifier.getUpdatePoints("quwen", balance);
	}

	public void spendPoints(int amount, UpdatePointsNotifier notifier) {
		if (amount > balance) {
			notifier.getUpdatePointsFailed("积分不足");
			return;
		}
		balance -= amount;
		notifier.getUpdatePoints("quwen", balance);
	}

	/** For tests only. */
	public void awardPoints(int amount) {
		balance += amount;
	}

	public void showAppOffers(Context context) {
	}

	@Override
	public void finalize() {
	}
}
