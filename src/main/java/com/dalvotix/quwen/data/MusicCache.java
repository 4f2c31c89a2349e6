/*
 * Caches music lists per id, both in a static SparseArray and in files under
 * StoragePaths.CACHE_DIR. saveMusics keeps the parsed list in memory and the raw response text on
 * disk. loadMusics prefers memory; otherwise it reads the file, parses its "results" array and
 * fills the memory entry.
 */
package com.dalvotix.quwen.data;

import android.util.SparseArray;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.dalvotix.quwen.StoragePaths;
import com.dalvotix.quwen.model.MusicItem;
import com.dalvotix.quwen.storage.FileUtils;

public class MusicCache {
	private static final String cachePrefix;
	private static SparseArray cache;

	static {
		// File names append "_" and the id: id 12 maps to CACHE_DIR + "musics_12".
		cachePrefix = StoragePaths.CACHE_DIR + "musics";
		cache = new SparseArray();
	}

	public static Boolean saveMusics(String itemContent, List items, int id) {
		File dir = new File(StoragePaths.CACHE_DIR);
		if (!dir.exists()) {
			try {
				dir.mkdirs();
			} catch (Exception e) {
			}
		}
		Boolean success = false;
		try {
			// The list is stored in memory before the write, so it stays cached even when
			// writeFile throws and false is returned.
			cache.put(id, items);
			success = FileUtils.writeFile(itemContent, cachePrefix + "_" + id);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return success;
	}

	public static List getMusics(int id) {
		return (List) cache.get(id);
	}

	public static List parseMusics(JSONArray items) {
		List list = new ArrayList();

		for (int i = 0; i < items.length(); i++) {
			list.add(new MusicItem(items.optJSONObject(i)));
		}

		return list;
	}

	public static List loadMusics(int id) {
		List list = null;

		// A null entry for the id counts as not cached and falls through to the file.
		if (cache.get(id) != null) {
			list = (List) cache.get(id);
		} else {
			try {
				String c = FileUtils.readFile(cachePrefix + "_" + id);
				if (c.length() != 0) {
					// The file must have the same shape as the music response: an object holding a
					// "results" array.
					JSONArray items = new JSONObject(c).getJSONArray("results");

					list = parseMusics(items);

					cache.put(id, list);
				}
			} catch (IOException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		// Stays null when the file text is empty, unreadable or fails to parse.
		return list;
	}
}
