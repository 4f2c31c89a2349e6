/*
 * Provides small file helpers: reading a stream or file as UTF-8 text, and writing text or bytes
 * to a path. readStream rethrows any failure unchecked through sneakyThrow. readFile returns ""
 * for a missing file, and writeText encodes as UTF-8 before delegating to writeBytes.
 */
package com.dalvotix.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.util.EncodingUtils;

public class FileUtil {
	public static String readStream(InputStream in) {
		try {
		    // The buffer is sized by available() and filled by a single read call. The stream is
		    // closed before the bytes are decoded.
		    byte[] b = new byte[in.available()];
		    in.read(b);
		    in.close();
		    return EncodingUtils.getString(b, "UTF-8");
		} catch (Throwable t) {
			// Rethrows the original exception, checked or not, without wrapping it or declaring
			// it.
			throw FileUtil.<RuntimeException>sneakyThrow(t);
		}
	}
	
	public static String readFile(String filename) throws FileNotFoundException {
		File f = new File(filename);
		// A missing path yields "" rather than an exception.
		if(!f.exists()) return "";
		return readStream(new FileInputStream(f));
	}
	
	public static void writeText(String path, String text) throws IOException {
		byte[] bytes = text.getBytes("UTF-8");
		writeBytes(path, bytes);
	}
	
	public static void writeBytes(String path, byte[] bytes) throws IOException {
		File f = new File(path);
		// FileOutputStream creates the file or overwrites it from the start. The finally block
		// closes it whether or not the write fails.
		FileOutputStream out = new FileOutputStream(f);
		try {
			out.write(bytes);
		} finally {
			out.close();
		}
	}

	// rethrows checked exceptions without declaring them
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
		// The cast to T is unchecked, so the original Throwable is thrown unchanged. The declared
		// RuntimeException return type only lets callers write "throw".
		throw (T) t;
	}
}
