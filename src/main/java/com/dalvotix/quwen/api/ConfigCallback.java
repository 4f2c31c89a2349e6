/*
 * Turns the text body of the config request into an AppConfig through ConfigCache.parseConfig. It
 * reports to a ResultCallback: onStart first, then either onResult with the config and the raw
 * text, or onError with a fixed parse-error message.
 */
package com.dalvotix.quwen.api;

import org.json.JSONException;
import org.json.JSONObject;

import com.dalvotix.quwen.data.ConfigCache;
import com.dalvotix.quwen.model.AppConfig;

class ConfigCallback extends lib.web.core.callback.TextResponseHandler {

	private final ResultCallback callback;

	ConfigCallback(ResultCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onSuccess(Object response) {
		// The cast assumes the handler delivers the body as a String.
		handleResponse((String) response);
	}

	public void handleResponse(String response) {
		this.callback.onStart();

		try {
			JSONObject root = new JSONObject(response);
			AppConfig config = ConfigCache.parseConfig(root);
			// parseConfig gives null when "configs" is missing or empty, so well-formed JSON
			// without configs still ends in onError.
			if (config != null) {
				this.callback.onResult(config, response);
			} else {
				this.callback.onError("解析网络数据错误，请重试！");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			this.callback.onError("解析网络数据错误，请重试！");
		}
	}

	@Override
	public void onFailure(Throwable error, String content) {
		// Transport failures skip onStart and pass the handler's content text on as the reason.
		this.callback.onError(content);
	}

}
