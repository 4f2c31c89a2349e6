/*
 * Builds the board's four request URLs under one base path and passes each through
 * ApiClient.serverUrl before handing it to a single library client along with the caller's
 * HttpCallback. The two loads are GETs that carry their paging in the query string. The two
 * creates are POSTs of a form map.
 */
package com.dalvotix.forum.http;

import java.util.HashMap;
import java.util.Map;

import com.dalvotix.quwen.api.ApiClient;

/**
 * The board's requests: pages of threads and of a thread's replies, a new thread and a reply.
 */
public class HttpClient {
	private static final String BASE = "http://203.0.113.10:81/api/forum/";

	private lib.web.core.HttpClient client = new lib.web.core.HttpClient();

	public void loadForums(int page, int pageSize, HttpCallback callback) {
		// With page 2 and pageSize 15, the path ends forums/?format=json&page=2&page_size=15.
		client.get(ApiClient.serverUrl(String.format(BASE
				+ "forums/?format=json&page=%d&page_size=%d", page, pageSize)), callback);
	}

	public void loadPosts(int forumId, int page, int pageSize, HttpCallback callback) {
		client.get(ApiClient.serverUrl(String.format(BASE
				+ "posts/%d/?format=json&page=%d&page_size=%d", forumId, page, pageSize)), callback);
	}

	public void createForum(String title, String content, String name, HttpCallback callback) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("title", title);
		params.put("content", content);
		// A new thread sends its poster under the key author, while a reply sends it under name.
		params.put("author", name);
		client.post(ApiClient.serverUrl(BASE + "forums/?format=json"), params, callback);
	}

	public void createReply(int forumId, String content, String name, HttpCallback callback) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("content", content);
		params.put("name", name);
		client.post(ApiClient.serverUrl(BASE + "posts/" + forumId + "/?format=json"), params,
				callback);
	}
}
