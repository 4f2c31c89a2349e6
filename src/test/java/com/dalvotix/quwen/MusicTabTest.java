/*
 * Exercises the music tab: tab switching and the back key, rows loaded from the server, memory or
 * file, play and pause, unlocking tracks with points or VIP, the points refresh, and the update
 * flow from the offer to the installer. Each test opens the tab through launch and openTab and
 * keeps the MainActivity in main for tests that read its tabs or started activities. Points are
 * added and spent through AppConnect's instance, which newProcess clears before each test.
 */
package com.dalvotix.quwen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.waps.AppConnect;

import com.dalvotix.quwen.data.ConfigCache;
import com.dalvotix.quwen.data.PlayedIdCache;
import com.dalvotix.quwen.model.MusicPlayer;
import com.dalvotix.quwen.update.AppUpdater;

public class MusicTabTest extends AppTestSupport {

	private MainActivity main;

	/**
	 * Sets main as a side effect and returns once the first rows are drawn.
	 */
	private MusicListActivity openMusic() throws Exception {
		main = launch();
		MusicListActivity music = openTab(main, "music");
		waitFor(() -> music.container.getChildCount() > 0);
		return music;
	}

	private static String name(MusicListActivity music, int row) {
		return ((TextView) music.container.getChildAt(row).findViewById(R.id.tv_music_item_name))
				.getText().toString();
	}

	private static void click(MusicListActivity music, int row) {
		music.container.getChildAt(row).findViewById(R.id.framelayout_music_item_container)
				.performClick();
	}

	private static AlertDialog latestDialog() {
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	/** Presses a button of the dialog on top and lets the dialog hand the press on. */
	static void press(int button) {
		latestDialog().getButton(button).performClick();
		idleFor(0);
	}

	@Test
	public void tabsSwitchCategoryPictureAndForum() throws Exception {
		MusicListActivity music = openMusic();
		RadioGroup tabs = (RadioGroup) main.findViewById(R.id.main_tab);
		// radio_button1 switches the list to the rows loadCategory(1) gives, first 小幸运, without
		// leaving the music tab.
		tabs.check(R.id.radio_button1);
		waitFor(() -> name(music, 0).equals("小幸运"));
		assertEquals("music", main.getTabHost().getCurrentTabTag());
		tabs.check(R.id.radio_button2);
		assertEquals("picture", main.getTabHost().getCurrentTabTag());
		tabs.check(R.id.radio_button3);
		assertEquals("forum", main.getTabHost().getCurrentTabTag());
		// A single back press only toasts the exit prompt, and the activity keeps running.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("亲，再按一次返回键退出本程序！", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
	}

	@Test
	public void listDrawsRowsFromServerMemoryOrFile() throws Exception {
		MusicListActivity music = openMusic();
		// Category 0 has 4 rows, and rows 0 and 1 get backgrounds from different drawables.
		assertEquals(4, music.container.getChildCount());
		assertEquals("晴天", name(music, 0));
		assertEquals("轻快的午后", ((TextView) music.container.getChildAt(0)
				.findViewById(R.id.tv_music_item_tip)).getText());
		assertNotNull(music.container.getChildAt(1).getBackground());
		assertFalse(music.container.getChildAt(0).getBackground().getConstantState()
				.equals(music.container.getChildAt(1).getBackground().getConstantState()));

		music.loadCategory(1);
		waitFor(() -> name(music, 0).equals("小幸运"));
		// With the server stopped, category 0 is drawn at once, with no wait, from rows kept in
		// memory.
		server.stop();
		music.loadCategory(0);
		assertEquals("晴天", name(music, 0));

		// newProcess empties the memory caches but keeps files, so the config is reloaded and the
		// rows now come from files saved by the earlier loads.
		newProcess();
		ConfigCache.setConfig(ConfigCache.loadConfig());
		MusicListActivity offline = openTab(main, "music");
		waitFor(() -> offline.container.getChildCount() == 4);
		offline.loadCategory(1);
		waitFor(() -> name(offline, 0).equals("小幸运"));

		// With category 1's file gone, nothing in memory and no server, the toast carries the
		// connection error; an error object as the answer instead gives the parse-error toast.
		new File(StoragePaths.CACHE_DIR + "musics_1").delete();
		newProcess();
		ConfigCache.setConfig(ConfigCache.loadConfig());
		MusicListActivity none = openTab(main, "music");
		none.loadCategory(1);
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertTrue(ShadowToast.getTextOfLatestToast().contains("Connection refused"));
		answerEverythingWith("{\"detail\":\"Not found.\"}");
		none.loadCategory(1);
		waitFor(() -> "解析网络数据错误，请重试！".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void playedTrackPlaysPausesResumesAndMovesToItsNextSong() throws Exception {
		// Marking id 2 as played unlocks row 1, and viewHolders is keyed here by that id.
		PlayedIdCache.getInstance().markPlayed(2);
		MusicListActivity music = openMusic();
		MusicViewHolder row = music.viewHolders.get(2);
		click(music, 1);
		// The progress bar shows while the player prepares, then gives way to the running
		// animation.
		assertEquals(View.VISIBLE, row.progressBar.getVisibility());
		MusicPlayer player = music.player;
		waitFor(() -> player.isPlaying());
		assertEquals(View.INVISIBLE, row.progressBar.getVisibility());
		assertTrue(((AnimationDrawable) row.playButtonView.getDrawable()).isRunning());
		click(music, 1);
		assertFalse(player.isPlaying());
		assertFalse(((AnimationDrawable) row.playButtonView.getDrawable()).isRunning());
		click(music, 1);
		assertTrue(player.isPlaying());

		// The media info set in AppTestSupport makes each song 60000 ms long, so 61000 ms ends the
		// first song and the player's private index moves to 1.
		idleFor(61000);
		java.lang.reflect.Field index = MusicPlayer.class.getDeclaredField("index");
		index.setAccessible(true);
		assertEquals(1, index.getInt(player));
	}

	@Test
	public void lockedTrackNeedsPointsAndIsBoughtWithThem() throws Exception {
		MusicListActivity music = openMusic();
		// Row 0, id 1, is locked: tapping it shows the explanation dialog and plays nothing.
		click(music, 0);
		assertEquals("开通说明", shadowOf(latestDialog()).getTitle());
		assertFalse(music.player.isPlaying());

		// After 25 points and a refresh, buying the track leaves 15, marks id 1 as played and
		// starts it.
		AppConnect.getInstance(music).awardPoints(25);
		music.refreshButton.performClick();
		assertEquals("25", music.scoreText.getText().toString());
		click(music, 0);
		assertEquals("开通成功", ShadowToast.getTextOfLatestToast());
		assertEquals("15", music.scoreText.getText().toString());
		assertTrue(PlayedIdCache.getInstance().isPlayed(1));
		waitFor(() -> music.player.isPlaying());

		// Spending 10 more leaves 5, too few for row 2, id 3, which stays locked.
		AppConnect.getInstance(music).spendPoints(10, new Spender());
		click(music, 2);
		assertEquals("积分不足", ShadowToast.getTextOfLatestToast());
		assertFalse(PlayedIdCache.getInstance().isPlayed(3));
	}

	private static class Spender implements cn.waps.UpdatePointsNotifier {
		public void getUpdatePoints(String id, int balance) {
		}

		public void getUpdatePointsFailed(String error) {
		}
	}

	@Test
	public void vipUnlocksEveryTrackOrToastsItsFailure() throws Exception {
		MusicListActivity music = openMusic();
		// VIP costs 60 points, the vip value loaded at launch, and with 0 points the failure
		// reason is put into the toast.
		music.vipButton.performClick();
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals("开通VIP失败，请重试！失败原因：积分不足", ShadowToast.getTextOfLatestToast());

		AppConnect.getInstance(music).awardPoints(60);
		music.vipButton.performClick();
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals("开通VIP成功！", ShadowToast.getTextOfLatestToast());
		// Once VIP is on, the top bar hides and even row 3 plays, with the item of id 4 as its
		// playlist.
		assertEquals(View.GONE, music.topBar.getVisibility());
		click(music, 3);
		waitFor(() -> music.player.isPlaying());
		assertEquals(4, music.player.getPlaylist().getId());
	}

	@Test
	public void refreshShowsTheBalance() throws Exception {
		MusicListActivity music = openMusic();
		AppConnect.getInstance(music).awardPoints(7);
		music.refreshButton.performClick();
		// showedToast still finds the waiting toast after a later one has replaced it.
		assertTrue(ShadowToast.showedToast("正在获取最新积分，请稍等"));
		assertEquals("获取最新积分成功，共有：7 积分", ShadowToast.getTextOfLatestToast());
		assertEquals("7", music.scoreText.getText().toString());
	}

	@Test
	public void newerVersionIsDownloadedAndHandedToTheInstaller() throws Exception {
		// Version 2 is saved as apkDir + 2.apk and must be 24576 bytes whether it is sent with a
		// length or, with chunked=1, without one.
		server.offerUpdate(2, "quwen.apk");
		assertEquals(24576, downloadAndInstall().length());
	}

	@Test
	public void packageSentWithoutItsLengthIsKept() throws Exception {
		server.offerUpdate(2, "quwen.apk?chunked=1");
		assertEquals(24576, downloadAndInstall().length());
	}

	private File downloadAndInstall() throws Exception {
		openMusic();
		// The update dialog appears on its own once the tab opens.
		waitFor(() -> latestDialog() != null);
		assertEquals("发现新版本", shadowOf(latestDialog()).getTitle());
		press(DialogInterface.BUTTON_POSITIVE);
		// Once the download completes, pressing download leads to the install intent being started
		// from main.
		waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
		Intent install = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		File apk = new File(install.getData().getPath());
		assertEquals(new File(StoragePaths.apkDir + "2.apk"), apk);
		return apk;
	}

	@Test
	public void cancelledOrFailedDownloadLeavesNoFileAndIsOfferedAgain() throws Exception {
		// missing.apk makes the download fail. Declining the offer lets it return on the next
		// category load, and after the failure toast no 3.apk is left and checkUpdate offers the
		// update again.
		server.offerUpdate(3, "missing.apk");
		MusicListActivity music = openMusic();
		waitFor(MusicTabTest::updateOffered);
		press(DialogInterface.BUTTON_NEGATIVE);
		music.loadCategory(1);
		waitFor(MusicTabTest::updateOffered);
		press(DialogInterface.BUTTON_POSITIVE);
		waitFor(() -> "下载失败，请重试！".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(new File(StoragePaths.apkDir + "3.apk").exists());
		AppUpdater.getInstance(main).checkUpdate();
		waitFor(MusicTabTest::updateOffered);
	}

	/**
	 * True only for an open update dialog, so a dismissed one or some other dialog does not count.
	 */
	private static boolean updateOffered() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return dialog != null && dialog.isShowing()
				&& "发现新版本".equals(shadowOf(dialog).getTitle());
	}
}
