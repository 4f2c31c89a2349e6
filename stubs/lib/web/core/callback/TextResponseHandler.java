/*
 * Stand-in for the HTTP library's text callback (lib.web.core), written from this app's callers.
 */
package lib.web.core.callback;

public abstract class TextResponseHandler {
	/** Called on the calling thread before the request goes out. */
	public void onStart() {
	}

	/** The body as UTF-8 text, on the main thread. */
	public abstract void onSuccess(Object content);

	/** The error and the body or message, on the main thread. */
	public abstract void onFailure(Throwable error, String content);
}
