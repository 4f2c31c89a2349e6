/*
 * Robolectric checks of the picture tab of OtakuIndexActivity: the three-column waterfall and its
 * paging on scroll, the category popup, opening a free gallery in GalleryActivity, buying a paid
 * magazine or VIP with points from the AppConnect stub, and the points refresh button. Each test
 * starts from openPicture. The cover and star helpers find a magazine by gallery id, using its
 * index in magazines to pick the view at the same index in imageViewsById. givePoints adds to the
 * stub's balance, which lives in its single shared instance, and then clicks refresh.
 */
package com.dalvotix.quwen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.waps.AppConnect;

import com.dalvotix.otaku.cache.HistoryStore;
import com.dalvotix.otaku.model.ImageGallery;
import com.dalvotix.otaku.model.ImageInfo;

public class PictureTabTest extends AppTestSupport {

	/**
	 * The condition handed to waitFor is that loadingContainer has become INVISIBLE, which the
	 * tests take as the first page being laid out.
	 */
	private OtakuIndexActivity openPicture() throws Exception {
		OtakuIndexActivity picture = openTab(launch(), "picture");
		waitFor(() -> picture.loadingContainer.getVisibility() == View.INVISIBLE);
		return picture;
	}

	/**
	 * Relies on magazines and imageViewsById sharing indexes. Gives null when no loaded magazine
	 * has the id.
	 */
	private static ImageView cover(OtakuIndexActivity picture, int id) {
		for (int i = 0; i < picture.magazines.size(); i++) {
			if (((ImageGallery) picture.magazines.get(i)).getId() == id) {
				return (ImageView) picture.imageViewsById.get(i);
			}
		}
		return null;
	}

	/**
	 * The star is found among the views of the FrameLayout that holds the cover, so each cover has
	 * its own star.
	 */
	private static View star(OtakuIndexActivity picture, int id) {
		return ((FrameLayout) cover(picture, id).getParent()).findViewById(R.id.waterfall_star);
	}

	/**
	 * Scrolls to the top before the bottom because View.scrollTo does nothing when the position
	 * does not change. Without it, a second call while already at the bottom would not count as a
	 * new scroll.
	 */
	private static void scrollToBottom(OtakuIndexActivity picture) {
		idleFor(100);
		picture.scrollView.scrollTo(0, 0);
		picture.scrollView.scrollTo(0, picture.scrollView.getChildAt(0).getBottom());
	}

	/**
	 * idleFor(1000) gives the refresh time to finish before the caller checks the points or clicks
	 * a cover.
	 */
	private static void givePoints(OtakuIndexActivity picture, int points) {
		AppConnect.getInstance(picture).awardPoints(points);
		picture.refreshButton.performClick();
		idleFor(1000);
	}

	@Test
	public void waterfallLaysOutPagesInThreeColumnsWithCoversAndStars() throws Exception {
		// Marking 102 viewed before the tab opens is what makes its star GONE below, while the
		// unviewed 101 keeps a VISIBLE star.
		launch();
		HistoryStore.getInstance().markViewed(102);
		OtakuIndexActivity picture = openPicture();
		assertEquals("清纯", picture.categoryLabel.getText().toString());
		// The first page holds 12 magazines, dealt four to each of the three columns.
		assertEquals(12, picture.magazines.size());
		assertEquals(4, picture.column1.getChildCount());
		assertEquals(4, picture.column2.getChildCount());
		assertEquals(4, picture.column3.getChildCount());
		assertEquals(View.GONE, star(picture, 102).getVisibility());
		assertEquals(View.VISIBLE, star(picture, 101).getVisibility());
		ImageView first = cover(picture, 101);
		waitFor(() -> first.getDrawable() instanceof BitmapDrawable);
		// The decoded cover is expected to be exactly columnWidth pixels wide.
		assertEquals(picture.columnWidth, ((BitmapDrawable) first.getDrawable()).getBitmap().getWidth());

		// Reaching the bottom brings the total to 14 magazines, and the two extra ones raise
		// column1 from 4 to 5 children.
		scrollToBottom(picture);
		waitFor(() -> picture.magazines.size() == 14);
		waitFor(() -> picture.loadingContainer.getVisibility() == View.INVISIBLE);
		assertEquals(5, picture.column1.getChildCount());
		// With all 14 loaded, another scroll to the bottom must not show the loading container
		// again.
		scrollToBottom(picture);
		assertEquals(View.INVISIBLE, picture.loadingContainer.getVisibility());
	}

	@Test
	public void categoryPopupToastsDisabledAndReloadsAnother() throws Exception {
		OtakuIndexActivity picture = openPicture();
		picture.categoryContainer.performClick();
		assertTrue(picture.categoryPopup.isShowing());
		ListView list = (ListView) picture.categoryPopup.getContentView()
				.findViewById(R.id.lv_catgories);
		// Position 2 is a category that may not be opened: the click only gives the not-ready
		// toast and leaves the label at 清纯.
		list.performItemClick(null, 2, 0);
		assertEquals("亲，本频道正在加紧制作中，请耐心等待！", ShadowToast.getTextOfLatestToast());
		assertEquals("清纯", picture.categoryLabel.getText().toString());

		picture.categoryContainer.performClick();
		// Position 1 switches the label to 动漫 and reloads. That category has 3 magazines, the
		// first with id 201, so column1 gets a single view.
		list.performItemClick(null, 1, 0);
		assertEquals("动漫", picture.categoryLabel.getText().toString());
		waitFor(() -> picture.loadingContainer.getVisibility() == View.INVISIBLE);
		assertEquals(3, picture.magazines.size());
		assertEquals(201, ((ImageGallery) picture.magazines.get(0)).getId().intValue());
		assertEquals(1, picture.column1.getChildCount());
	}

	@Test
	public void freeMagazineOpensItsGalleryInOrderAndWraps() throws Exception {
		OtakuIndexActivity picture = openPicture();
		// A click on a free cover marks it viewed at once and hides its star. The intent it starts
		// is then replayed to build GalleryActivity.
		cover(picture, 101).performClick();
		assertTrue(HistoryStore.getInstance().isViewed(101));
		assertEquals(View.GONE, star(picture, 101).getVisibility());

		Intent open = shadowOf(picture).getNextStartedActivity();
		GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, open).setup()
				.get();
		// The pager holds five pages for this gallery and starts on item 1. The first image, id
		// 1012, must have a page tagged with its pic_url.
		assertEquals(5, gallery.pager.getAdapter().getCount());
		assertEquals(1, gallery.pager.getCurrentItem());
		ImageGallery magazine = CurrentUserHolder.getCurrentGallery();
		assertEquals(1012, ((ImageInfo) magazine.getImages().get(0)).getImageId().intValue());
		View page = gallery.pager.findViewWithTag(
				((ImageInfo) magazine.getImages().get(0)).getPicUrl());
		assertNotNull(page);
		waitFor(() -> ((ImageView) page).getDrawable() instanceof BitmapDrawable);

		// Moving to item 4, the last of the five pages, must bring the pager back to item 1 and
		// show the first-page toast.
		gallery.pager.setCurrentItem(4);
		assertEquals(1, gallery.pager.getCurrentItem());
		assertEquals("亲，已经切换到第一页了哦！", ShadowToast.getTextOfLatestToast());

		String url = ((ImageInfo) magazine.getImages().get(0)).getPicUrl();
		// A gallery whose only image has pic_url and pic_height but no width must still get a page
		// tagged with that url.
		CurrentUserHolder.setCurrentGallery(new ImageGallery(new JSONObject().put("images",
				new JSONArray().put(new JSONObject().put("pic_url", url).put("pic_height", 960)))));
		GalleryActivity noWidth = Robolectric.buildActivity(GalleryActivity.class, open).setup()
				.get();
		assertNotNull(noWidth.pager.findViewWithTag(url));
	}

	@Test
	public void paidMagazineIsBoughtWithPointsOrOffersAllAtVip() throws Exception {
		OtakuIndexActivity picture = openPicture();
		// 102 is a paid magazine costing 15 points. The offer names 15 积分, and its positive button
		// leads to a VIP offer asking 60 积分. That positive button leads to a dialog whose positive
		// button reads 免费赚积分, and no activity is started along the way.
		cover(picture, 102).performClick();
		AlertDialog offer = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(shadowOf(offer).getMessage().toString().contains("15 积分"));
		MusicTabTest.press(DialogInterface.BUTTON_POSITIVE);
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()
				.contains("只需60积分"));
		MusicTabTest.press(DialogInterface.BUTTON_POSITIVE);
		assertEquals("免费赚积分", ShadowAlertDialog.getLatestAlertDialog()
				.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		assertNull(shadowOf(picture).getNextStartedActivity());

		// With 15 points awarded, the same click buys the magazine: the toast reads 开通成功, the
		// balance shows 积分：0 and the gallery starts. A later click starts it again.
		givePoints(picture, 15);
		cover(picture, 102).performClick();
		assertEquals("开通成功", ShadowToast.getTextOfLatestToast());
		assertEquals("积分：0", picture.pointsView.getText().toString());
		assertNotNull(shadowOf(picture).getNextStartedActivity());
		cover(picture, 102).performClick();
		assertNotNull(shadowOf(picture).getNextStartedActivity());

		// The dialog for 103 stays open while 60 points are awarded. The two positive presses then
		// accept the offer and the VIP purchase.
		cover(picture, 103).performClick();
		givePoints(picture, 60);
		MusicTabTest.press(DialogInterface.BUTTON_POSITIVE);
		MusicTabTest.press(DialogInterface.BUTTON_POSITIVE);
		assertEquals("开通VIP成功", ShadowToast.getTextOfLatestToast());
		// Takes the intent started by the VIP purchase off the queue, so the next check sees only
		// the one for 105.
		shadowOf(picture).getNextStartedActivity();
		cover(picture, 105).performClick();
		assertEquals(105, CurrentUserHolder.getCurrentGallery().getId().intValue());
		assertNotNull(shadowOf(picture).getNextStartedActivity());
	}

	@Test
	public void refreshTurnsFetchesAndShowsPointsOnce() throws Exception {
		OtakuIndexActivity picture = openPicture();
		// The points are awarded without a refresh, so the click below is what must bring 9 into
		// the points view.
		AppConnect.getInstance(picture).awardPoints(9);
		int toasts = ShadowToast.shownToastCount();
		picture.refreshButton.performClick();
		// While the refresh runs, the button carries an animation. Across both clicks only one
		// toast is added, and after idleFor(1000) the animation is gone.
		assertNotNull(picture.refreshButton.getAnimation());
		assertEquals("积分：9", picture.pointsView.getText().toString());
		picture.refreshButton.performClick();
		assertEquals(toasts + 1, ShadowToast.shownToastCount());
		idleFor(1000);
		assertNull(picture.refreshButton.getAnimation());
	}
}
