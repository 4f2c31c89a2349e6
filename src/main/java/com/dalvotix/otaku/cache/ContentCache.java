package com.dalvotix.otaku.cache;

import com.dalvotix.quwen.data.ConfigCache;

import java.util.ArrayList;
import java.util.List;

public class ContentCache {
	
	private static ContentCache instance;

	private List items = new ArrayList();

	private ContentCache() {

	}

	public synchronized static ContentCache getInstance() {
		if (instance == null)
			instance = new ContentCache();
		return instance;
	}

	/**
	 * Ignores the local items list and returns ConfigCache's magazine categories on every call.
	 */
	public List getItems() {
		return ConfigCache.getConfig().getMagazines();
	}

}
