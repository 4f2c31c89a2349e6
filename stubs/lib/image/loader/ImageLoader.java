/*
 * Stand-in for the image cache library (lib.image.loader), written from this app's callers: the
 * image loader of lib.web.core under the member names this library's callers use, with the
 * downloaded files kept in the given folder.
 */
package lib.image.loader;

import android.content.Context;
import android.widget.ImageView;

import java.io.File;

public class ImageLoader extends lib.web.core.ImageLoader {

	private ImageLoader(String cacheDir, int cacheSize, int threads) {
		super(cacheSize, threads);
		diskDir = new File(cacheDir);
		diskDir.mkdirs();
	}

	public static ImageLoader create(Context context, String cacheDir, int cacheSize, int threads) {
		return new ImageLoader(cacheDir, cacheSize, threads);
	}

	/** Waits this long before each download. */
	public void setDelay(int millis) {
		delay = millis;
	}

	public void setTimeout(int millis) {
		setConnectTimeout(millis);
		setReadTimeout(millis);
	}

	public void setImageWidth(int width) {
		setMaxWidth(width);
	}

	/** Whether showing another url on a view cancels the download still running for it. */
	public void setAsyncCancel(boolean cancel) {
		asyncCancel = cancel;
	}

	public void setLoadingImage(int resId) {
		loadingImage = resId;
	}

	public void displayImage(ImageView view, String url) {
		display(view, url);
	}

	public void releaseImage(String url) {
		recycle(url);
	}

	public void release() {
		clear();
		pool.shutdownNow();
	}
}
