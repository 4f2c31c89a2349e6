/*
 * Stand-in for the image loading library (lib.web.core), written from this app's callers: it
 * downloads on a pool of the given size with the given timeouts, decodes scaled down to the set
 * width, keeps an in-memory cache of the given size in bytes (and, when given a folder, the
 * downloaded files) and sets the bitmap on the view on the main thread. lib.image.loader's
 * ImageLoader is this one under its other member names.
 */
package lib.web.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class ImageLoader {
	/** The url each view was last asked to show. */
	private static final Map<ImageView, String> BOUND = Collections
			.synchronizedMap(new WeakHashMap<ImageView, String>());

	private final LruCache<String, Bitmap> memory;
	protected final ExecutorService pool;
	private final Map<ImageView, Future<?>> pending = new WeakHashMap<ImageView, Future<?>>();
	protected File diskDir;
	protected int connectTimeout = 10000;
	protected int readTimeout = 10000;
	protected int maxWidth = 0;
	protected int loadingImage = 0;
	protected int delay = 0;
	protected boolean animationEnabled = true;
	protected boolean asyncCancel = true;

	protected ImageLoader(int cacheSize, int threads) {
		memory = new LruCache<String, Bitmap>(cacheSize) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				return value.getByteCount();
			}
		};
		pool = Executors.newFixedThreadPool(Math.max(1, threads));
	}

	public static ImageLoader create(Context context, int cacheSize, int threads) {
		return new ImageLoader(cacheSize, threads);
	}

	public void setConnectTimeout(int millis) {
		connectTimeout = millis;
	}

	public void setReadTimeout(int millis) {
		readTimeout = millis;
	}

	public void setMaxWidth(int width) {
		maxWidth = width;
	}

	public void setAnimationEnabled(boolean enabled) {
		animationEnabled = enabled;
	}

	public static boolean isBound(String url, ImageView view) {
		return url != null && url.equals(BOUND.get(view));
	}

	public void display(final ImageView view, final String url) {
		BOUND.put(view, url);
		Bitmap cached = memory.get(url);
		if (cached != null) {
			view.setImageBitmap(cached);
			return;
		}
		if (loadingImage != 0) {
			view.setImageResource(loadingImage);
		}
		final Handler main = new Handler(Looper.getMainLooper());
		Future<?> task = pool.submit(() -> {
			final Bitmap bitmap = load(url);
			main.post(() -> {
				if (bitmap == null) {
					return;
				}
				memory.put(url, bitmap);
				if (isBound(url, view)) {
					view.setImageBitmap(bitmap);
					if (animationEnabled) {
						AlphaAnimation fade = new AlphaAnimation(0f, 1f);
						fade.setDuration(300);
						view.startAnimation(fade);
					}
				}
			});
		});
		synchronized (pending) {
			Future<?> earlier = pending.put(view, task);
			if (asyncCancel && earlier != null) {
				earlier.cancel(true);
			}
		}
	}

	private Bitmap load(String url) {
		try {
			if (delay > 0) {
				Thread.sleep(delay);
			}
			byte[] data = fetch(url);
			Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
			if (bitmap != null && maxWidth > 0 && bitmap.getWidth() > maxWidth) {
				bitmap = Bitmap.createScaledBitmap(bitmap, maxWidth,
						bitmap.getHeight() * maxWidth / bitmap.getWidth(), true);
			}
			return bitmap;
		} catch (IOException | InterruptedException e) {
			return null;
		}
	}

	private byte[] fetch(String url) throws IOException {
		File file = diskDir == null ? null : new File(diskDir, Integer.toHexString(url.hashCode()));
		if (file != null && file.exists()) {
			return HttpClient.readBytes(new FileInputStream(file));
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(connectTimeout);
		conn.setReadTimeout(readTimeout);
		byte[] data = HttpClient.readBytes(conn.getInputStream());
		if (file != null) {
			Files.write(file.toPath(), data);
		}
		return data;
	}

	public void recycle(String url) {
		memory.remove(url);
	}

	public void clear() {
		memory.evictAll();
	}
}
