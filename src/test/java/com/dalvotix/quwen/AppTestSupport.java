package com.dalvotix.quwen;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivityGroup;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTabHost;

import server.QuwenServer;

/**
 * Does the host's part for the tests and the start: the server and the quwen.server setting,
 * mounted storage, media info for the player, a fresh process state, and the tab activities that
 * Robolectric's TabHost does not start.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {
	protected QuwenServer server;
	private HttpServer errorServer;

	@Before
	public void startHost() throws Exception {
		server = QuwenServer.start();
		System.setProperty("quwen.server", server.address());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 10));
		deleteAll(new File(StoragePaths.rootDir));
		newProcess();
	}

	/** As in a new process, the app's singletons and caches start empty; the files stay. */
	public static void newProcess() throws Exception {
		String[][] statics = { { "com.dalvotix.quwen.model.MusicPlayer", "instance" },
				{ "com.dalvotix.quwen.update.AppUpdater", "instance" },
				{ "com.dalvotix.quwen.data.PlayedIdCache", "instance" },
				{ "com.dalvotix.otaku.cache.HistoryStore", "instance" },
				{ "com.dalvotix.otaku.cache.MagazineFnStore", "instance" },
				{ "com.dalvotix.quwen.data.ConfigCache", "cachedConfig" },
				{ "com.dalvotix.quwen.CurrentUserHolder", "currentGallery" },
				{ "com.dalvotix.forum.Session", "instance" }, { "cn.waps.AppConnect", "instance" } };
		for (String[] s : statics) {
			setStatic(Class.forName(s[0]), s[1], null);
		}
		setStatic(com.dalvotix.quwen.data.PlayedIdCache.class, "playedIds", new SparseIntArray());
		setStatic(com.dalvotix.otaku.cache.HistoryStore.class, "historyIds", new SparseIntArray());
		setStatic(com.dalvotix.otaku.cache.MagazineFnStore.class, "magazineIds", new SparseIntArray());
		setStatic(com.dalvotix.quwen.data.MusicCache.class, "cache", new SparseArray());
		setStatic(com.dalvotix.quwen.update.AppUpdater.class, "downloading", false);
		MusicListActivity.initialized = true;
	}

	/**
	 * Points the quwen.server setting at a server that answers every request 200 with this JSON,
	 * such as an error object.
	 */
	protected void answerEverythingWith(String json) throws IOException {
		errorServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		errorServer.createContext("/", ex -> {
			byte[] body = json.getBytes("UTF-8");
			ex.sendResponseHeaders(200, body.length);
			ex.getResponseBody().write(body);
			ex.close();
		});
		errorServer.start();
		System.setProperty("quwen.server", "127.0.0.1:" + errorServer.getAddress().getPort());
	}

	@After
	public void stopHost() {
		server.stop();
		if (errorServer != null) {
			errorServer.stop(0);
		}
		System.clearProperty("quwen.server");
	}

	private static void setStatic(Class<?> c, String name, Object value) throws Exception {
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		f.set(null, value);
	}

	private static void deleteAll(File f) {
		File[] children = f.listFiles();
		for (int i = 0; children != null && i < children.length; i++) {
			deleteAll(children[i]);
		}
		f.delete();
	}

	/**
	 * Runs the main thread's work, its clock moving on 100 ms a step, until the condition holds,
	 * for at most ten seconds.
	 */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			idleFor(100);
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			Thread.sleep(20);
		}
	}

	/** Lets the main thread's clock run on, running what falls due. */
	public static void idleFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** The launcher's WelcomeActivity, followed to the MainActivity it opens. */
	public static MainActivity launch() throws Exception {
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.dalvotix.quwen");
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, launcher)
				.setup().get();
		waitFor(() -> welcome.handler.hasMessagesOrCallbacks());
		idleFor(1500);
		Intent next = shadowOf(welcome).getNextStartedActivity();
		return Robolectric.buildActivity(MainActivity.class, next).setup().get();
	}

	/** What the LocalActivityManager does for a tab: its activity, from the tab's intent. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T openTab(MainActivity main, String tag) throws Exception {
		ShadowTabHost tabs = Shadow.extract(main.getTabHost());
		Intent intent = ((ShadowTabHost.ShadowTabSpec) Shadow.extract(tabs.getSpecByTag(tag)))
				.getContentAsIntent();
		Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
		ActivityController<T> controller = Robolectric.buildActivity(type, intent);
		shadowOf(controller.get()).setParent(main);
		controller.setup();
		((ShadowActivityGroup) Shadow.extract(main)).setCurrentActivity(controller.get());
		return controller.get();
	}
}
