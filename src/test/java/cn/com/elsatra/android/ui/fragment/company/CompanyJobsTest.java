/*
 * Drives the decoration-company screens under Robolectric, starting each test from the company
 * list that the main activity's company tab opens. The first test checks the list itself: paging,
 * a sort, a search and a city choice. The second test opens a company and walks its home, cases,
 * activity, team and about tabs in turn, reading the intent each click starts. setUp runs
 * TestSupport.backend() and clears the "fit_profes_event" events before every test. The helpers
 * settle, rows and text are borrowed from DesignerJobsTest, and the local ones wrap the steps both
 * tests share.
 */
package cn.com.elsatra.android.ui.fragment.company;

import static cn.com.elsatra.android.ui.fragment.designer.DesignerJobsTest.rows;
import static cn.com.elsatra.android.ui.fragment.designer.DesignerJobsTest.settle;
import static cn.com.elsatra.android.ui.fragment.designer.DesignerJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.TestSupport;
import cn.com.elsatra.android.common.domain.expand.Cities;
import cn.com.elsatra.android.ui.activity.MainActivity;
import cn.com.elsatra.android.ui.activity.SelectCityActivity;
import cn.com.elsatra.android.ui.activity.WebViewActivity;
import cn.com.elsatra.android.ui.activity.base.CommonContainerActivity;
import cn.com.elsatra.android.ui.dialog.GujuShareDialog;
import cn.com.elsatra.android.ui.fragment.imagebrowser.SlideImageComponent;
import cn.com.elsatra.android.ui.utils.SwitchFragmentFactory.UITagConstant;

import net.duohuo.dhroid.eventbus.EventBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Decoration companies: the list (city, sort, search, paging) and a company's details with its tabs. */
@RunWith(RobolectricTestRunner.class)
public class CompanyJobsTest {

	@Before
	public void setUp() {
		TestSupport.backend();
		// The bus is reached through a static getInstance(), so events under this name are cleared
		// to keep one test's events from reaching the next.
		EventBus.getInstance().clearEvents("fit_profes_event");
	}

	private CommonContainerActivity companyList() {
		// This starts from a fresh main activity. TestSupport.next then returns the activity that
		// the tab click started, and settle lets the list's first load finish before any assertion
		// reads it.
		MainActivity main = TestSupport.main();
		main.findViewById(R.id.tab_company_layout).performClick();
		CommonContainerActivity list = TestSupport.next(main);
		settle();
		return list;
	}

	private static String name(CompanyFragment f, int i) {
		// The name is read from the adapter, not from the ListView, so index 0 is the first
		// company whatever header views the list has.
		return f.companyListAdapter.getItem(i).getCompanyName();
	}

	/** Scrolls to the end of the list as a finger would, so the next page is asked for. */
	private static void scrollToEnd(ListView list) {
		// Jumping to the last row reports no scroll state by itself, so the shadow's scroll
		// listener is handed SCROLL_STATE_IDLE by hand. Each idle runs the work posted by the step
		// before it.
		list.setSelection(list.getCount() - 1);
		TestSupport.idle();
		shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		TestSupport.idle();
	}

	private static void click(AdapterView<?> list, int item) {
		// ListView positions count header views first, so with one header, item 0 is clicked at
		// position 1. Other AdapterViews, such as the grids here, are taken to have no headers.
		int header = list instanceof ListView ? ((ListView) list).getHeaderViewsCount() : 0;
		list.performItemClick(null, header + item, 0);
	}

	private static Intent started(Activity a) {
		// Each call pops one intent from the activity's queue of started intents, so the next call
		// sees the one after it. It returns null once the queue is empty.
		return shadowOf(a).getNextStartedActivity();
	}

	@Test
	public void companyList_pagesSortsSearchesAndFiltersByCity() {
		CommonContainerActivity a = companyList();
		CompanyFragment f = TestSupport.shown(a, CompanyFragment.class);
		ListView lv = f.listViewComponent.getRefreshableView();
		assertEquals("全国", f.citybtn.getText().toString());
		// The first page has 5 rows, and asking for the next one adds a single row, 6 in all.
		assertEquals(5, rows(lv));
		scrollToEnd(lv);
		assertEquals(6, rows(lv));
		assertEquals("广州木棉装饰", name(f, 0));

		// Clicking activity_most reorders the list, so a different company comes first.
		a.findViewById(R.id.activity_most).performClick();
		settle();
		assertEquals("广州岭南家居装饰", name(f, 0));

		f.searchView.setText("成都");
		a.findViewById(R.id.search).performClick();
		settle();
		assertEquals("共3个结果", text(a, R.id.search_result));
		assertEquals(3, rows(lv));

		// The search text is emptied first, so the city choice is not combined with the earlier 成都
		// search.
		f.searchView.setText("");
		f.citybtn.performClick();
		SelectCityActivity picker = TestSupport.next(a);
		ListView cities = (ListView) picker.findViewById(R.id.guju_os_listview);
		// The loop starts after the picker's header views, so i is already a ListView position
		// that both getItem and performItemClick accept. Every row named 广州 is clicked.
		for (int i = cities.getHeaderViewsCount(); i < cities.getAdapter().getCount(); i++) {
			if ("广州".equals(((Cities) cities.getAdapter().getItem(i)).getName())) {
				cities.performItemClick(null, i, 0);
			}
		}
		settle();
		// The picker writes the chosen city back into citybtn, and only the three 广州 companies
		// remain.
		assertEquals("广州", f.citybtn.getText().toString());
		assertEquals(3, rows(lv));
		for (int i = 0; i < 3; i++) {
			assertTrue(name(f, i).startsWith("广州"));
		}
	}

	@Test
	public void companyDetails_tabsAndWhereTheyLead() {
		CommonContainerActivity list = companyList();
		CompanyFragment f = TestSupport.shown(list, CompanyFragment.class);
		click(f.listViewComponent.getRefreshableView(), 0);
		CommonContainerActivity a = TestSupport.next(list);
		settle();
		// Position 0 is the first company on the list, the same 广州木棉装饰 that the list test reads.
		assertEquals("广州木棉装饰", text(a, R.id.company_logo_name));

		// home: designers, activities, contact
		assertEquals("电话：020-88880001", text(a, R.id.about_phone));
		AdapterView<?> designers = (AdapterView<?>) a.findViewById(R.id.gridview);
		assertEquals(2, designers.getAdapter().getCount());
		click(designers, 0);
		// A designer opens in the container screen chosen by the "uiid" extra, not in an activity
		// class of its own.
		assertEquals(UITagConstant.UITAG_DESIGNER_HOME, started(a).getIntExtra("uiid", -1));
		click((AdapterView<?>) a.findViewById(R.id.listview_activity), 0);
		assertEquals("http://127.0.0.1/company/1/activity/1", started(a).getStringExtra("webURL"));

		a.findViewById(R.id.free_layout).performClick();
		settle();
		// Both buttons start web pages, and their URLs differ only in the final src value, which
		// tells the two entries apart. settle runs the looper before the intent is read.
		assertTrue(started(a).getStringExtra("webURL").endsWith("src=app_home_company_freeDes"));
		a.findViewById(R.id.offer_layout).performClick();
		settle();
		assertTrue(started(a).getStringExtra("webURL").endsWith("src=app_home_company_quote"));
		a.findViewById(R.id.share).performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof GujuShareDialog);
		// The dialog is dismissed so that it does not stay over the screen while the tabs are
		// switched.
		ShadowDialog.getLatestDialog().dismiss();

		// cases: the finished ones
		((RadioButton) a.findViewById(R.id.company_tab_case)).setChecked(true);
		// Checking the radio button swaps the shown fragment. settle lets the new tab load before
		// shown() looks for it.
		settle();
		CompanyTabCaseFragment cases = TestSupport.shown(a, CompanyTabCaseFragment.class);
		assertEquals(1, rows(cases.listViewComponent.getRefreshableView()));
		click(cases.listViewComponent.getRefreshableView(), 0);
		Intent detail = started(a);
		assertEquals(UITagConstant.UITAG_DECORATION_CASE_DETAILS_MAIN, detail.getIntExtra("uiid", -1));
		// The case id goes to the details screen as the string "101", not as a number.
		assertEquals("101", detail.getStringExtra("Id"));

		((RadioButton) a.findViewById(R.id.company_tab_activity)).setChecked(true);
		settle();
		CompanyTabActivityFragment activities = TestSupport.shown(a, CompanyTabActivityFragment.class);
		assertEquals(1, rows(activities.listViewComponent.getRefreshableView()));
		click(activities.listViewComponent.getRefreshableView(), 0);
		Intent web = started(a);
		// Unlike the other links, an activity row starts WebViewActivity directly rather than the
		// container.
		assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());

		((RadioButton) a.findViewById(R.id.company_tab_team)).setChecked(true);
		settle();
		CompanyTabTeamFragment team = TestSupport.shown(a, CompanyTabTeamFragment.class);
		assertEquals(2, rows(team.listViewComponent.getRefreshableView()));
		// The grid is looked up in the team tab's own view, because the home tab also has a view
		// with the id gridview, and a.findViewById could return that one.
		AdapterView<?> members = (AdapterView<?>) team.getView().findViewById(R.id.gridview);
		click(members, 0);
		Intent designer = started(a);
		assertEquals(UITagConstant.UITAG_DESIGNER_HOME, designer.getIntExtra("uiid", -1));
		assertEquals("linjian", designer.getStringExtra("profes_name"));

		((RadioButton) a.findViewById(R.id.company_tab_about)).setChecked(true);
		settle();
		CompanyTabAboutFragment about = TestSupport.shown(a, CompanyTabAboutFragment.class);
		assertTrue(((TextView) about.getView().findViewById(R.id.company_name)).getText().toString().endsWith("广州木棉装饰"));
		ViewPager pages = (ViewPager) about.getView().findViewById(R.id.vp_scroll);
		// Page 1 of the about tab's pager holds the photos. getFragment(1) returns the fragment
		// the adapter made for that page.
		pages.setCurrentItem(1);
		settle();
		CompanyAboutPhotoFragment photos = (CompanyAboutPhotoFragment) ((CompanyTabAboutFragment.CommonFragementPagerAdapter) pages
				.getAdapter()).getFragment(1);
		assertEquals(2, photos.companyPhotoAdapter.getCount());
		// onItemClick is called directly with position 1, the second of the 2 photos, so the
		// viewer shows 2 out of /2.
		photos.onItemClick(null, null, 1, 0);
		CommonContainerActivity viewer = TestSupport.next(a);
		TestSupport.shown(viewer, SlideImageComponent.class);
		assertEquals("2", text(viewer, R.id.size));
		assertEquals("/2", text(viewer, R.id.sum));
	}
}
