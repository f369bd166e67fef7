/*
 * Tests the strategy screens reached from the home shortcut, starting with the list and its
 * banner. It also covers the stage filter popup, likes in the list and in an article, and the
 * article page with its share, quote, JavaScript tag bridge and comments. It ends with comment
 * likes and keyword search. setUp resets the backend and sets the guide preference; each test
 * builds its own MainActivity through openStrategyList or directly, so logging in first decides
 * what the list shows. Results are checked both on screen and in StandInBackend, where likes are
 * keyed by kind, target id and user id 3 for the logged-in seed user. The tall display qualifier
 * matters because row only scans laid-out list children.
 */
package cn.com.elsatra.android.ui.fragment.strategy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.TestSupport;
import cn.com.elsatra.android.ui.activity.MainActivity;
import cn.com.elsatra.android.ui.activity.WebViewActivity;
import cn.com.elsatra.android.ui.adapter.BaseBannerAdapter;
import cn.com.elsatra.android.ui.dialog.GujuShareDialog;
import cn.com.elsatra.android.ui.utils.ActivityLauncher;
import cn.com.elsatra.android.ui.utils.SwitchFragmentFactory.UITagConstant;
import cn.com.elsatra.android.ui.webjs.GujuAndroidWeb;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torravex.uiframework.view.listview.ListViewComponent;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.backend.StandInBackend;

/** Strategies: the list from the home shortcut, an article, its comments, and keyword / tag search. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class StrategyScreensTest {

	/**
	 * The application context, used for login and preferences before any activity exists.
	 */
	private Context context;

	@Before
	public void setUp() {
		TestSupport.backend();
		context = RuntimeEnvironment.getApplication();
		// Set before any MainActivity is built; commit makes the write synchronous.
		context.getSharedPreferences("tag_guideName", Context.MODE_PRIVATE).edit().putBoolean("tag_isGuide", true).commit();
	}

	@Test
	public void homeShortcutOpensListWithBannerStageFilterAndLike() {
		// Logged in before the list opens, so its like state is that user's.
		TestSupport.login(context, "xiaowang");
		Activity screen = openStrategyList();
		assertEquals("家装攻略", text(screen, R.id.title));
		ListView list = listOf(screen);
		// Four seed articles across all stages.
		assertEquals(4, items(list));
		ViewPager banner = (ViewPager) ((ViewGroup) screen.findViewById(R.id.strategy_banner_scroll_layout)).getChildAt(0);
		// Two banner entries in the seed.
		assertEquals(2, ((BaseBannerAdapter) banner.getAdapter()).getBannerCount());

		// 装修前 -> 装修预算 leaves the one article of that stage
		screen.findViewById(R.id.tab_Before).performClick();
		// The stage choices open in a PopupWindow, reached through the application's latest popup.
		PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		GridView stages = (GridView) pop.getContentView().findViewById(R.id.popupWindow_listview);
		// Two stage choices under 装修前.
		assertEquals(2, stages.getAdapter().getCount());
		// Position 0 is 装修预算.
		stages.performItemClick(null, 0, 0);
		settle();
		// The tab now shows the chosen stage in place of 装修前.
		assertEquals("装修预算", text(screen, R.id.tab_Before));
		assertEquals(1, items(list));
		// 全部 brings every stage back
		screen.findViewById(R.id.tab_Before).performClick();
		// pop still refers to the popup shown again by the tap, so its 全部 entry is tapped.
		TestSupport.withText(pop.getContentView(), "全部").performClick();
		settle();
		assertEquals("装修前", text(screen, R.id.tab_Before));
		assertEquals(4, items(list));

		// xiaowang likes article 201 in the seed: the first tap unlikes it, the second likes it again
		TextView love = (TextView) row(list, "十万元装修两居室的预算清单").findViewById(R.id.guju_item_love);
		assertEquals("1", love.getText().toString());
		love.performClick();
		TestSupport.idle();
		// likes(kind, target, userId): article 201 is no longer liked by user 3.
		assertFalse(StandInBackend.get().likes("strategy", 201, 3));
		assertEquals("0", love.getText().toString());
		love.performClick();
		TestSupport.idle();
		assertTrue(StandInBackend.get().likes("strategy", 201, 3));
		assertEquals("1", love.getText().toString());
	}

	@Test
	public void likeInListWhenLoggedOutOpensLoginAndStoresNothing() {
		Activity screen = openStrategyList();
		// Nobody is logged in, so the like tap starts login.
		row(listOf(screen), "北欧风格的五个要点").findViewById(R.id.guju_item_love).performClick();
		Intent login = shadowOf(screen).getNextStartedActivity();
		assertEquals(UITagConstant.UITAG_LOGIN, login.getIntExtra("uiid", -1));
		// The like was never stored for the logged-in user id.
		assertFalse(StandInBackend.get().likes("strategy", 203, 3));
	}

	@Test
	public void articleLikesSharesQuotesAndOpensTagSearchAndComments() {
		TestSupport.login(context, "xiaowang");
		Activity article = openArticle("北欧风格的五个要点");
		// Read from the fragment page, since the container's title bar also has an R.id.title
		// view.
		assertEquals("北欧风格的五个要点", text(page(article), R.id.title));
		assertEquals("1", text(article, R.id.guju_raiders_heart_num));
		article.findViewById(R.id.guju_raiders_heart_layout).performClick();
		TestSupport.idle();
		// Liking raises the article's count from 1 to 2.
		assertEquals("2", text(article, R.id.guju_raiders_heart_num));
		assertTrue(StandInBackend.get().likes("strategy", 203, 3));

		article.findViewById(R.id.share).performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof GujuShareDialog);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		ShadowDialog.getLatestDialog().dismiss();

		article.findViewById(R.id.free_design).performClick();
		// The clock is advanced before the started intent is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		Intent quote = shadowOf(article).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), quote.getComponent().getClassName());
		// The quote link carries the article id 203.
		assertTrue(quote.getStringExtra("webURL").contains("objectType=2&objectId=203"));

		// the article is the web page; its tag, through the JS bridge, opens the tag search
		WebView page = (WebView) article.findViewById(R.id.webview);
		assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/gonglue/?id=203"));
		((GujuAndroidWeb) shadowOf(page).getJavascriptInterface("GujuAndroidWeb")).onStrategyTag("北欧");
		Activity tag = TestSupport.next(article);
		assertEquals("北欧", text(tag, R.id.title));
		assertEquals(1, items(tagList(tag)));
		// row fails the test when no row shows the title, so this line works as an assertion.
		row(tagList(tag), "北欧风格的五个要点");

		article.findViewById(R.id.guju_raiders_massage).performClick();
		Activity comments = TestSupport.next(article);
		settle();
		// The comment screen is identified by its title.
		assertEquals("评论列表", text(comments, R.id.title));
	}

	@Test
	public void commentsListPostAndLikeOrUnlikeAComment() {
		TestSupport.login(context, "xiaowang");
		Activity article = openArticle("十万元装修两居室的预算清单");
		article.findViewById(R.id.guju_raiders_massage).performClick();
		Activity screen = TestSupport.next(article);
		settle();
		ListView list = listOf(screen);
		// One seed comment on this article.
		assertEquals(1, items(list));

		((EditText) screen.findViewById(R.id.guju_comment_reply_edit)).setText("照着做省了不少钱");
		screen.findViewById(R.id.guju_comment_btn).performClick();
		settle();
		assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
		// Exactly one stored strategy comment by user 3 with this text.
		assertEquals(1, commentsBy(3, "照着做省了不少钱"));
		// The new comment is added to the list, making 1 + 1 = 2.
		assertEquals(2, items(list));

		// Likes are keyed by comment id, so the seed comment's id is looked up from the stored
		// comments.
		long seedComment = 0;
		for (JsonObject c : StandInBackend.get().comments()) {
			if (c.get("content").getAsString().equals("预算表很实用。")) {
				seedComment = c.get("id").getAsLong();
			}
		}
		TextView good = (TextView) row(list, "预算表很实用。").findViewById(R.id.guju_comment_good_number);
		// The first tap likes the comment; the count shows 1.
		good.performClick();
		TestSupport.idle();
		assertTrue(StandInBackend.get().likes("strategyComment", seedComment, 3));
		assertEquals("1", good.getText().toString());
		good.performClick();
		// Waits for the backend and for the list's next layout, which shows the new count.
		for (int i = 0; i < 200 && (StandInBackend.get().likes("strategyComment", seedComment, 3)
				|| !"0".equals(good.getText().toString())); i++) {
			TestSupport.idle();
		}
		assertFalse(StandInBackend.get().likes("strategyComment", seedComment, 3));
		assertEquals("0", good.getText().toString());
	}

	@Test
	public void emptyCommentIsRefused() {
		TestSupport.login(context, "xiaowang");
		Activity article = openArticle("十万元装修两居室的预算清单");
		article.findViewById(R.id.guju_raiders_massage).performClick();
		Activity screen = TestSupport.next(article);
		settle();
		screen.findViewById(R.id.guju_comment_btn).performClick();
		TestSupport.idle();
		assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
		// The empty text was never stored for user 3.
		assertEquals(0, commentsBy(3, ""));
	}

	@Test
	public void keywordSearchShowsMatchesAndOpensTheArticle() {
		Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Bundle search = new Bundle();
		// isSearch true opens the screen in keyword-search mode rather than tag mode.
		search.putBoolean("isSearch", true);
		ActivityLauncher.startContainerActivityNoTitle(main, UITagConstant.UITAG_STRATEGY_SEARCH_OR_TAG, search);
		Activity screen = TestSupport.next(main);
		screen.findViewById(R.id.searchBut).performClick();
		// Searching with an empty box is refused with a toast and loads nothing.
		assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
		assertEquals(0, items(tagList(screen)));

		((EditText) screen.findViewById(R.id.searchEdit)).setText("收纳");
		screen.findViewById(R.id.searchBut).performClick();
		settle();
		ListView list = tagList(screen);
		assertEquals(1, items(list));
		// The "没有更多了" row below the last match opens nothing.
		list.performItemClick(null, list.getCount() - 1, 0);
		assertEquals(null, shadowOf(screen).getNextStartedActivity());
		// Clicking the matching row opens its article.
		clickRow(list, "小户型收纳的七个办法");
		Activity article = TestSupport.next(screen);
		// Read from the fragment page, below the container's title bar.
		assertEquals("小户型收纳的七个办法", text(page(article), R.id.title));
	}

	// ---------------------------------------------------------------- the path the app takes

	private Activity openStrategyList() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		TestSupport.idle();
		main.findViewById(R.id.tab_gonglue_layout).performClick();
		Activity screen = TestSupport.next(main);
		// Lets the list and banner load before the screen is returned.
		settle();
		return screen;
	}

	private Activity openArticle(String title) {
		Activity screen = openStrategyList();
		// The article opens from its row in the list, as a user would open it.
		clickRow(listOf(screen), title);
		Activity article = TestSupport.next(screen);
		settle();
		return article;
	}

	private static void settle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		TestSupport.idle();
	}

	private static String text(Activity screen, int id) {
		// Searches the whole window from the decor view, so title-bar views are found too.
		return text(screen.getWindow().getDecorView(), id);
	}

	private static String text(View in, int id) {
		return ((TextView) in.findViewById(id)).getText().toString();
	}

	/** The screen's own page, below the container's title bar. */
	private static View page(Activity screen) {
		// Assumes the screen's page is the first fragment the manager lists.
		return ((FragmentActivity) screen).getSupportFragmentManager().getFragments().get(0).getView();
	}

	private static ListView listOf(Activity screen) {
		return ((ListViewComponent) screen.findViewById(R.id.listview_component)).getRefreshableView();
	}

	private static ListView tagList(Activity screen) {
		// The tag and search screens use a different pull-to-refresh list than listOf reads.
		return ((PullToRefreshListView) screen.findViewById(R.id.pull_refresh_list)).getRefreshableView();
	}

	private static int items(ListView list) {
		ListAdapter adapter = list.getAdapter();
		if (adapter instanceof HeaderViewListAdapter) {
			adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
		}
		return adapter.getCount();
	}

	private static View row(ListView list, String shown) {
		// Scans only laid-out children, so a row off screen is not found; getChildAt indexes are
		// on-screen, not adapter positions.
		for (int i = 0; i < list.getChildCount(); i++) {
			ArrayList<View> found = new ArrayList<View>();
			list.getChildAt(i).findViewsWithText(found, shown, View.FIND_VIEWS_WITH_TEXT);
			if (!found.isEmpty()) {
				return list.getChildAt(i);
			}
		}
		throw new AssertionError("no row shows " + shown);
	}

	private static void clickRow(ListView list, String shown) {
		View row = row(list, shown);
		// Converts the on-screen row to its adapter position and passes the real item id.
		int position = list.getPositionForView(row);
		list.performItemClick(row, position, list.getItemIdAtPosition(position));
	}

	private static int commentsBy(long userId, String content) {
		int n = 0;
		for (JsonObject c : StandInBackend.get().comments()) {
			// Counts only strategy comments by that user with exactly that content.
			if (c.get("kind").getAsString().equals("strategy") && c.get("userId").getAsLong() == userId
					&& c.get("content").getAsString().equals(content)) {
				n++;
			}
		}
		return n;
	}
}
