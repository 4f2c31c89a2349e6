/*
 * Reads one music row's id, name and tip from JSON and builds a Song for each element of its songs
 * array, in array order.
 */
package com.dalvotix.quwen.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One row of a music category; its songs play in order.
 */
public class MusicItem {

	private int id;

	private String name;

	private String tip;

	private List songs;

	public MusicItem(JSONObject data) {
		this.id = data.optInt("id");
		this.name = data.optString("name");
		this.tip = data.optString("tip");
		this.songs = new ArrayList();
		JSONArray arr = data.optJSONArray("songs");
		// Without a songs array, songs is left as an empty list rather than null.
		for (int i = 0; arr != null && i < arr.length(); i++) {
			this.songs.add(new Song(arr.optJSONObject(i)));
		}
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getTip() {
		return tip;
	}

	public List getSongs() {
		return songs;
	}
}
