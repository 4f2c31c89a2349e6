/*
 * Checks the launch path in three cases. A fresh start loads the config and opens the music tab.
 * With the server gone and no config in memory, the saved config file is used. With neither the
 * file nor a usable answer, the welcome screen toasts and starts nothing.
 */
package com.dalvotix.quwen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import com.dalvotix.quwen.data.ConfigCache;

public class LaunchTest extends AppTestSupport {

	@Test
	public void loadsTheConfigCachesItAndOpensMain() throws Exception {
		MainActivity main = launch();
		assertEquals(60, ConfigCache.getConfig().getVip());
		assertEquals(3, ConfigCache.loadConfig().getMagazines().size());
		assertEquals("music", main.getTabHost().getCurrentTabTag());
	}

	@Test
	public void offlineOrWithoutConfigUsesTheCachedOneElseStays() throws Exception {
		launch();
		// Stopping the server and clearing the in-memory config leaves only the file written by
		// the first launch.
		server.stop();
		ConfigCache.setConfig(null);
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		waitFor(() -> ConfigCache.getConfig() != null);
		idleFor(1500);
		assertEquals(MainActivity.class.getName(),
				shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());

		// Deleting that file and answering with an error object leaves no config to use.
		new java.io.File(StoragePaths.CACHE_DIR + "config").delete();
		answerEverythingWith("{\"detail\":\"Not found.\"}");
		WelcomeActivity offline = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		// idleFor covers the 1500 ms the welcome screen waits before moving on, so a missing next
		// activity shows that it stayed.
		idleFor(1500);
		assertEquals("网络连接连接失败，请检查网络后重试！", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(offline).getNextStartedActivity());
	}
}
