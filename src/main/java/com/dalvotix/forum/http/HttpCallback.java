package com.dalvotix.forum.http;

import lib.web.core.callback.TextResponseHandler;

/**
 * Gets onStart on the calling thread before the request goes out, then onSuccess with the body
 * text or onFailure, both on the main thread.
 */
public abstract class HttpCallback extends TextResponseHandler {
}
