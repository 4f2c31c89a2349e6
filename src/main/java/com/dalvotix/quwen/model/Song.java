/*
 * Holds one song read from JSON: its id, name, and the music URL that MusicPlayer gives to
 * MediaPlayer. Missing keys give 0 or an empty string.
 */
package com.dalvotix.quwen.model;

import org.json.JSONObject;

public class Song {

	private int id;

	private String name;

	// 音乐地址
	private String musicUrl;

	public Song(JSONObject data) {
		this.id = data.optInt("id");
		this.name = data.optString("name");
		this.musicUrl = data.optString("music_url");
	}

	public String getMusicUrl() {
		return musicUrl;
	}

}
