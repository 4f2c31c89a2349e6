/*
 * Walks the app once from its launcher through the music, picture and forum tabs, printing what
 * each screen shows and asserting nothing beyond its waits. It prints the server address, then
 * each music row's name and tip, and the picture tab's label, categories and points. For each
 * magazine it prints the id, price, column and cover size, and it ends with the forum's thread
 * titles.
 */
package com.dalvotix.quwen;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

import com.dalvotix.otaku.model.Category;
import com.dalvotix.otaku.model.ImageGallery;

/**
 * The start (README: mvn -q test -Dtest=AppStart): the server and the host's part, then the app
 * from its launcher to each tab, printing what each screen shows.
 */
public class AppStart extends AppTestSupport {

	@Test
	public void start() throws Exception {
		System.out.println("server: http://" + server.address());
		MainActivity main = launch();
		System.out.println("WelcomeActivity -> " + main.getLocalClassName() + ", tab "
				+ main.getTabHost().getCurrentTabTag());

		MusicListActivity music = openTab(main, "music");
		waitFor(() -> music.container.getChildCount() > 0);
		System.out.println("\n[音乐] score " + music.scoreText.getText());
		for (int i = 0; i < music.container.getChildCount(); i++) {
			ViewGroup row = (ViewGroup) music.container.getChildAt(i);
			System.out.println("  " + text(row, R.id.tv_music_item_name) + " - "
					+ text(row, R.id.tv_music_item_tip));
		}

		OtakuIndexActivity picture = openTab(main, "picture");
		waitFor(() -> picture.magazines.size() > 0);
		System.out.print("\n[看美女] " + picture.categoryLabel.getText() + ", categories:");
		for (Object c : picture.categories) {
			// A category that is not enabled is printed with the 制作中 mark.
			System.out.print(" " + ((Category) c).getName()
					+ (((Category) c).getEnabled() ? "" : "(制作中)"));
		}
		System.out.println("\n  " + picture.pointsView.getText());
		for (int i = 0; i < picture.magazines.size(); i++) {
			ImageGallery m = (ImageGallery) picture.magazines.get(i);
			ImageView cover = (ImageView) picture.imageViewsById.get(i);
			// Covers load after the list, so each one is awaited before its size is read.
			waitFor(() -> cover.getDrawable() != null);
			// The column wraps every three: i = 0, 1, 2, 3 print columns 1, 2, 3, 1.
			System.out.println("  magazine " + m.getId() + ", price " + m.getPrice() + ", column "
					+ (i % 3 + 1) + ", cover " + cover.getDrawable().getIntrinsicWidth() + "x"
					+ cover.getDrawable().getIntrinsicHeight());
		}

		com.dalvotix.forum.MainActivity forum = openTab(main, "forum");
		ListView list = (ListView) forum.findViewById(com.dalvotix.forum.ViewIds.lv);
		waitFor(() -> list.getAdapter() != null);
		System.out.println("\n[生活谈]");
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			// Rows without a title view are skipped, such as a footer that the list's adapter also
			// returns.
			if (row.findViewById(com.dalvotix.forum.ViewIds.tvTitle) != null) {
				System.out.println("  " + text(row, com.dalvotix.forum.ViewIds.tvTitle));
			}
		}
	}

	private static CharSequence text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText();
	}
}
