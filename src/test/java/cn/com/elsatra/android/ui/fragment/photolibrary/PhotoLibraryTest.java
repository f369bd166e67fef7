/*
 * Exercises the photo library tab of MainActivity against seeded data. It covers the grid's paging
 * of 18 photos at 15 a page, pull-to-refresh, the space filter, the details pager with its share,
 * quote, comment, collect and user actions, and the comments screen with posting. setUp gives each
 * test a fresh backend and MainActivity. openLibrary taps the tab and returns the grid's inner
 * ListView, while library looks the fragment's view up again on each call. Tests reach screens in
 * the order the app opens them (grid, details, comments) and read StandInBackend's stored comments
 * to confirm what was posted.
 */
package cn.com.elsatra.android.ui.fragment.photolibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.TestSupport;
import cn.com.elsatra.android.ui.activity.MainActivity;
import cn.com.elsatra.android.ui.activity.WebViewActivity;
import cn.com.elsatra.android.ui.utils.SwitchFragmentFactory.UITagConstant;

import com.google.gson.JsonObject;
import com.torravex.uiframework.view.imagesbrowser.ReboundViewPager;
import com.torravex.uiframework.view.staggeredgridview.PullToRefreshStaggeredGridView;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.backend.StandInBackend;

/** Tab 2: the photo grid with paging and filters, a photo's details, and its comments. */
@RunWith(RobolectricTestRunner.class)
public class PhotoLibraryTest {

	/**
	 * Rebuilt in setUp, so every test starts on a fresh home screen.
	 */
	private MainActivity main;

	@Before
	public void setUp() {
		TestSupport.backend();
		main = TestSupport.main();
	}

	/** Taps the photo library tab and returns its grid (18 seed photos, 15 a page, newest first). */
	private ListView openLibrary() {
		main.findViewById(R.id.guju_home_tab_gallery).performClick();
		TestSupport.idle();
		// getRefreshableView unwraps the pull-to-refresh widget to the ListView that holds the
		// adapter and takes item clicks.
		return ((PullToRefreshStaggeredGridView) library().findViewById(R.id.grid_view)).getRefreshableView();
	}

	private View library() {
		// Looked up on every call rather than cached, so the view read is always the currently
		// shown fragment's.
		return TestSupport.shown(main, PhotoLibraryFragment.class).getView();
	}

	/** Scrolls the grid to its end, where it loads the next page. */
	private static void scrollToEnd(ListView grid) {
		// With the 18 seed photos, page two adds 3, taking the adapter from 15 to 18.
		grid.setSelection(grid.getCount() - 1);
		TestSupport.idle();
	}

	private static void settle(long millis) {
		// Advances the main looper's clock by millis so delayed posts run, then drains whatever
		// work is left.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
		TestSupport.idle();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static int uiTag(Intent intent) {
		// Container intents carry the target screen's UITagConstant as uiid; -1 is returned when
		// the extra is absent.
		return intent.getIntExtra("uiid", -1);
	}

	@Test
	public void gridPagesRefreshesFiltersAndOpensDetails() {
		ListView grid = openLibrary();
		// Only the first page is loaded: 15 of the 18 seed photos.
		assertEquals(15, grid.getAdapter().getCount());
		scrollToEnd(grid);
		// 15 from page one plus 3 from page two.
		assertEquals(18, grid.getAdapter().getCount());

		// Pulled down at the top: the first page again.
		grid.setSelection(0);
		TestSupport.idle();
		// The gesture goes to the pull-to-refresh wrapper, which detects the pull, not to the
		// inner grid.
		View pull = library().findViewById(R.id.grid_view);
		long t = SystemClock.uptimeMillis();
		// Down near the top at y=10, moves in 20-pixel steps to y=400, then up at 500 ms: a drag
		// long enough to start a refresh, as the count check below shows.
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
		for (int y = 20; y <= 400; y += 20) {
			pull.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 100, 400, 0));
		// One second of looper time lets the refresh finish and its reload land.
		settle(1000);
		// The refresh reloads from page one, so the count falls from 18 back to 15.
		assertEquals(15, grid.getAdapter().getCount());

		// Space filter: 卧室 (the first choice, 不限, is all spaces).
		TestSupport.withText(library(), "空间").performClick();
		TestSupport.idle();
		// The filter panel's grid is found by id only after the tap above has opened it.
		GridView spaces = (GridView) TestSupport.views(library(), R.id.constellation).get(0);
		assertEquals(Arrays.asList("不限", "客厅", "卧室", "厨房餐厅", "卫生间", "户型图"), TestSupport.texts(spaces, R.id.text));
		// Position 2 is 卧室 in the list just checked.
		spaces.performItemClick(spaces.getChildAt(2), 2, 2);
		settle(300);
		// The filter tab now shows the chosen space in place of its label.
		assertNotNull(TestSupport.withText(library(), "卧室"));
		// Four seed photos are bedroom photos.
		assertEquals(4, grid.getAdapter().getCount());

		// The newest bedroom photo is liyezhu's.
		grid.performItemClick(null, 0, 0);
		Activity details = TestSupport.nextParcelled(main);
		assertEquals("liyezhu", text(details, R.id.user_name));
	}

	@Test
	public void detailsPageOnThroughTheLibraryAndLinkOut() {
		ListView grid = openLibrary();
		// Position 14 is the last photo of the first page.
		grid.performItemClick(null, 14, 14);
		Activity details = TestSupport.nextParcelled(main);
		ViewPager pager = (ViewPager) ((ReboundViewPager) details.findViewById(R.id.viewpager)).getOverscrollView();
		// The last loaded photo was opened, so the library has fetched the next page for the pager.
		assertEquals(18, pager.getAdapter().getCount());
		assertEquals(18, grid.getAdapter().getCount());
		assertEquals("linjian", text(details, R.id.user_name));
		assertEquals("0", text(details, R.id.photo_comment));
		// Index 17 is the last of the 18 loaded photos.
		pager.setCurrentItem(17);
		TestSupport.idle();
		// Photo 1001: one comment, in two ideabooks.
		assertEquals("1", text(details, R.id.photo_comment));
		assertEquals("2", text(details, R.id.photo_collect));

		details.findViewById(R.id.share).performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		details.findViewById(R.id.free_design).performClick();
		// getNextStartedActivity removes the intent it returns, so each later call sees the next
		// one started.
		Intent quote = shadowOf(details).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), quote.getComponent().getClassName());
		// The quote link is tagged with the photo page as its source.
		assertTrue(quote.getStringExtra("webURL").contains("/wap_quote?src=app_photo_freeDes"));
		details.findViewById(R.id.comment_layout).performClick();
		Intent comments = shadowOf(details).getNextStartedActivity();
		assertEquals(UITagConstant.UITAG_PHOTO_COMMENT, uiTag(comments));
		// The comments screen is given the photo id as a string extra.
		assertEquals("1001", comments.getStringExtra("Id"));
		// Collecting needs a login.
		details.findViewById(R.id.collect_layout).performClick();
		// Nobody is logged in, so the tap starts the login screen instead of collecting.
		assertEquals(UITagConstant.UITAG_LOGIN, uiTag(shadowOf(details).getNextStartedActivity()));

		details.findViewById(R.id.user_layout).performClick();
		// The user row opens the photo owner's home in the container with the designer-home tag.
		Activity home = TestSupport.next(details);
		assertEquals(UITagConstant.UITAG_DESIGNER_HOME, uiTag(home.getIntent()));
		assertEquals("linjian", text(home, R.id.name));
	}

	@Test
	public void commentsListAndPostAfterLogin() {
		// Logged in before the library opens, so the comment can be posted later in the test.
		TestSupport.login(main, "xiaowang");
		ListView grid = openLibrary();
		// Page two must be loaded for position 17 to exist.
		scrollToEnd(grid);
		grid.performItemClick(null, 17, 17);
		Activity details = TestSupport.nextParcelled(main);
		assertEquals("1", text(details, R.id.photo_comment));
		details.findViewById(R.id.comment_layout).performClick();
		Activity comments = TestSupport.next(details);
		// Gives the comment list time to load before its rows are read.
		settle(300);
		View list = comments.findViewById(R.id.listview_component);
		assertEquals(Arrays.asList("这个收纳墙很好看"), TestSupport.texts(list, R.id.guju_comment_reply));

		((EditText) comments.findViewById(R.id.guju_comment_reply_edit)).setText("很喜欢");
		comments.findViewById(R.id.guju_comment_btn).performClick();
		settle(300);
		assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
		// The new comment is listed first, above the older seed comment.
		assertEquals(Arrays.asList("很喜欢", "这个收纳墙很好看"), TestSupport.texts(list, R.id.guju_comment_reply));
		List<JsonObject> stored = StandInBackend.get().comments();
		JsonObject last = stored.get(stored.size() - 1);
		// Stored as kind photo, target 1001, user id 3 of the logged-in seed user, and the text,
		// joined so one assertion shows all four.
		assertEquals("photo/1001/3/很喜欢", last.get("kind").getAsString() + "/" + last.get("target").getAsLong() + "/"
				+ last.get("userId").getAsLong() + "/" + last.get("content").getAsString());
		// Finishing the comments screen returns to details, whose comment count has been updated
		// from 1 to 2.
		comments.finish();
		TestSupport.idle();
		assertEquals("2", text(details, R.id.photo_comment));
	}

	@Test
	public void emptyCommentIsRefusedAndPostingNeedsLogin() {
		ListView grid = openLibrary();
		grid.performItemClick(null, 0, 0);
		Activity details = TestSupport.nextParcelled(main);
		details.findViewById(R.id.comment_layout).performClick();
		Activity comments = TestSupport.next(details);
		// Counted first so the final check proves nothing was stored.
		int before = StandInBackend.get().comments().size();

		// Send is tapped with the field still empty.
		comments.findViewById(R.id.guju_comment_btn).performClick();
		TestSupport.idle();
		assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
		// The empty check runs before the login check, so no login screen is started yet.
		assertNull(shadowOf(comments).getNextStartedActivity());

		((EditText) comments.findViewById(R.id.guju_comment_reply_edit)).setText("好看");
		comments.findViewById(R.id.guju_comment_btn).performClick();
		TestSupport.idle();
		// With text present but nobody logged in, sending starts login and stores nothing.
		assertEquals(UITagConstant.UITAG_LOGIN, uiTag(shadowOf(comments).getNextStartedActivity()));
		assertEquals(before, StandInBackend.get().comments().size());
	}
}
