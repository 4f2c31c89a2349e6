/*
 * Reads one channel category from JSON, keeping its id, name, position, score and enable flag.
 */
package com.dalvotix.otaku.model;

import org.json.JSONObject;

/**
 * 二次元频道分类.
 * Json spec
	
	{
	    "id": 27,
	    "name": "安利话题",
	    "position": 2,
	    "pic_url": "",
	    "score": 0,
	    "enable": false
	  }
 * 
 */
public class Category {
	private int categoryId;
	private String name;
	private Double position;
	private int score;
	private Boolean enabled; 
	
	public Category(JSONObject json) {
		// With null JSON every field keeps its default, so getName and getEnabled return null. A
		// missing enable key gives false.
		if (json!=null) {
			categoryId=json.optInt("id");
			name=json.optString("name");
			position=json.optDouble("position");
			score=json.optInt("score");
			enabled=json.optBoolean("enable",false);
		}
	}
	
	public int getCategoryId() {
		return categoryId;
	}
	

	public String getName() {
		return name;
	}
	
	public Boolean getEnabled() {
		return enabled;
	}
	
}
