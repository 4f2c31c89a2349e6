/*
 * Holds one configuration entry read from JSON: version, update text and URL, score with its
 * enable flag, the vip value, and magazine categories set afterwards by the parser. Missing keys
 * fall back to 0, an empty string, true and StoragePaths.defaultPrice.
 */
package com.dalvotix.quwen.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import com.dalvotix.quwen.StoragePaths;

public class AppConfig {
	private int id;

	private int version;

	private List magazines;

	// 更新内容文字介绍
	private String updateContent;

	// 更新包地址
	private String updateUrl;

	private int score;

	private Boolean enableScore;

	private int vip;

	public AppConfig(JSONObject data) {
		// These defaults are set before parsing; vip and enableScore are then overwritten below
		// with the same fallbacks.
		this.magazines = new ArrayList();
		this.vip = StoragePaths.defaultPrice;
		this.enableScore = true;

		this.id = data.optInt("id");
		this.version = data.optInt("version");
		this.updateContent = data.optString("update_content");
		this.updateUrl = (data.optString("update_url"));
		this.score = (data.optInt("score"));
		this.enableScore = (data.optBoolean("enable_score", true));
		// {"vip": 30} gives 30; without the key, defaultPrice is used.
		this.vip = (data.optInt("vip", StoragePaths.defaultPrice));
	}

	public int getVersion() {
		return this.version;
	}

	public void setMagazines(List list) {
		this.magazines = list;
	}

	public String getUpdateContent() {
		return this.updateContent;
	}

	public String getUpdateUrl() {
		return this.updateUrl;
	}

	public int getScore() {
		return this.score;
	}

	public Boolean getEnableScore() {
		return this.enableScore;
	}

	public int getVip() {
		return this.vip;
	}

	public List getMagazines() {
		return this.magazines;
	}
}
