/*
 * Parses the music list response by wrapping each element of its "results" array in a MusicItem.
 * After onStart, the list and the raw text go to the ResultCallback. Parse errors and transport
 * failures go to onError instead.
 */
package com.dalvotix.quwen.api;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.dalvotix.quwen.model.MusicItem;

class MusicListCallback extends lib.web.core.callback.TextResponseHandler {

	private final ResultCallback callback;

	MusicListCallback(ResultCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onSuccess(Object response) {
		handleResponse((String) response);
	}

	public void handleResponse(String response) {
		this.callback.onStart();

		try {
			JSONObject root = new JSONObject(response);
			// getJSONArray throws JSONException when "results" is missing or not an array, so that
			// case reaches onError rather than giving an empty list.
			JSONArray arr = root.getJSONArray("results");
			List list = new ArrayList<MusicItem>();
			for (int i = 0; i < arr.length(); i++) {
				// getJSONObject throws if an element is not an object, which drops every item
				// already parsed.
				list.add(new MusicItem(arr.getJSONObject(i)));
			}
			this.callback.onResult(list, response);
		} catch (JSONException e) {
			e.printStackTrace();
			this.callback.onError("解析网络数据错误，请重试！");
		}
	}

	@Override
	public void onFailure(Throwable error, String content) {
		this.callback.onError(content);
	}

}
