/*
 * Drives the case details screen and its comments screen through Robolectric, opening each case
 * the way the case list does: a Bundle with the case id goes through ActivityLauncher, and
 * TestSupport hands back the container activity that was started. setUp readies the backend and
 * picks up the main activity that launches every case. The tests click views, advance the main
 * looper in fixed steps so delayed work and animations run, then check the screen's text and
 * adapters as well as the likes and comments recorded in StandInBackend. After TestSupport.login
 * the tests open a fresh page rather than reusing the one that asked for the login.
 */
package cn.com.elsatra.android.ui.fragment.decorationcase.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.TestSupport;
import cn.com.elsatra.android.ui.activity.MainActivity;
import cn.com.elsatra.android.ui.activity.TouchIconActivity;
import cn.com.elsatra.android.ui.activity.WebViewActivity;
import cn.com.elsatra.android.ui.activity.base.CommonContainerActivity;
import cn.com.elsatra.android.ui.dialog.GujuShareDialog;
import cn.com.elsatra.android.ui.fragment.decorationcase.details.adapter.CompleteImageGroupAdapter;
import cn.com.elsatra.android.ui.utils.ActivityLauncher;
import cn.com.elsatra.android.ui.utils.SwitchFragmentFactory.UITagConstant;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.backend.StandInBackend;

/** Case details (UITAG 7) and its comments (UITAG 8), opened as the case list opens them. */
@RunWith(RobolectricTestRunner.class)
public class CaseDetailsTest {

	private Context context;
	private MainActivity main;

	@Before
	public void setUp() {
		// The backend is readied before anything opens; the tests later read and check it through
		// StandInBackend.get().
		TestSupport.backend();
		context = RuntimeEnvironment.getApplication();
		main = TestSupport.main();
	}

	/**
	 * Puts the case id under "Id" as a string with isBanner false; the returned container has not
	 * been settled yet.
	 */
	private CommonContainerActivity openCase(String id) {
		Bundle b = new Bundle();
		b.putString("Id", id);
		b.putBoolean("isBanner", false);
		ActivityLauncher.startContainerActivityNoTitle(main, UITagConstant.UITAG_DECORATION_CASE_DETAILS_MAIN, b);
		return TestSupport.next(main);
	}

	/**
	 * Clicking the comment-count button on a details page starts the comments container, and
	 * settle() lets its delayed list load finish before the caller reads the adapter.
	 */
	private static CommonContainerActivity openComments(Activity details) {
		details.findViewById(R.id.guju_case_btn_heart_massage).performClick();
		CommonContainerActivity comments = TestSupport.next(details);
		settle();
		return comments;
	}

	/** A second of the main looper: a button's ripple (400 ms) and a list's delayed load (200 ms) finish. */
	private static void settle() {
		// Ten 100 ms steps, each followed by a full idle, rather than one jump of a second, so
		// work posted during one step still runs in a later step.
		for (int i = 0; i < 10; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			TestSupport.idle();
		}
	}

	/** A text of the screen's own view (the container's title bar has views with the same ids). */
	private static String text(CommonContainerActivity a, int id) {
		// Any Fragment subclass matches, so the text comes from whichever fragment TestSupport
		// reports as shown.
		return ((TextView) TestSupport.shown(a, Fragment.class).getView().findViewById(id)).getText().toString();
	}

	private static Intent started(Activity a) {
		// Robolectric removes each returned intent from its queue of started activities, so
		// repeated calls walk the starts in order and yield null once nothing more was started.
		return shadowOf(a).getNextStartedActivity();
	}

	@Test
	public void caseDetails_photosByRoom_drawings_like_share_andLinks() {
		// A turn of the screen builds the page again from its intent, with its photo tabs.
		CommonContainerActivity page = Robolectric.buildActivity(CommonContainerActivity.class, openCase("101").getIntent())
				.setup().recreate().get();
		// Lets the recreated page finish its queued work before its views are read.
		TestSupport.idle();
		DecorationCaseDetailsMainFragment details = TestSupport.shown(page, DecorationCaseDetailsMainFragment.class);
		assertEquals("珠江花园95平现代三居", text(page, R.id.title));
		assertEquals("现代", text(page, R.id.stylename));
		// heart_num is the like count and heart_massage the comment count; both read 2 for case
		// 101, and the comments test later sees the second become 3.
		assertEquals("2", text(page, R.id.guju_case_btn_heart_num));
		assertEquals("2", text(page, R.id.guju_case_btn_heart_massage));
		assertEquals("成品图", text(page, R.id.group_title));

		// Photos by room: the finished stage has 客厅 (2 photos) and 厨房 (1), after the introduction row.
		ListView roomList = (ListView) details.frament.getView().findViewById(R.id.listView);
		// The list wraps its adapter in a HeaderViewListAdapter, so the room adapter comes from
		// getWrappedAdapter; its count of 3 is the introduction row plus two rooms, which puts 客厅
		// at position 1.
		CompleteImageGroupAdapter rooms = (CompleteImageGroupAdapter) ((HeaderViewListAdapter) roomList.getAdapter())
				.getWrappedAdapter();
		assertEquals(3, rooms.getCount());
		assertEquals("客厅", rooms.getItem(1).getName());
		assertEquals(2, ((ListView) page.findViewById(R.id.mListView)).getAdapter().getCount());
		// 空间 opens the room list; Robolectric draws no frames, so the screen is drawn while it slides in.
		page.findViewById(R.id.selecte_but).performClick();
		View screen = page.getWindow().getDecorView();
		Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
		// Each 100 ms step is followed by a draw, so the drawer's slide moves on frame by frame
		// and has finished after about a second.
		for (int i = 0; i < 10; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			screen.draw(canvas);
		}
		assertTrue(((DrawerLayout) page.findViewById(R.id.drawer)).isDrawerOpen(Gravity.LEFT));
		// The row is built straight from the adapter rather than taken from the laid-out list, and
		// its nested photo list is then clicked.
		View row = rooms.getView(1, null, roomList);
		ListView photos = (ListView) row.findViewById(R.id.myListview);
		photos.performItemClick(null, 1, 1);
		// Clicking the second photo of 客厅 opens the viewer at position 1 with all three finished
		// photos, 2 from 客厅 plus 1 from 厨房.
		Intent viewer = started(page);
		assertEquals(UITagConstant.UITAG_STRATEGY_DETAILS_LOOK_IMAGE, viewer.getIntExtra("uiid", -1));
		assertEquals(1, viewer.getIntExtra("position", -1));
		assertEquals(3, ((List<?>) viewer.getSerializableExtra("photos")).size());
		assertTrue(TestSupport.start(viewer) instanceof CommonContainerActivity);

		// The drawings of the site before work: 平面方案.
		page.findViewById(R.id.before_icon).performClick();
		TestSupport.idle();
		// before_icon replaces the fragment held in the details screen's frament field, and the
		// group title changes with it.
		assertTrue(details.frament instanceof ConstructionDrawingFragment);
		assertEquals("施工前", text(page, R.id.group_title));

		// Like needs a login; then the count goes up and the next read shows it.
		page.findViewById(R.id.guju_case_btn_heart_layout).performClick();
		// Without a login the like click only starts the login screen; case 105 is then opened
		// with a count of 0.
		assertEquals(UITagConstant.UITAG_LOGIN, started(page).getIntExtra("uiid", -1));
		TestSupport.login(context, "xiaowang");
		page = openCase("105");
		assertEquals("0", text(page, R.id.guju_case_btn_heart_num));
		page.findViewById(R.id.guju_case_btn_heart_layout).performClick();
		TestSupport.idle();
		assertEquals("1", text(page, R.id.guju_case_btn_heart_num));
		assertTrue(StandInBackend.get().likes("project", 105, 3));
		// Reopening case 105 also shows 1, so the count is read back from the backend and not only
		// kept on the clicked page.
		assertEquals("1", text(openCase("105"), R.id.guju_case_btn_heart_num));

		page = openCase("101");
		page.findViewById(R.id.free_design).performClick();
		// The quote page is checked only after settle(), because its start waits on the button's
		// ripple.
		settle();
		Intent quote = started(page);
		assertEquals(WebViewActivity.class.getName(), quote.getComponent().getClassName());
		page.findViewById(R.id.share).performClick();
		Dialog share = ShadowDialog.getLatestDialog();
		assertTrue(share instanceof GujuShareDialog && share.isShowing());
		// Dismissing the dialog leaves the page in front for the clicks that follow.
		share.dismiss();

		page.findViewById(R.id.building).performClick();
		Intent community = started(page);
		assertEquals(UITagConstant.UITAG_NEIGHBOR_COMMUNITY_HOME, community.getIntExtra("uiid", -1));
		// 301 and linjian are the community id and designer name that case 101 carries in the
		// backend data.
		assertEquals(301, community.getIntExtra("id", -1));
		page.findViewById(R.id.user_photo).performClick();
		Intent designer = started(page);
		assertEquals(UITagConstant.UITAG_DESIGNER_HOME, designer.getIntExtra("uiid", -1));
		assertEquals("linjian", designer.getStringExtra("profes_name"));
		page.findViewById(R.id.type_icon).performClick();
		assertEquals(TouchIconActivity.class.getName(), started(page).getComponent().getClassName());
	}

	@Test
	public void caseComments_list_postWithLogin_likeAComment() {
		CommonContainerActivity page = openCase("101");
		CommonContainerActivity comments = openComments(page);
		CaseCommentFragment list = TestSupport.shown(comments, CaseCommentFragment.class);
		// Case 101 starts with two comments, matching the count of 2 on its details page.
		assertEquals(2, list.mAdapter.getCount());
		assertEquals("多层实木板，表面是肤感膜。", list.mAdapter.getItem(0).getContent());

		EditText edit = (EditText) comments.findViewById(R.id.guju_comment_reply_edit);
		edit.setText("柜子很实用");
		comments.findViewById(R.id.guju_comment_btn).performClick();
		// Without a login, sending starts the login screen instead of posting.
		assertEquals(UITagConstant.UITAG_LOGIN, started(comments).getIntExtra("uiid", -1));

		TestSupport.login(context, "xiaowang");
		page = openCase("101");
		comments = openComments(page);
		list = TestSupport.shown(comments, CaseCommentFragment.class);
		edit = (EditText) comments.findViewById(R.id.guju_comment_reply_edit);
		edit.setText("柜子很实用");
		comments.findViewById(R.id.guju_comment_btn).performClick();
		// 300 ms covers the list's 200 ms delayed reload that follows the post.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		TestSupport.idle();
		assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
		// The new comment goes on top: the count goes from 2 to 3, item 0 holds the new text, the
		// input is cleared and the details page behind shows 3.
		assertEquals(3, list.mAdapter.getCount());
		assertEquals("柜子很实用", list.mAdapter.getItem(0).getContent());
		assertEquals("", edit.getText().toString());
		assertEquals("3", text(page, R.id.guju_case_btn_heart_massage));

		// Like the designer's answer.
		long answer = list.mAdapter.getItem(1).getId();
		View row = list.mAdapter.getView(1, null, list.listViewComponent.getRefreshableView());
		row.findViewById(R.id.guju_comment_good_number).performClick();
		TestSupport.idle();
		assertEquals(1, list.mAdapter.getItem(1).getLikeCount());
		assertTrue(StandInBackend.get().likes("projectComment", answer, 3));
		// A reload asked for while the list flings still reloads.
		ListView rows = list.listViewComponent.getRefreshableView();
		// The scroll listener is put into the fling state directly, as the list is not really
		// flung.
		shadowOf(rows).getOnScrollListener().onScrollStateChanged(rows, AbsListView.OnScrollListener.SCROLL_STATE_FLING);
		// The current item is kept so the test can show the reload replaced it with a new object
		// whose like state of 1 comes from the backend.
		Object read = list.mAdapter.getItem(1);
		list.listViewComponent.refreshWithDelay(true);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		TestSupport.idle();
		assertNotSame(read, list.mAdapter.getItem(1));
		assertEquals(1, list.mAdapter.getItem(1).getLikeState());
	}

	@Test
	public void emptyCommentIsRefused() {
		// Logging in first leaves the empty text as the only reason to refuse the post.
		TestSupport.login(context, "xiaowang");
		CommonContainerActivity page = openCase("101");
		CommonContainerActivity comments = openComments(page);
		// Nothing is typed, so the backend's comment count must not change and no activity may
		// start.
		int before = StandInBackend.get().comments().size();
		comments.findViewById(R.id.guju_comment_btn).performClick();
		TestSupport.idle();
		assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
		assertEquals(before, StandInBackend.get().comments().size());
		assertNull(shadowOf(comments).getNextStartedActivity());
	}
}
