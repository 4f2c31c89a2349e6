package com.dalvotix.quwen.api;

import a.a.a.i;

import android.content.Context;

public class ApiClient {
	private i client;
	private Context context;
	public ApiClient(Context context) {
		this.context = context;

		this.client = new i();
	}

	public void loadMusic(int id, ResultCallback callback) {
		String url = String.format("http://203.0.113.10:81/api/quwen/music/%d/?format=json&page_size=1000", id);
		this.client.a(url, new MusicListCallback(callback));
	}

	public void loadList(ResultCallback callback) {
		this.client.a("http://203.0.113.10:81/api/quwen/list/?format=json", new ConfigCallback(callback));
	}
}
