/*
 * Builds the request URLs for one id's music list and for the app configuration, and lets a system
 * property point them at another server. It sends GET requests through an HttpClient. Each
 * response goes to a MusicListCallback or a ConfigCallback, which wraps the caller's
 * ResultCallback.
 */
package com.dalvotix.quwen.api;

import lib.web.core.HttpClient;

import android.content.Context;

public class ApiClient {
	private HttpClient client;
	private Context context;
	public ApiClient(Context context) {
		this.context = context;

		this.client = new HttpClient();
	}

	public void loadMusic(int id, ResultCallback callback) {
		// The id fills the %d path segment: id 7 gives .../music/7/?format=json&page_size=1000.
		String url = String.format("http://203.0.113.10:81/api/quwen/music/%d/?format=json&page_size=1000", id);
		this.client.get(serverUrl(url), new MusicListCallback(callback));
	}

	public void loadList(ResultCallback callback) {
		this.client.get(serverUrl("http://203.0.113.10:81/api/quwen/list/?format=json"), new ConfigCallback(callback));
	}

	/**
	 * The system property quwen.server (host:port), when set, takes the place of the address in
	 * the url.
	 */
	public static String serverUrl(String url) {
		String server = System.getProperty("quwen.server");
		// Only the first "//host:port/" segment is swapped. With quwen.server set to myhost:8080,
		// the scheme and path stay and everything between // and the next slash becomes
		// myhost:8080.
		return server == null ? url : url.replaceFirst("//[^/]+/", "//" + server + "/");
	}
}
