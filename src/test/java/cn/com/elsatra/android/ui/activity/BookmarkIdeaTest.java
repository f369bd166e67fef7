/*
 * Each test begins with a seed user logged in and a photo's details opened from the last stretch
 * of the photo library grid, through a parcelled intent. The tests open the collect screen and
 * read which ideabooks are ticked from the shown tick views. They tap rows, make new ideabooks and
 * confirm. Outcomes are checked in StandInBackend's stored ideabooks, in the latest toast and in
 * whether each screen finishes.
 */
package cn.com.elsatra.android.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.TestSupport;
import cn.com.elsatra.android.ui.fragment.photolibrary.PhotoLibraryFragment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torravex.uiframework.view.staggeredgridview.PullToRefreshStaggeredGridView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.backend.StandInBackend;

/** Collecting a photo from its details into the user's ideabooks, old or newly made. */
@RunWith(RobolectricTestRunner.class)
public class BookmarkIdeaTest {

	private Activity details;

	/** xiaowang opens photo 1001 (in his 我的客厅灵感, not in his 卧室) from the photo library. */
	@Before
	public void setUp() {
		TestSupport.backend();
		MainActivity main = TestSupport.main();
		TestSupport.login(main, "xiaowang");
		main.findViewById(R.id.guju_home_tab_gallery).performClick();
		TestSupport.idle();
		// The pull-to-refresh wrapper holds the ListView that actually takes selection and item
		// clicks.
		ListView grid = ((PullToRefreshStaggeredGridView) TestSupport.shown(main, PhotoLibraryFragment.class).getView()
				.findViewById(R.id.grid_view)).getRefreshableView();
		// The grid is moved to its last position and the looper drained before the click. The
		// click passes 17 as both the position and the id.
		grid.setSelection(grid.getCount() - 1);
		TestSupport.idle();
		grid.performItemClick(null, 17, 17);
		// Parcelling gives the details screen its own copies of the extras, as on a device, so
		// later checks on details see only what that screen did.
		details = TestSupport.nextParcelled(main);
	}

	private Activity openCollect() {
		details.findViewById(R.id.collect_layout).performClick();
		return TestSupport.next(details);
	}

	private static ListView list(Activity bookmark) {
		// The id names a container whose first child is the ListView of ideabooks.
		return (ListView) ((ViewGroup) bookmark.findViewById(R.id.guju_list_view)).getChildAt(0);
	}

	/** The names of the ticked ideabooks. */
	private static List<String> ticked(ListView list) {
		List<String> out = new ArrayList<String>();
		for (View tick : TestSupport.views(list, R.id.guju_ideabook_tag)) {
			out.add(((TextView) ((View) tick.getParent()).findViewById(R.id.guju_ideabook_name)).getText().toString());
		}
		return out;
	}

	/**
	 * Climbs from the matching text view to the list's direct child, so that performItemClick
	 * receives the row itself along with its position and id.
	 */
	private static void tap(ListView list, String name) {
		View row = TestSupport.withText(list, name);
		while (row.getParent() != list) {
			row = (View) row.getParent();
		}
		int position = list.getPositionForView(row);
		list.performItemClick(row, position, list.getItemIdAtPosition(position));
		TestSupport.idle();
	}

	/**
	 * Returns the ids of the ideabooks in StandInBackend that belong to user and contain photo. A
	 * book that lists the photo twice would be counted twice.
	 */
	private static List<Long> booksHolding(long photo, long user) {
		List<Long> out = new ArrayList<Long>();
		for (JsonObject book : StandInBackend.get().ideabooks()) {
			for (JsonElement p : book.getAsJsonArray("photos")) {
				if (p.getAsLong() == photo && book.get("userId").getAsLong() == user) {
					out.add(book.get("id").getAsLong());
				}
			}
		}
		return out;
	}

	@Test
	public void collectIntoATickedAndANewIdeabook() {
		Activity bookmark = openCollect();
		ListView list = list(bookmark);
		assertEquals(Arrays.asList("卧室", "我的客厅灵感"), TestSupport.texts(list, R.id.guju_ideabook_name));
		assertEquals(Arrays.asList("我的客厅灵感"), ticked(list));
		// This ticks the second book. The one that already held the photo stays ticked.
		tap(list, "卧室");

		bookmark.findViewById(R.id.guju_ideabook_new).performClick();
		Activity add = TestSupport.next(bookmark);
		((TextView) add.findViewById(R.id.guju_edit_title)).setText("新灵感");
		add.findViewById(R.id.guju_actionbar_right).performClick();
		TestSupport.idle();
		assertTrue(add.isFinishing());
		// The new ideabook comes back ticked in the same list without the screen being reopened.
		assertEquals(Arrays.asList("卧室", "我的客厅灵感", "新灵感"), ticked(list));

		bookmark.findViewById(R.id.guju_ideabook_ok).performClick();
		TestSupport.idle();
		assertEquals("收集成功", ShadowToast.getTextOfLatestToast());
		assertTrue(bookmark.isFinishing());
		// Three books of user 3 now hold photo 1001: the one that held it before, the one ticked
		// here and the new one. The details screen's collect count shows the same 3.
		assertEquals(3, booksHolding(1001, 3).size());
		assertEquals("3", ((TextView) details.findViewById(R.id.photo_collect)).getText().toString());

		// Opened again: all three hold the photo.
		assertEquals(Arrays.asList("新灵感", "卧室", "我的客厅灵感"), ticked(list(openCollect())));
	}

	@Test
	public void nothingNewToSaveAndANamelessIdeabookAreRefused() {
		// The total number of ideabooks is taken first, so the last assertion shows that the
		// refused save created nothing.
		int books = StandInBackend.get().ideabooks().size();
		Activity bookmark = openCollect();
		// Confirming with only the book that already holds the photo is refused, and the screen
		// stays open.
		bookmark.findViewById(R.id.guju_ideabook_ok).performClick();
		TestSupport.idle();
		assertEquals("您已收藏到该灵感集，请勿操作!", ShadowToast.getTextOfLatestToast());
		assertFalse(bookmark.isFinishing());

		bookmark.findViewById(R.id.guju_ideabook_new).performClick();
		Activity add = TestSupport.next(bookmark);
		// Saving with the title left empty is refused before anything is sent.
		add.findViewById(R.id.guju_actionbar_right).performClick();
		TestSupport.idle();
		assertEquals("灵感集名字不能为空", ShadowToast.getTextOfLatestToast());
		assertFalse(add.isFinishing());
		assertEquals(books, StandInBackend.get().ideabooks().size());
	}
}
