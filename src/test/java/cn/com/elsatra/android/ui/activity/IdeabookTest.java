/*
 * Exercises ideabook 603 from two sides: a visitor likes it, follows its owner and comments on it,
 * and the owner renames it, removes and moves photos and deletes it. Both tests reach the book
 * through openBook, which walks from the photo-library grid to a photo, the author's home page and
 * the ideabooks tab, so the book opens through real navigation rather than a direct intent. Each
 * UI step is checked against StandInBackend records read by the small query helpers. settle and
 * waitFor let timed or threaded work finish before the assertions run.
 */
package cn.com.elsatra.android.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.TestSupport;
import cn.com.elsatra.android.ui.fragment.photolibrary.PhotoLibraryFragment;
import cn.com.elsatra.android.ui.utils.SwitchFragmentFactory.UITagConstant;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torravex.uiframework.view.staggeredgridview.PullToRefreshStaggeredGridView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.backend.StandInBackend;

/** linjian's ideabook 收纳案例集 (603: photos 1001, 1004, 1005), seen by another user and edited by its owner. */
@RunWith(RobolectricTestRunner.class)
public class IdeabookTest {

	@Before
	public void setUp() {
		// Each test starts from the same data: book 603 with three photos, one like and no
		// comments, as the first assertions show.
		TestSupport.backend();
	}

	/**
	 * As user: photo library, linjian's photo 1006, its author's home, the ideabooks tab, the book.
	 */
	private static Activity openBook(String user) {
		// The user is logged in on the main activity before the gallery tab opens, so every page
		// that follows loads as that user.
		MainActivity main = TestSupport.main();
		TestSupport.login(main, user);
		main.findViewById(R.id.guju_home_tab_gallery).performClick();
		TestSupport.idle();
		ListView grid = ((PullToRefreshStaggeredGridView) TestSupport.shown(main, PhotoLibraryFragment.class).getView()
				.findViewById(R.id.grid_view)).getRefreshableView();
		// performItemClick needs no real view, so null is passed and the item is chosen by
		// position alone.
		grid.performItemClick(null, 12, 12);
		Activity details = TestSupport.nextParcelled(main);
		details.findViewById(R.id.user_layout).performClick();
		Activity home = TestSupport.next(details);
		// Looper time is advanced so the pager's pages exist before it switches to the third,
		// index 2.
		settle(500);
		((ViewPager) home.findViewById(R.id.vp_scroll)).setCurrentItem(2);
		settle(500);
		// The book card is found by its title text; its image, two parents up, is the part whose
		// click opens the book.
		View card = TestSupport.withText(home.getWindow().getDecorView(), "收纳案例集");
		((View) card.getParent().getParent()).findViewById(R.id.idea_image).performClick();
		return TestSupport.next(home);
	}

	private static void settle(long millis) {
		// Advancing the clock runs delayed posts that plain idling would leave queued; the idle
		// afterwards runs whatever those posts queue.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
		TestSupport.idle();
	}

	/** Runs the main looper until a request sent from a thread of its own has been answered. */
	private static void waitFor(java.util.function.BooleanSupplier done) {
		// Allows up to 100 idle rounds and stops as soon as the condition holds; the assertion
		// fails the test if it never does.
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			TestSupport.idle();
		}
		assertTrue(done.getAsBoolean());
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Returns null once the book is gone, which the delete check relies on.
	 */
	private static JsonObject book(long id) {
		for (JsonObject b : StandInBackend.get().ideabooks()) {
			if (b.get("id").getAsLong() == id) {
				return b;
			}
		}
		return null;
	}

	private static List<Long> photos(JsonObject book) {
		List<Long> out = new ArrayList<Long>();
		for (JsonElement p : book.getAsJsonArray("photos")) {
			out.add(p.getAsLong());
		}
		return out;
	}

	private static int commentsOn603() {
		int n = 0;
		for (JsonObject c : StandInBackend.get().comments()) {
			// Counts only ideabook comments aimed at 603, so comments on other items in the data
			// leave the count unchanged.
			if (c.get("kind").getAsString().equals("ideabook") && c.get("target").getAsLong() == 603) {
				n++;
			}
		}
		return n;
	}

	@Test
	public void anotherUserLikesFollowsAndComments() {
		Activity book = openBook("zhanggong");
		assertEquals("收纳案例集", text(book, R.id.guju_actionbar_middle));
		assertEquals("linjian", text(book, R.id.name));
		assertEquals("设计师整理的收纳方案", text(book, R.id.guju_ideabook_des));
		assertEquals("1", text(book, R.id.guju_love));
		// A visitor who is not the owner sees no edit button.
		assertEquals(View.GONE, book.findViewById(R.id.guju_actionbar_right).getVisibility());
		// The owner's avatar and the three photos; a photo opens the image viewer at that photo.
		List<View> photos = TestSupport.views(book.findViewById(R.id.guju_zrcListView), R.id.icon);
		// Index 2 skips the avatar at index 0 and is the second photo, which is why the viewer
		// must open at position 1.
		assertEquals(4, photos.size());
		photos.get(2).performClick();
		TestSupport.idle();
		android.content.Intent viewer = shadowOf(book).getNextStartedActivity();
		assertEquals(UITagConstant.UITAG_STRATEGY_DETAILS_LOOK_IMAGE, viewer.getIntExtra("uiid", -1));
		assertEquals(1, viewer.getIntExtra("position", -1));

		book.findViewById(R.id.guju_love_layout).performClick();
		// The like shows after a delay; 700 ms of looper time lets the count go from 1 to 2.
		settle(700);
		assertEquals("2", text(book, R.id.guju_love));
		assertTrue(StandInBackend.get().likes("ideabook", 603, 4));
		book.findViewById(R.id.guju_tv_guanzu).performClick();
		TestSupport.idle();
		assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
		// Following from the book follows its owner.
		assertTrue(StandInBackend.get().follows(4, 1));

		book.findViewById(R.id.guju_comment_layout).performClick();
		Activity comments = TestSupport.next(book);
		assertEquals("评论", text(comments, R.id.guju_actionbar_middle));
		// The write button opens a dialog rather than a new screen.
		comments.findViewById(R.id.guju_tag).performClick();
		Dialog write = ShadowDialog.getLatestDialog();
		((TextView) write.findViewById(R.id.guju_comment_ed)).setText("收藏了");
		write.findViewById(R.id.guju_sif).performClick();
		TestSupport.idle();
		// The title carries the count once a comment exists and drops it again at zero, which the
		// delete check below waits for.
		assertEquals("评论(1)", text(comments, R.id.guju_actionbar_middle));
		assertEquals(Arrays.asList("收藏了"), TestSupport.texts(comments.getWindow().getDecorView(), R.id.tv_comment));
		assertEquals(1, commentsOn603());

		// My own comment offers to delete it.
		View card = TestSupport.withText(comments.getWindow().getDecorView(), "收藏了");
		// The click handler sits on an ancestor of the text, so the loop climbs until it reaches a
		// view that has a listener.
		while (!card.hasOnClickListeners()) {
			card = (View) card.getParent();
		}
		card.performClick();
		Dialog choice = ShadowDialog.getLatestDialog();
		assertEquals("删除评论", ((TextView) choice.findViewById(R.id.guju_remove_ideabook)).getText().toString());
		choice.findViewById(R.id.guju_remove_ideabook).performClick();
		// The deletion is answered off the main thread, so both the stored count and the title are
		// polled.
		waitFor(() -> commentsOn603() == 0 && text(comments, R.id.guju_actionbar_middle).equals("评论"));
		assertNull(TestSupport.withText(comments.getWindow().getDecorView(), "收藏了"));
	}

	@Test
	public void ownerEditsMovesRemovesAndDeletes() {
		Activity book = openBook("linjian");
		// The owner's edit button, hidden from visitors, switches the screen into edit mode.
		book.findViewById(R.id.guju_actionbar_right).performClick();
		TestSupport.idle();
		assertEquals("编辑灵感集", text(book, R.id.guju_actionbar_middle));

		book.findViewById(R.id.guju_header_idea_title_layout).performClick();
		Activity title = TestSupport.next(book);
		((TextView) title.findViewById(R.id.guju_edit_title)).setText("收纳方案");
		title.findViewById(R.id.guju_actionbar_right).performClick();
		// Each edit screen saves and returns; the header must then show both new values, and the
		// backend must hold them.
		TestSupport.idle();
		book.findViewById(R.id.guju_header_idea_des_layout).performClick();
		Activity des = TestSupport.next(book);
		((TextView) des.findViewById(R.id.guju_edit_des)).setText("小户型收纳");
		des.findViewById(R.id.guju_actionbar_right).performClick();
		TestSupport.idle();
		assertEquals("收纳方案", text(book, R.id.guju_header_idea_title));
		assertEquals("小户型收纳", text(book, R.id.guju_header_idea_des));
		assertEquals("收纳方案/小户型收纳", book(603).get("title").getAsString() + "/" + book(603).get("description").getAsString());

		// Photos in the edit grid: tick one and remove it.
		View grid = book.findViewById(R.id.guju_zrc_listview);
		// In edit mode a tap ticks a photo for selection instead of opening it.
		TestSupport.views(grid, R.id.icon).get(0).performClick();
		TestSupport.idle();
		book.findViewById(R.id.guju_remove).performClick();
		// Removal is confirmed in a dialog; photo 1001 goes, and the grid drops from three icons
		// to two.
		ShadowDialog.getLatestDialog().findViewById(R.id.guju_remove_ideabook).performClick();
		TestSupport.idle();
		assertEquals(Arrays.asList(1004L, 1005L), photos(book(603)));
		assertEquals(2, TestSupport.views(grid, R.id.icon).size());

		// Tick the next and move it into a new ideabook.
		TestSupport.views(grid, R.id.icon).get(0).performClick();
		TestSupport.idle();
		book.findViewById(R.id.guju_move).performClick();
		Activity move = TestSupport.next(book);
		move.findViewById(R.id.guju_ideabook_new).performClick();
		Activity add = TestSupport.next(move);
		((TextView) add.findViewById(R.id.guju_edit_title)).setText("厨房");
		add.findViewById(R.id.guju_actionbar_right).performClick();
		// 2100 ms of looper time covers the delayed close of the move screen.
		settle(2100);
		assertEquals("移动图片成功", ShadowToast.getTextOfLatestToast());
		assertTrue(move.isFinishing());
		assertEquals(Arrays.asList(1005L), photos(book(603)));
		// New ideabooks are appended, so the last entry is the one just made.
		JsonObject kitchen = StandInBackend.get().ideabooks().get(StandInBackend.get().ideabooks().size() - 1);
		assertEquals("厨房" + Arrays.asList(1004L), kitchen.get("title").getAsString() + photos(kitchen));
		assertEquals(1, TestSupport.views(grid, R.id.icon).size());

		book.findViewById(R.id.guju_edit_ideabook_foot).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.guju_remove_ideabook).performClick();
		// The delete reply finishes the book screen later, so the test polls for it.
		waitFor(() -> book.isFinishing());
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertNull(book(603));
	}
}
