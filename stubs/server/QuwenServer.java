/*
 * Stand-in for the app's server, which cannot be had here: a small HTTP server on 127.0.0.1
 * (the JDK's com.sun.net.httpserver) answering from data.json beside it and from what was posted.
 * It serves the config, the music lists, pages of magazines, their images (PNGs of the size the
 * url names), the update package and the board's threads and replies. Paging is computed from
 * page and page_size; "{server}" in the data stands for this server's own address.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuwenServer {
	private static final Pattern MUSIC = Pattern.compile("/api/quwen/music/(\\d+)/");
	private static final Pattern MAGAZINES = Pattern.compile("/api/otaku/magazines/(\\d+)/");
	private static final Pattern IMAGE = Pattern.compile("/img/(\\d+)x(\\d+)/(.+)\\.png");
	private static final Pattern POSTS = Pattern.compile("/api/forum/posts/(\\d+)/");

	private final HttpServer http;
	private final JSONObject data;
	private int updateVersion = 0;
	private String updatePackage = "quwen.apk";

	private QuwenServer() throws IOException, JSONException {
		try (InputStream in = QuwenServer.class.getResourceAsStream("data.json")) {
			data = new JSONObject(new String(in.readAllBytes(), "UTF-8"));
		}
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		http.createContext("/", this::handle);
		http.start();
	}

	public static QuwenServer start() throws IOException, JSONException {
		return new QuwenServer();
	}

	/** host:port, the value of the app's quwen.server setting. */
	public String address() {
		return "127.0.0.1:" + http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	/**
	 * From now on the config names this version and this package under /download/, so the app is
	 * offered an update; only quwen.apk is there ("quwen.apk?chunked=1" sends it without a length).
	 */
	public void offerUpdate(int version, String apk) {
		updateVersion = version;
		updatePackage = apk;
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			Map<String, String> q = query(ex.getRequestURI().getRawQuery());
			boolean post = "POST".equals(ex.getRequestMethod());
			if (post) {
				q.putAll(query(new String(ex.getRequestBody().readAllBytes(), "UTF-8")));
			}
			Matcher m;
			if (path.equals("/api/quwen/list/")) {
				JSONObject config = new JSONObject(data.getJSONObject("config").toString());
				if (updateVersion > 0) {
					config.put("version", updateVersion);
					config.put("update_url", "{server}/download/" + updatePackage);
				}
				JSONObject list = new JSONObject().put("configs", new JSONArray().put(config));
				json(ex, 200, list.put("magazine_cats", data.getJSONArray("magazine_cats")));
			} else if ((m = MUSIC.matcher(path)).matches()) {
				page(ex, path, q, data.getJSONObject("music").optJSONArray(m.group(1)));
			} else if ((m = MAGAZINES.matcher(path)).matches()) {
				JSONArray all = data.getJSONArray("magazines");
				JSONArray found = new JSONArray();
				for (int i = 0; i < all.length(); i++) {
					if (m.group(1).equals(all.getJSONObject(i).optString("category"))) {
						found.put(all.getJSONObject(i));
					}
				}
				page(ex, path, q, found);
			} else if ((m = IMAGE.matcher(path)).matches()) {
				image(ex, Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), m.group(3));
			} else if (path.equals("/download/quwen.apk")) {
				byte[] apk = new byte[data.getInt("apk_size")];
				for (int i = 0; i < apk.length; i++) {
					apk[i] = (byte) i;
				}
				// With chunked=1 it streams without a Content-Length, as some servers send files.
				send(ex, 200, "application/vnd.android.package-archive", apk,
						q.containsKey("chunked") ? 0 : apk.length);
			} else if (path.equals("/api/forum/forums/")) {
				JSONArray forums = data.getJSONArray("forums");
				if (!post) {
					JSONArray newest = new JSONArray();
					for (int i = forums.length() - 1; i >= 0; i--) {
						newest.put(forums.get(i));
					}
					page(ex, path, q, newest);
				} else if (q.getOrDefault("title", "").isEmpty() || hasTitle(forums, q.get("title"))) {
					json(ex, 200, new JSONObject().put("code", 0).put("detail", "标题为空或已存在"));
				} else {
					forums.put(new JSONObject().put("id", forums.length() + 1)
							.put("title", q.get("title")).put("content", q.get("content"))
							.put("author", q.get("author")).put("time", now())
							.put("hot", false).put("top", false));
					json(ex, 200, new JSONObject().put("code", 1));
				}
			} else if ((m = POSTS.matcher(path)).matches()) {
				int id = Integer.parseInt(m.group(1));
				if (id < 1 || id > data.getJSONArray("forums").length()) {
					json(ex, 404, new JSONObject().put("detail", "Not found."));
					return;
				}
				JSONObject replies = data.getJSONObject("replies");
				if (!replies.has(m.group(1))) {
					replies.put(m.group(1), new JSONArray());
				}
				JSONArray list = replies.getJSONArray(m.group(1));
				if (!post) {
					page(ex, path, q, list);
				} else {
					list.put(new JSONObject().put("id", list.length() + 1)
							.put("name", q.get("name")).put("content", q.get("content"))
							.put("time", now()));
					json(ex, 200, new JSONObject().put("code", 1));
				}
			} else {
				json(ex, 404, new JSONObject().put("detail", "Not found."));
			}
		} catch (JSONException e) {
			send(ex, 500, "text/plain", e.toString().getBytes("UTF-8"));
		}
	}

	private static boolean hasTitle(JSONArray forums, String title) throws JSONException {
		for (int i = 0; i < forums.length(); i++) {
			if (title.equals(forums.getJSONObject(i).getString("title"))) {
				return true;
			}
		}
		return false;
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date());
	}

	/** One page of the list, as count, next (null on the last page) and results. */
	private void page(HttpExchange ex, String path, Map<String, String> q, JSONArray all)
			throws IOException, JSONException {
		if (all == null) {
			json(ex, 404, new JSONObject().put("detail", "Not found."));
			return;
		}
		int size = Integer.parseInt(q.getOrDefault("page_size", "10"));
		int page = Integer.parseInt(q.getOrDefault("page", "1"));
		int from = (page - 1) * size;
		if (page < 1 || (page > 1 && from >= all.length())) {
			json(ex, 404, new JSONObject().put("detail", "Invalid page."));
			return;
		}
		JSONArray results = new JSONArray();
		for (int i = from; i < Math.min(from + size, all.length()); i++) {
			results.put(all.get(i));
		}
		Object next = from + size < all.length()
				? "{server}" + path + "?format=json&page=" + (page + 1) + "&page_size=" + size
				: JSONObject.NULL;
		json(ex, 200, new JSONObject().put("count", all.length()).put("next", next)
				.put("results", results));
	}

	private void image(HttpExchange ex, int width, int height, String name) throws IOException {
		BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		Color color = new Color(name.hashCode() & 0xffffff);
		for (int x = 0; x < width; x++) {
			for (int y = 0; y < height; y++) {
				img.setRGB(x, y, color.getRGB());
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		send(ex, 200, "image/png", out.toByteArray());
	}

	private void json(HttpExchange ex, int code, JSONObject body) throws IOException {
		String text = body.toString().replace("{server}", "http://" + address());
		send(ex, code, "application/json; charset=utf-8", text.getBytes("UTF-8"));
	}

	private static void send(HttpExchange ex, int code, String type, byte[] body)
			throws IOException {
		send(ex, code, type, body, body.length);
	}

	/** A length of 0 sends the body chunked. */
	private static void send(HttpExchange ex, int code, String type, byte[] body, long length)
			throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	private static Map<String, String> query(String raw) throws IOException {
		Map<String, String> q = new HashMap<String, String>();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return q;
	}
}
