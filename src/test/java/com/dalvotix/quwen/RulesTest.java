/*
 * Checks the app's data rules away from the UI: ConfigCache.parseConfig, the JSON constructors of
 * MusicItem and ImageGallery, the played, viewed and read id stores with their files under
 * StoragePaths.DATA_DIR, the Base64 helper and ApiClient.serverUrl. The store tests mark ids,
 * check the saved file text, call newProcess and then check the marks again.
 */
package com.dalvotix.quwen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;

import com.dalvotix.otaku.cache.HistoryStore;
import com.dalvotix.otaku.cache.MagazineFnStore;
import com.dalvotix.otaku.model.Category;
import com.dalvotix.otaku.model.ImageGallery;
import com.dalvotix.otaku.model.ImageInfo;
import com.dalvotix.quwen.api.ApiClient;
import com.dalvotix.quwen.data.ConfigCache;
import com.dalvotix.quwen.data.PlayedIdCache;
import com.dalvotix.quwen.model.AppConfig;
import com.dalvotix.quwen.model.MusicItem;
import com.dalvotix.util.Base64;
import com.dalvotix.util.FileUtil;

public class RulesTest extends AppTestSupport {

	@Test
	public void configIsParsedWithItsCategoriesOrNotAtAll() throws Exception {
		// One config row and two categories. The row has no vip field, yet getVip gives 149, and
		// score 10 makes getEnableScore true. Category 6 has no enable field and is expected to
		// come out disabled.
		AppConfig config = ConfigCache.parseConfig(new JSONObject("{\"configs\":[{\"version\":3,"
				+ "\"score\":10,\"update_url\":\"u\"}],\"magazine_cats\":[{\"id\":5,\"name\":\"a\","
				+ "\"enable\":true},{\"id\":6,\"name\":\"b\"}]}"));
		assertEquals(3, config.getVersion());
		assertEquals(149, config.getVip());
		assertTrue(config.getEnableScore());
		assertEquals(6, ((Category) config.getMagazines().get(1)).getCategoryId());
		assertFalse(((Category) config.getMagazines().get(1)).getEnabled());
		// An empty configs array, or an error body without configs, gives null. A single empty
		// config row still parses, with no categories.
		assertNull(ConfigCache.parseConfig(new JSONObject("{\"configs\":[],\"magazine_cats\":[]}")));
		assertNull(ConfigCache.parseConfig(new JSONObject("{\"detail\":\"Not found.\"}")));
		assertEquals(0, ConfigCache.parseConfig(new JSONObject("{\"configs\":[{}]}")).getMagazines()
				.size());
	}

	@Test
	public void itemsAreBuiltFromJsonWithImagesInPositionThenIdOrder() throws Exception {
		// Songs come from the songs array. With no array the list is empty rather than null.
		MusicItem item = new MusicItem(new JSONObject("{\"id\":2,\"name\":\"n\",\"tip\":\"t\","
				+ "\"songs\":[{\"music_url\":\"a\"},{\"music_url\":\"b\"}]}"));
		assertEquals(2, item.getSongs().size());
		assertEquals(0, new MusicItem(new JSONObject("{\"id\":3}")).getSongs().size());

		// Worked order: ids 4 and 2 share position 1, 9 has position 5 and 1 has none. The
		// expected 1, 9, 2, 4 puts the image without a position first, then position 5, then the
		// position-1 pair by ascending id. getWidth reports cover_width, 300.
		ImageGallery gallery = new ImageGallery(new JSONObject("{\"id\":7,\"price\":15,"
				+ "\"cover_width\":300,\"images\":[{\"id\":4,\"position\":1},{\"id\":2,"
				+ "\"position\":1},{\"id\":9,\"position\":5},{\"id\":1}]}"));
		int[] order = new int[4];
		for (int i = 0; i < 4; i++) {
			order[i] = ((ImageInfo) gallery.getImages().get(i)).getImageId();
		}
		assertArrayEquals(new int[] { 1, 9, 2, 4 }, order);
		assertEquals(300, gallery.getWidth());
	}

	@Test
	public void playedIdsAreSavedAsBase64AndAllPlayedCoversEveryId() throws Exception {
		// Each id is stored followed by '-', so 12 and 34 give "12-34-", which fn.data holds
		// Base64-encoded.
		PlayedIdCache.getInstance().markPlayed(12);
		PlayedIdCache.getInstance().markPlayed(34);
		String saved = FileUtil.readFile(StoragePaths.DATA_DIR + "fn.data");
		assertEquals("12-34-", new String(Base64.decode(saved), "UTF-8"));
		newProcess();
		assertTrue(PlayedIdCache.getInstance().isPlayed(34));
		assertFalse(PlayedIdCache.getInstance().isPlayed(56));
		// Before markAllPlayed, the never-marked id 56 is neither played nor read. After it and a
		// new process, isAllMarked is true and 56 counts as played in PlayedIdCache and as read in
		// MagazineFnStore.
		assertFalse(MagazineFnStore.getInstance().isRead(56));

		PlayedIdCache.getInstance().markAllPlayed();
		newProcess();
		assertTrue(PlayedIdCache.getInstance().isAllMarked());
		assertTrue(PlayedIdCache.getInstance().isPlayed(56));
		assertTrue(MagazineFnStore.getInstance().isRead(56));
	}

	@Test
	public void viewedAndReadMagazinesAreSavedAndReadBack() throws Exception {
		HistoryStore.getInstance().markViewed(101);
		// Id 0 is not recorded, so history.data holds only "101-" as plain text, while
		// magazinefn.data is Base64 like fn.data.
		HistoryStore.getInstance().markViewed(0);
		MagazineFnStore.getInstance().markRead(102);
		assertEquals("101-", FileUtil.readFile(StoragePaths.DATA_DIR + "history.data"));
		assertEquals("102-", new String(Base64.decode(
				FileUtil.readFile(StoragePaths.DATA_DIR + "magazinefn.data")), "UTF-8"));
		newProcess();
		assertTrue(HistoryStore.getInstance().isViewed(101));
		assertFalse(HistoryStore.getInstance().isViewed(0));
		assertTrue(MagazineFnStore.getInstance().isRead(102));
		assertFalse(MagazineFnStore.getInstance().isRead(101));
	}

	@Test
	public void base64RoundTripsAcrossPaddingAndGroupSpaces() throws Exception {
		// "Man" to "TWFu" is the plain three-bytes-to-four-characters case. The loop round-trips
		// inputs of 0, 2, 3 and 51 bytes, so both padded and unpadded endings. 60 zero bytes
		// encode to 80 characters, and the expected space shows the encoder splits its output into
		// groups that decode must skip.
		assertEquals("TWFu", Base64.encode("Man".getBytes("UTF-8")));
		for (String text : new String[] { "", "1-", "12-",
				"1-2-3-4-5-6-7-8-9-10-11-12-13-14-15-16-17-18-19-20-" }) {
			byte[] bytes = text.getBytes("UTF-8");
			assertArrayEquals(bytes, Base64.decode(Base64.encode(bytes)));
		}
		assertTrue(Base64.encode(new byte[60]).contains(" "));
	}

	@Test
	public void serverSettingReplacesOnlyTheAddress() {
		// Only host and port are replaced by server.address(), while path and query stay. With the
		// quwen.server property cleared, the url comes back unchanged.
		String url = "http://203.0.113.10:81/api/quwen/list/?format=json";
		assertEquals("http://" + server.address() + "/api/quwen/list/?format=json",
				ApiClient.serverUrl(url));
		System.clearProperty("quwen.server");
		assertEquals(url, ApiClient.serverUrl(url));
	}
}
