/*
 * Holds the app configuration in a static field and in a cache file named "config" under
 * StoragePaths.CACHE_DIR. parseConfig builds an AppConfig from the first "configs" entry plus the
 * "magazine_cats" categories. saveConfig writes raw response text, and loadConfig reads it back
 * and parses it. setConfig and getConfig only move the in-memory value, so loading from disk does
 * not fill it by itself.
 */
package com.dalvotix.quwen.data;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.dalvotix.otaku.model.Category;
import com.dalvotix.quwen.StoragePaths;
import com.dalvotix.quwen.model.AppConfig;
import com.dalvotix.quwen.storage.FileUtils;

public class ConfigCache {
	private static AppConfig cachedConfig;
	private static final String cacheFileName;

	static {
		cacheFileName = StoragePaths.CACHE_DIR + "config";
	}

	public static AppConfig getConfig() {
		return cachedConfig;
	}

	public static AppConfig parseConfig(JSONObject root) {
		JSONArray config = root.optJSONArray("configs");
		// With "configs" missing or empty the result is null, and entries after index 0 are
		// ignored.
		if (config != null && config.length() >= 1) {
			JSONArray magazines = root.optJSONArray("magazine_cats");
			AppConfig appConfig = new AppConfig(config.optJSONObject(0));
			List list = new ArrayList();
			// A missing "magazine_cats" leaves an empty list rather than null. A non-object
			// element becomes null from optJSONObject and is passed to Category as is.
			for (int i = 0; magazines != null && i < magazines.length(); i++) {
				list.add(new Category(magazines.optJSONObject(i)));
			}

			appConfig.setMagazines(list);
			return appConfig;
		}
		return null;
	}

	public static void setConfig(AppConfig config) {
		cachedConfig = config;
	}

	public static void saveConfig(String c) {
		File dir = new File(StoragePaths.CACHE_DIR);
		if (!dir.exists()) {
			try {
				// Errors from creating the directory are swallowed; a failed write below is only
				// logged.
				dir.mkdirs();
			} catch (Exception e) {
			}
		}
		try {
			FileUtils.writeFile(c, cacheFileName);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static AppConfig loadConfig() {
		try {
			String c = FileUtils.readFile(cacheFileName);
			// Empty file text gives null without any parsing.
			if (c.length() > 0) {
				JSONObject json = new JSONObject(c);
				return parseConfig(json);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
}
