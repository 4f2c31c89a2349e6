/*
 * Remembers played ids in a static SparseIntArray whose keys equal their values, persisted to
 * "fn.data" under StoragePaths.DATA_DIR. The singleton's constructor loads the file once, and each
 * new mark rewrites the whole file. Key 999999999 marks everything: once stored, isPlayed is true
 * for every id.
 */
package com.dalvotix.quwen.data;

import android.util.SparseIntArray;

import java.io.File;
import java.io.IOException;

import com.dalvotix.quwen.StoragePaths;
import com.dalvotix.util.Base64;
import com.dalvotix.util.FileUtil;

public class PlayedIdCache {
	private static PlayedIdCache instance = null;

	private static SparseIntArray playedIds = new SparseIntArray();

	public static PlayedIdCache getInstance() {
		if (instance == null) {
			instance = new PlayedIdCache();
		}
		return instance;
	}

	private PlayedIdCache() {
		File fnDir = new File(StoragePaths.DATA_DIR);
		if (!fnDir.exists()) {
			fnDir.mkdirs();
		}
		File fnFile = new File(StoragePaths.DATA_DIR + "fn.data");

		try {
			if (fnFile.exists()) {
				String idsContent = FileUtil.readFile(fnFile.getAbsolutePath());
				// The stored text is Base64-decoded as UTF-8 and split on "-": "3-15-" gives "3"
				// and "15", and split drops the trailing empty piece.
				idsContent = new String(Base64.decode(idsContent), "UTF-8");

				String[] strs = idsContent.split("\\-");
				for (int i = 0; i < strs.length; i++) {
					if ((strs[i] != null) && (strs[i] != "")
							&& (strs[i].length() != 0)) {
						// parseInt throws NumberFormatException for a non-numeric piece; it is
						// unchecked, so the IOException catch does not handle it.
						int id = Integer.parseInt(strs[i]);

						// A duplicate id in the file is kept once.
						if (playedIds.get(id, -1) == -1) {
							playedIds.put(id, id);
						}
					}
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void saveIds() {
		File fnFile = new File(StoragePaths.DATA_DIR + "fn.data");
		if (fnFile.exists()) {
			// The file is rebuilt from scratch on every save.
			fnFile.delete();
		}
		try {
			fnFile.createNewFile();
			String saveContent = "";
			for (int i = 0; i < playedIds.size(); i++) {
				int id = playedIds.keyAt(i);
				// Key 0 is never written, so marking id 0 lasts only while the process runs.
				if (id != 0) {
					// keyAt walks keys in ascending order, so {15, 3} is saved as "3-15-".
					saveContent = saveContent + id + "-";
				}
			}
			saveContent = Base64.encode(saveContent.getBytes("UTF-8"));
			FileUtil.writeText(fnFile.getAbsolutePath(), saveContent);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public Boolean isPlayed(int id) {
		// The mark for everything is checked before the single id.
		if (playedIds.get(999999999, -1) == 999999999) {
			return true;
		}
		if (playedIds.get(id, -1) == id) {
			return true;
		}
		return false;
	}

	public void markAllPlayed() {
		// The mark for everything is stored and saved only once.
		if (!isPlayed(999999999)) {
			playedIds.put(999999999, 999999999);
			saveIds();
		}
	}

	public synchronized void markPlayed(int id) {
		if (!isPlayed(id)) {
			playedIds.put(id, id);
			saveIds();
		}
	}

	public Boolean isAllMarked() {
		if (playedIds.get(999999999, -1) == 999999999) {
			return true;
		}
		return false;
	}
}
