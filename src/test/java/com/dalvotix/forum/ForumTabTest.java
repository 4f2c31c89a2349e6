/*
 * Drives the forum tab under Robolectric against the server that AppTestSupport starts. It covers
 * paging the thread list, opening a thread and paging its replies, and posting a new thread and a
 * reply. The helpers fake a scroll to the end through the list's own scroll listener and type text
 * one character at a time so that the input limits apply. Each tap's started intent is followed
 * into a built activity, and waitFor runs the main looper until an adapter or a count shows that
 * the answer has landed.
 */
package com.dalvotix.forum;

import static com.dalvotix.quwen.AppTestSupport.idleFor;
import static com.dalvotix.quwen.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import com.dalvotix.forum.model.Forum;
import com.dalvotix.quwen.AppTestSupport;

public class ForumTabTest extends AppTestSupport {

	/**
	 * Returns once the first page has arrived, which is when adapter is set.
	 */
	private MainActivity openForum() throws Exception {
		MainActivity forum = openTab(launch(), "forum");
		waitFor(() -> forum.adapter != null);
		return forum;
	}

	/** What the list's scroll listener is told when the user scrolls to its last row. */
	private static void scrollToEnd(ListView list, int rows) {
		// mOnScrollListener is AbsListView's private field and is read by reflection to reach the
		// listener the activity installed.
		AbsListView.OnScrollListener listener = ReflectionHelpers.getField(list, "mOnScrollListener");
		// Reports row 0 as first visible and rows + 1 rows both visible and in total, so with rows
		// at 15 both counts are 16 and the last item is in view; the idle state follows, as after
		// a real fling.
		listener.onScroll(list, 0, rows + 1, rows + 1);
		listener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static View row(ListView list, int position) {
		// Builds a fresh row view from the adapter instead of reading laid-out children, so rows
		// that are off screen can be checked too.
		return list.getAdapter().getView(position, null, list);
	}

	/** Types each character at the cursor, as a keyboard does. */
	private static void type(EditText edit, String text) {
		for (char c : text.toCharArray()) {
			// Inserting at the selection start moves the cursor past each character, so the text
			// is appended one keystroke at a time and each insert passes the field's filters.
			edit.getText().insert(edit.getSelectionStart(), String.valueOf(c));
		}
	}

	private static int icon(View row) {
		// Yields the resource id the row's icon drawable was made from, to compare against
		// DrawableIds.
		return shadowOf(((android.widget.ImageView) row.findViewById(ViewIds.imgIcon)).getDrawable())
				.getCreatedFromResId();
	}

	private static <T extends Activity> T next(Activity from, Class<T> type) {
		// Takes the next started intent off the queue, checks that it targets the expected class,
		// and builds that activity from the same intent.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Taps a thread and waits for its first page. */
	private static ForumPostActivity openThread(MainActivity forum, int position) throws Exception {
		// The click goes through the list's item handler at that position with no view, as a tap
		// does.
		forum.listView.performItemClick(null, position, 0);
		ForumPostActivity thread = next(forum, ForumPostActivity.class);
		waitFor(() -> thread.adapter != null);
		return thread;
	}

	@Test
	public void threadPagesShowTitlesIconsAndEndWithoutFooter() throws Exception {
		MainActivity forum = openTab(launch(), "forum");
		// The scroll comes before the first page has loaded, with 0 rows; afterwards the list must
		// still hold exactly the first page of 15 threads.
		scrollToEnd(forum.listView, 0);
		waitFor(() -> forum.adapter != null);
		assertEquals(15, forum.items.size());
		assertEquals("骑车上班的感受", text(row(forum.listView, 0), ViewIds.tvTitle));
		assertEquals(DrawableIds.lt_hot, icon(row(forum.listView, 0)));
		assertEquals(DrawableIds.lt_tiezi, icon(row(forum.listView, 1)));
		assertEquals(DrawableIds.lt_hot, icon(row(forum.listView, 5)));
		// One footer stays while more pages may follow.
		assertEquals(1, forum.listView.getFooterViewsCount());

		// Two scrolls in a row: once the footer is gone, the sleep and idle give any extra load
		// time to land, and the count must still be 15 + 2 = 17, so the second page was added only
		// once.
		scrollToEnd(forum.listView, 15);
		scrollToEnd(forum.listView, 15);
		waitFor(() -> forum.listView.getFooterViewsCount() == 0);
		Thread.sleep(200);
		idleFor(100);
		assertEquals(17, forum.items.size());
		assertEquals("推荐几本好书", ((Forum) forum.items.get(15)).getTitle());
	}

	@Test
	public void threadShowsItsTopicThenPagesOfReplies() throws Exception {
		MainActivity forum = openForum();
		// Position 1 is the thread 阳台种菜记 by 小明.
		ForumPostActivity thread = openThread(forum, 1);
		assertEquals("楼主：小明", ((TextView) thread.findViewById(ViewIds.tvOwner)).getText());
		// 11 rows: the topic built from the Forum, then 10 replies.
		assertEquals(11, thread.posts.size());
		View topic = row(thread.listView, 0);
		assertEquals("主题：阳台种菜记", text(topic, ViewIds.tvTitle));
		assertEquals("2026-11-16", text(topic, ViewIds.tvTime));
		assertEquals("小明:", text(topic, ViewIds.tvName));
		// Reply rows hide the title container that the topic row shows.
		assertEquals(View.GONE, row(thread.listView, 1).findViewById(ViewIds.titleContainer)
				.getVisibility());
		assertEquals("第1条回复：说得很有道理。", text(row(thread.listView, 1), ViewIds.tvContent));

		// The next page adds 2 replies, making 11 + 2 = 13, and with no more pages the footer is
		// removed.
		scrollToEnd(thread.listView, 11);
		waitFor(() -> thread.posts.size() == 13);
		assertEquals(0, thread.listView.getFooterViewsCount());

		// Thread 3 has no replies: a toast says so, and the list holds only the topic row.
		ForumPostActivity empty = openThread(forum, 3);
		assertEquals("暂无回复！", ShadowToast.getTextOfLatestToast());
		assertEquals(1, empty.posts.size());
	}

	@Test
	public void newThreadIsCheckedPostedAndListedFirst() throws Exception {
		MainActivity forum = openForum();
		forum.findViewById(ViewIds.btnCreateForum).performClick();
		CreateForumActivity create = next(forum, CreateForumActivity.class);
		View save = create.findViewById(ViewIds.btnSaveForum);
		type(create.nameEdit, "小红小红");
		type(create.contentEdit, "今天去公园散步，天气很好。");
		// Save checks the title first, then content of at least 10 characters; a failed check
		// shows a toast and no progress dialog.
		save.performClick();
		assertEquals("请填写标题", ShadowToast.getTextOfLatestToast());
		type(create.titleEdit, "周末去哪儿玩");
		create.contentEdit.setText("");
		type(create.contentEdit, "太短了");
		save.performClick();
		assertEquals("内容最少10个字", ShadowToast.getTextOfLatestToast());
		assertFalse(create.progressDialog.isShowing());

		// Input limits drop the extra characters: the name stays at 4, the title goes from 6 + 20
		// = 26 to 25, and the content goes from 3 + 14 × 12 = 171 to 140.
		type(create.nameEdit, "红");
		assertEquals("小红小红", create.nameEdit.getText().toString());
		type(create.titleEdit, "还有二十个字的标题还有二十个字的标题还有");
		assertEquals(25, create.titleEdit.getText().length());
		type(create.contentEdit, "，今天去公园散步，天气很好。".repeat(12));
		assertEquals(140, create.contentEdit.getText().length());

		// This title gets the failure toast, and the screen stays open for a retry.
		create.titleEdit.setText("周末去哪儿玩");
		save.performClick();
		assertTrue(create.progressDialog.isShowing());
		waitFor(() -> !create.progressDialog.isShowing());
		assertEquals("发贴失败，请重试！", ShadowToast.getTextOfLatestToast());
		assertFalse(create.isFinishing());

		// An accepted title finishes the screen with result code 20; passing that result to the
		// forum reloads its first page, with the new thread first and still 15 rows.
		create.titleEdit.setText("新来的朋友报个到");
		save.performClick();
		waitFor(() -> create.isFinishing());
		ShadowActivity shadow = shadowOf(create);
		assertEquals(20, shadow.getResultCode());
		shadowOf(forum).receiveResult(create.getIntent(), shadow.getResultCode(), null);
		waitFor(() -> forum.adapter != null);
		assertEquals("新来的朋友报个到", ((Forum) forum.items.get(0)).getTitle());
		assertEquals(15, forum.items.size());
	}

	@Test
	public void replyIsCheckedPostedAndShownLast() throws Exception {
		MainActivity forum = openForum();
		ForumPostActivity thread = openThread(forum, 3);
		thread.findViewById(ViewIds.btnReply).performClick();
		CreatePostActivity reply = next(thread, CreatePostActivity.class);
		// One character fails the 2-character minimum, but the text is kept, so the later typing
		// appends to it and the reply reads 好同意，周末一起。
		type(reply.contentEdit, "好");
		reply.findViewById(ViewIds.btnSaveForum).performClick();
		assertEquals("内容最少2个字", ShadowToast.getTextOfLatestToast());
		type(reply.nameEdit, "路过的人");
		assertEquals("路过的人", reply.nameEdit.getText().toString());
		type(reply.contentEdit, "同意，周末一起。");
		reply.findViewById(ViewIds.btnSaveForum).performClick();
		waitFor(() -> reply.isFinishing());

		// The reply comes back in the result intent and is added as the last row, checked at once
		// with no wait.
		shadowOf(thread).receiveResult(reply.getIntent(),
				shadowOf(reply).getResultCode(), shadowOf(reply).getResultIntent());
		View last = row(thread.listView, thread.posts.size() - 1);
		assertEquals("路过的人:", text(last, ViewIds.tvName));
		assertEquals("好同意，周末一起。", text(last, ViewIds.tvContent));

		// Built with no intent, the thread screen still fills its list, here with 2 rows.
		ForumPostActivity again = Robolectric.buildActivity(ForumPostActivity.class).setup().get();
		waitFor(() -> again.adapter != null);
		assertEquals(2, again.posts.size());

		// With every answer an error object, the load ends in the no-replies toast, yet a result
		// with code 20 still adds the reply after the topic row.
		answerEverythingWith("{\"detail\":\"Not found.\"}");
		ForumPostActivity bare = Robolectric.buildActivity(ForumPostActivity.class).setup().get();
		waitFor(() -> bare.loading);
		assertEquals("暂无回复！", ShadowToast.getTextOfLatestToast());
		shadowOf(bare).receiveResult(reply.getIntent(), 20, shadowOf(reply).getResultIntent());
		assertEquals("好同意，周末一起。", text(row(bare.listView, 1), ViewIds.tvContent));
	}
}
