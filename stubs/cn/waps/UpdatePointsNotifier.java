/*
 * Stand-in for the points and offers service's callback (cn.waps). Not the service's code:
 * written from what this app calls.
 */
package cn.waps;

public interface UpdatePointsNotifier {
	void getUpdatePoints(String requesterId, int currentTotalPointsBalance);

	void getUpdatePointsFailed(String error);
}
