/*
 * Keeps a process-wide set of read ids in magazinefn.data, stored as Base64 text of dash-joined
 * ids and rewritten whole after each new id. A flag held by PlayedIdCache overrides the set: once
 * that flag is marked, every id counts as read.
 */
package com.dalvotix.otaku.cache;

import android.util.SparseIntArray;

import com.dalvotix.quwen.StoragePaths;
import com.dalvotix.quwen.data.PlayedIdCache;
import com.dalvotix.util.Base64;
import com.dalvotix.util.FileUtil;

import java.io.File;
import java.io.IOException;

public class MagazineFnStore {
	
	private static MagazineFnStore instance = null;
	private static SparseIntArray magazineIds = new SparseIntArray();

	private MagazineFnStore() {
		File saveDir = new File(StoragePaths.DATA_DIR);
		if (!saveDir.exists())
			saveDir.mkdirs();
		File file = new File(StoragePaths.DATA_DIR + "magazinefn.data");
		if (file.exists()) {
			try {
				String text = FileUtil.readFile(file.getAbsolutePath());
				// Loading reverses save: the Base64 text decodes to UTF-8 bytes, which decode to
				// the dash list, such as "3-7-".
				String strItems = new String(Base64.decode(text), "UTF-8");
				String[] items = strItems.split("\\-");
				for (int i = 0; i < items.length; i++) {
					String item = items[i];
					if(item==null||item==""||item.length()==0){
						continue;
					}
					int magazineId = Integer.parseInt(items[i]);
					if (magazineIds.get(magazineId, -1) == -1)
						magazineIds.put(magazineId, magazineId);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	public static MagazineFnStore getInstance () {
		if (instance == null)
			instance = new MagazineFnStore();
		return instance;
	}

	private void save() {
		File file = new File(StoragePaths.DATA_DIR + "magazinefn.data");
		if (file.exists())
			file.delete();
		try {
			file.createNewFile();
			String items="";
			for (int i = 0; i < magazineIds.size(); i++) {
				int key = magazineIds.keyAt(i);
				// Id 0 is skipped, so it counts as read only until the process ends.
				if(key==0){
					continue;
				}
				items += key + "-";
			}
			String text = Base64.encode(items.getBytes("UTF-8"));
			FileUtil.writeText(file.getAbsolutePath(), text);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public Boolean isRead (int id) {
		if(isAllUnlocked()){
			return true;
		}
		if (magazineIds.get(id, -1) == id)
			return true;
		else
			return false;
	}
	
	/**
	 * Sets the flag in PlayedIdCache only; this store's ids and file are left untouched.
	 */
	public void unlockAll(){
		PlayedIdCache.getInstance().markAllPlayed();
	}
	
	public synchronized void markRead (int id) {
		// While the PlayedIdCache flag is set, isRead returns true for every id, so in that state
		// no id is recorded or saved.
		if (!isRead(id)) {
			magazineIds.put(id, id);
			save();
		}
	}
	
	public Boolean isAllUnlocked(){
		return PlayedIdCache.getInstance().isAllMarked();
	}

}
