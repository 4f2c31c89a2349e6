/*
 * Writes and reads whole files as UTF-8 text, but only while external storage is mounted.
 * writeFile replaces any existing file and returns false when storage is absent. readFile returns
 * an empty string when storage is absent or the file is missing, and otherwise hands a new stream
 * to readStream.
 */
package com.dalvotix.quwen.storage;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.util.EncodingUtils;

public class FileUtils {
	public static Boolean isExternalStorageMounted() {
		return android.os.Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	public static Boolean writeFile(String content, String path)
			throws IOException {
		// Unmounted storage comes back as false rather than an exception, but an IOException from
		// creating or writing the file still propagates.
		if (!isExternalStorageMounted())
			return false;
		File file = new File(path);
		if (file.exists()) {
			file.delete();
		}
		file.createNewFile();
		FileOutputStream fileOutputStream = new FileOutputStream(file);
		try {
			fileOutputStream.write(content.getBytes("UTF-8"));
			fileOutputStream.flush();
		} finally {
			fileOutputStream.close();
		}
		return true;
	}

	private static String readStream(InputStream inStream) {
		try {
			byte[] buffer = new byte[inStream.available()];
			inStream.read(buffer);
			inStream.close();
			return EncodingUtils.getString(buffer, "UTF-8");
		} catch (Throwable e) {
			// Any failure, including an IOException, leaves through sneakyThrow as an undeclared
			// checked exception, so callers of readFile see it without a matching throws clause.
			throw FileUtils.<RuntimeException>sneakyThrow(e);
		}
	}

	public static String readFile(String path) throws FileNotFoundException {
		if (!isExternalStorageMounted())
			return "";
		File file = new File(path);
		if (!file.exists())
			return "";
		return FileUtils.readStream(new FileInputStream(file));
	}

	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
