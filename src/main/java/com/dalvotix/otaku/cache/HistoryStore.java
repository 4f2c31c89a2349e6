/*
 * Keeps a process-wide set of viewed ids. The set is loaded once from history.data in the data
 * directory on the first getInstance call, and the whole file is rewritten after each new id is
 * marked. Each id is stored as a key mapped to itself.
 */
package com.dalvotix.otaku.cache;

import android.util.SparseIntArray;

import com.dalvotix.quwen.StoragePaths;
import com.dalvotix.util.FileUtil;

import java.io.File;
import java.io.IOException;

public class HistoryStore {
	private static HistoryStore instance = null;
	private static SparseIntArray historyIds = new SparseIntArray();

	private HistoryStore() {
		File saveDir = new File(StoragePaths.DATA_DIR);
		if (!saveDir.exists())
			saveDir.mkdirs();
		File file = new File(StoragePaths.DATA_DIR + "history.data");
		if (file.exists()) {
			try {
				String text = FileUtil.readFile(file.getAbsolutePath());
				// The file holds ids joined by dashes with a trailing dash, such as "3-7-"; split
				// drops the trailing empty piece, which gives 3 and 7.
				String[] items = text.split("\\-");
				for (int i = 0; i < items.length; i++) {
					String item = items[i];
					if(item==null||item==""||item.length()==0){
						continue;
					}
					int magazineId = Integer.parseInt(items[i]);
					if (historyIds.get(magazineId, -1) == -1)
						historyIds.put(magazineId, magazineId);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	public static HistoryStore getInstance () {
		if (instance == null)
			instance = new HistoryStore();
		return instance;
	}

	private void save() {
		File file = new File(StoragePaths.DATA_DIR + "history.data");
		if (file.exists())
			file.delete();
		try {
			file.createNewFile();
			String text = "";
			for (int i = 0; i < historyIds.size(); i++) {
				int key = historyIds.keyAt(i);
				// Id 0 is held in memory but never written, so it no longer counts as viewed after
				// a restart.
				if(key==0){
					continue;
				}
				text += key + "-";
			}
			FileUtil.writeText(file.getAbsolutePath(), text);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	synchronized public Boolean isViewed (int id) {
		if (historyIds.get(id, -1) == id)
			return true;
		else
			return false;
	}
	
	synchronized public void markViewed (int id) {
		if (!isViewed(id)) {
			historyIds.put(id, id);
			save();
		}
	}

}
