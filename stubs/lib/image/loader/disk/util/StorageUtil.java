/*
 * Stand-in for the image cache library's storage helper (lib.image.loader), written from this
 * app's callers.
 */
package lib.image.loader.disk.util;

import android.content.Context;

import java.io.File;

public class StorageUtil {
	public static File getCacheDir(Context context, String name) {
		File dir = new File(context.getCacheDir(), name);
		dir.mkdirs();
		return dir;
	}
}
