/*
 * Receives the outcome of an API request: its start, the parsed result with the raw text, or an
 * error reason.
 */
package com.dalvotix.quwen.api;

public interface ResultCallback {
	public abstract void onStart();
	public abstract void onResult(Object res, String originString);
	public abstract void onError(String reason);
}
