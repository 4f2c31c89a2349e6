/*
 * Stand-in for the HTTP library (lib.web.core), written from this app's callers: real HTTP on a
 * worker thread, the answer handed to the handler on the main thread.
 */
package lib.web.core;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import lib.web.core.callback.TextResponseHandler;

public class HttpClient {

	public void get(String url, TextResponseHandler handler) {
		request(url, null, handler);
	}

	public void post(String url, Map<String, String> params, TextResponseHandler handler) {
		StringBuilder body = new StringBuilder();
		try {
			for (Map.Entry<String, String> e : params.entrySet()) {
				body.append(body.length() == 0 ? "" : "&").append(e.getKey()).append('=')
						.append(URLEncoder.encode(e.getValue(), "UTF-8"));
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		request(url, body.toString(), handler);
	}

	private void request(final String url, final String form, final TextResponseHandler handler) {
		handler.onStart();
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread(() -> {
			try {
				HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
				conn.setConnectTimeout(10000);
				conn.setReadTimeout(10000);
				if (form != null) {
					conn.setDoOutput(true);
					conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
					try (OutputStream out = conn.getOutputStream()) {
						out.write(form.getBytes("UTF-8"));
					}
				}
				int code = conn.getResponseCode();
				String text = read(code >= 400 ? conn.getErrorStream() : conn.getInputStream());
				if (code >= 400) {
					main.post(() -> handler.onFailure(new IOException("HTTP " + code), text));
				} else {
					main.post(() -> handler.onSuccess(text));
				}
			} catch (IOException e) {
				main.post(() -> handler.onFailure(e, e.toString()));
			}
		}).start();
	}

	static byte[] readBytes(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		if (in != null) {
			try (InputStream stream = in) {
				stream.transferTo(out);
			}
		}
		return out.toByteArray();
	}

	private static String read(InputStream in) throws IOException {
		return new String(readBytes(in), "UTF-8");
	}
}
