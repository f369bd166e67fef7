/*
 * Tests the main activity's cases tab, whose DecorationCaseMainFragment keeps a CaseFragment for
 * showcase cases and a SupervisorFragment for construction sites as child fragments. setUp writes
 * tag_isGuide = true under tag_guideName, builds MainActivity and clicks the cases tab, and each
 * test then reaches the tab's children through child(). The filters run either in the drop-down
 * bar or in separate filter activities, and each narrowed list is checked after a settle. Likes
 * are refused until TestSupport.login runs and the activity is paused and resumed. Their effect is
 * then checked in StandInBackend.get() under user id 3.
 */
package cn.com.elsatra.android.ui.fragment.decorationcase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.TestSupport;
import cn.com.elsatra.android.common.domain.expand.Project;
import cn.com.elsatra.android.ui.activity.MainActivity;
import cn.com.elsatra.android.ui.activity.base.CommonContainerActivity;
import cn.com.elsatra.android.ui.utils.SwitchFragmentFactory.UITagConstant;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.backend.StandInBackend;

/** The cases tab: showcase cases and construction sites, their filters, paging and likes. */
@RunWith(RobolectricTestRunner.class)
public class CaseTabTest {

	private Context context;
	/**
	 * The controller is kept so that a test can pause and resume the activity after logging in.
	 */
	private ActivityController<MainActivity> controller;
	private MainActivity main;

	@Before
	public void setUp() {
		TestSupport.backend();
		context = RuntimeEnvironment.getApplication();
		// commit() writes the flag synchronously, so the value is in place before MainActivity is
		// created on the next line.
		context.getSharedPreferences("tag_guideName", Context.MODE_PRIVATE).edit().putBoolean("tag_isGuide", true).commit();
		// setup() takes the activity through create, start and resume, and makes it visible.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		main = controller.get();
		main.findViewById(R.id.guju_home_tab_case).performClick();
		settle();
	}

	/** Lists load 200 ms after they are asked to refresh. */
	static void settle() {
		TestSupport.idle();
		// 250 ms is more than the 200 ms load delay, so one step is enough for a refresh. The last
		// idle runs the work that the load itself posts.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
		TestSupport.idle();
	}

	private <T extends Fragment> T child(Class<T> cls) {
		// Only the children of DecorationCaseMainFragment are searched, and the first instance of
		// the class wins. A missing child fails the test with the class name instead of a
		// NullPointerException.
		for (Fragment f : main.getSupportFragmentManager().getFragments()) {
			if (f instanceof DecorationCaseMainFragment) {
				for (Fragment c : f.getChildFragmentManager().getFragments()) {
					if (cls.isInstance(c)) {
						return cls.cast(c);
					}
				}
			}
		}
		throw new AssertionError(cls.getSimpleName() + " not shown");
	}

	/** Jumps to the list's end and lets a finger drag it a little, so the list comes to rest there. */
	static void scrollToEnd(ListView list) {
		// The list is first brought to its last page, so that the rows on screen are the final
		// ones.
		list.setSelection(list.getCount() - 1);
		settle();
		// The finger goes down on the lowest row that takes touches.
		int row = list.getChildCount() - 1;
		// A ListView position is the first visible position plus the child index. The loop counts
		// down from the last child until the adapter says the row is enabled.
		while (!list.getAdapter().isEnabled(list.getFirstVisiblePosition() + row)) {
			row--;
		}
		View child = list.getChildAt(row);
		long t = SystemClock.uptimeMillis();
		// The touch lands in the middle of the list's width, at the vertical centre of the chosen
		// row.
		float x = list.getWidth() / 2f, y = (child.getTop() + child.getBottom()) / 2f;
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		// There are five moves, 200 ms apart and 8 px each, and the finger lifts 2000 ms after
		// going down, 40 px below where it started. At that slow pace the list ends where the
		// finger leaves it.
		for (int i = 1; i <= 5; i++) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 200, MotionEvent.ACTION_MOVE, x, y + i * 8, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, x, y + 40, 0));
		settle();
	}

	private static List<String> titles(List<Project> projects) {
		// The titles serve as assertion messages, so a wrong count prints the cases that were
		// actually shown.
		List<String> out = new ArrayList<String>();
		for (Project p : projects) {
			out.add(p.getTitle());
		}
		return out;
	}

	private static void collect(View v, int id, List<View> out) {
		// Matching views are gathered in tree order. The search does not go inside AdapterViews,
		// so a grid with the id is added, but its rows are not searched.
		if (v.getId() == id) {
			out.add(v);
		}
		if (v instanceof ViewGroup && !(v instanceof AdapterView)) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), id, out);
			}
		}
	}

	private static TextView withText(View v, String text) {
		// This is a depth-first search that returns the first TextView whose text matches exactly,
		// or null. Unlike collect, it does enter AdapterViews.
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
			return (TextView) v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				TextView t = withText(((ViewGroup) v).getChildAt(i), text);
				if (t != null) {
					return t;
				}
			}
		}
		return null;
	}

	@Test
	public void browseCases_bannerDropDownFiltersFilterScreenAndPaging() {
		CaseFragment cases = child(CaseFragment.class);
		// The first page has 2 banners and 10 cases.
		assertEquals(2, cases.bannerAdapter.getBannerCount());
		assertEquals(10, cases.projectAdapter.getCount());
		assertEquals("成都120平美式三居", cases.projectAdapter.getItem(0).getTitle());
		// Scrolling to the end loads the second page, whose one case ends paging.
		ListView list = cases.listViewComponent.getRefreshableView();
		scrollToEnd(list);
		assertEquals(11, cases.projectAdapter.getCount());

		// Drop-down: style 宜家 keeps the one Nordic case, and the tab shows the choice.
		withText(cases.getView(), "风格").performClick();
		List<View> grids = new ArrayList<View>();
		collect(cases.getView(), R.id.constellation, grids);
		// The drop-down grids share the id constellation, and the fourth of them in tree order is
		// the style grid. The click at position 9 is the 宜家 choice that the assertions then see.
		GridView style = (GridView) grids.get(3);
		style.performItemClick(null, 9, 9);
		settle();
		assertEquals(titles(cases.projectAdapter.getList()).toString(), 1, cases.projectAdapter.getCount());
		assertEquals("天府新城88平北欧两居", cases.projectAdapter.getItem(0).getTitle());
		assertTrue(withText(cases.getView(), "宜家") != null);
		// The tab now reads 宜家, and clicking it reopens the same grid. Position 0 there brings
		// back the full first page of 10.
		withText(cases.getView(), "宜家").performClick();
		style.performItemClick(null, 0, 0);
		settle();
		assertEquals(10, cases.projectAdapter.getCount());

		// The filter screen: 90-100㎡, 14-20万, 三居, 现代.
		main.findViewById(R.id.tab_screen).performClick();
		SelecteCaseStyleActivity filter = TestSupport.next(main);
		((SeekBar) filter.findViewById(R.id.sensor_sensitivity)).setProgress(43);
		((SeekBar) filter.findViewById(R.id.sensor_sensitivity1)).setProgress(43);
		((Gallery) filter.findViewById(R.id.gallery_text)).setSelection(3);
		((Gallery) filter.findViewById(R.id.gallery)).setSelection(1);
		// Running idle applies the work posted by the SeekBar and Gallery changes before sure is
		// clicked.
		TestSupport.idle();
		filter.findViewById(R.id.sure).performClick();
		// sure finishes the filter activity. The case list only reloads during the settle that
		// follows.
		assertTrue(filter.isFinishing());
		settle();
		assertEquals(titles(cases.projectAdapter.getList()).toString(), 1, cases.projectAdapter.getCount());
		assertEquals("珠江花园95平现代三居", cases.projectAdapter.getItem(0).getTitle());

		// Reset lists every case again; an item opens its details.
		main.findViewById(R.id.tab_screen).performClick();
		filter = TestSupport.next(main);
		// Reset also finishes the filter screen, and the list returns to its unfiltered first page
		// of 10.
		filter.findViewById(R.id.reset).performClick();
		settle();
		assertEquals(10, cases.projectAdapter.getCount());
		// The filter opens again on its defaults, and the drop-down bar's row opens nothing.
		main.findViewById(R.id.tab_screen).performClick();
		filter = TestSupport.next(main);
		// gallery_text was set to 3 before the reset, so reading 2 on a fresh screen shows that
		// the choice was not kept.
		assertEquals(2, ((Gallery) filter.findViewById(R.id.gallery_text)).getSelectedItemPosition());
		filter.finish();
		// Position 1 is the drop-down bar's row and starts nothing. Position 2 is the first case,
		// which is sent as "105".
		list.performItemClick(null, 1, 0);
		assertEquals(null, shadowOf(main).getNextStartedActivity());
		list.performItemClick(null, 2, 0);
		Intent details = shadowOf(main).getNextStartedActivity();
		assertEquals(UITagConstant.UITAG_DECORATION_CASE_DETAILS_MAIN, details.getIntExtra("uiid", -1));
		assertEquals("105", details.getStringExtra("Id"));
	}

	/** The rows show no heart (both row adapters hide it): this is the list's like handler a heart would call. */
	@Test
	public void likeFromCaseList_logsInFirst_thenLikesAndUnlikes() {
		CaseFragment cases = child(CaseFragment.class);
		Project project = cases.projectAdapter.getItem(0);
		// Without a login, the handler returns false and starts the login screen in place of a
		// like.
		assertFalse(cases.onChildViewListener(project));
		assertEquals(UITagConstant.UITAG_LOGIN, shadowOf(main).getNextStartedActivity().getIntExtra("uiid", -1));

		TestSupport.login(context, "xiaowang");
		// After the login is written, pause and resume run the activity's lifecycle again before
		// the handler is tried once more.
		controller.pause().resume();
		assertTrue(cases.onChildViewListener(project));
		TestSupport.idle();
		// 3 is the user id that the backend's like records are checked under for xiaowang.
		long xiaowang = 3;
		assertTrue(StandInBackend.get().likes("project", project.getId(), xiaowang));
		// The list is reloaded so that the re-read project carries the like from the server. If it
		// does not, the message shows the id next to spf.getUserId().
		cases.doubleListViewRefresh();
		settle();
		Project reread = cases.projectAdapter.getItem(0);
		assertTrue(reread.getId() + " " + cases.spf.getUserId(), reread.isLiked());
		// The same handler on a project already liked removes the like, as the backend then shows.
		assertTrue(cases.onChildViewListener(reread));
		TestSupport.idle();
		assertFalse(StandInBackend.get().likes("project", project.getId(), xiaowang));
	}

	@Test
	public void constructionSites_stageAndCityFilters_paging_likeAndDetails() {
		main.findViewById(R.id.tab_Supervisor).performClick();
		settle();
		SupervisorFragment sites = child(SupervisorFragment.class);
		// Construction sites are one page of 3 under the default filter.
		assertEquals(titles(sites.supervisorAdapter.getList()).toString(), 3, sites.supervisorAdapter.getCount());
		scrollToEnd(sites.actualListView);
		// The second page comes back empty and sets isLoadComplete.
		assertTrue("an empty second page ends paging", sites.isLoadComplete);
		// The "没有更多了" row below the last site opens nothing.
		sites.actualListView.performItemClick(null, sites.actualListView.getCount() - 1, 0);
		assertEquals(null, shadowOf(main).getNextStartedActivity());

		main.findViewById(R.id.tab_screen).performClick();
		SelecteOnlineSupervisorStyleActivity filter = TestSupport.next(main);
		GridView stages = (GridView) filter.findViewById(R.id.gridview);
		// Position 3 of the stage grid is chosen, then city row 1, which the next assertion shows
		// is 广州.
		stages.performItemClick(null, 3, 3);
		filter.findViewById(R.id.city).performClick();
		SelecteOnlineSupervisorCityActivity city = TestSupport.next(filter);
		ListView cities = (ListView) city.findViewById(R.id.mListView);
		cities.performItemClick(null, 1, 1);
		TestSupport.idle();
		// Picking a city closes the city list and writes the name into the filter's city button.
		assertEquals("广州", ((TextView) filter.findViewById(R.id.city)).getText().toString());
		filter.findViewById(R.id.sure).performClick();
		settle();
		assertEquals(titles(sites.supervisorAdapter.getList()).toString(), 1, sites.supervisorAdapter.getCount());
		// Stage and city together leave one site.
		assertEquals("云山雅苑140平中式四居", sites.supervisorAdapter.getItem(0).getTitle());

		TestSupport.login(context, "xiaowang");
		controller.pause().resume();
		settle();
		// The one site left is project 104, and it is liked under user 3 after the login and a
		// resume.
		assertTrue(sites.onChildViewListener(sites.supervisorAdapter.getItem(0)));
		TestSupport.idle();
		assertTrue(StandInBackend.get().likes("project", 104, 3));

		// With the filter on, position 1 is that site's row, and the intent that starts its
		// details is checked to open a CommonContainerActivity.
		sites.actualListView.performItemClick(null, 1, 0);
		Intent details = shadowOf(main).getNextStartedActivity();
		assertEquals(UITagConstant.UITAG_DECORATION_CASE_DETAILS_MAIN, details.getIntExtra("uiid", -1));
		assertEquals("104", details.getStringExtra("Id"));
		assertTrue(TestSupport.start(details) instanceof CommonContainerActivity);
	}
}
