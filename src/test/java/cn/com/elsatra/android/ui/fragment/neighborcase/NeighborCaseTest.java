/*
 * Tests the neighbourhood case screens opened from the home shortcut and a community's home page
 * launched through ActivityLauncher. The checks are made against the backend data prepared in
 * setUp. open() takes the activity started from a given one, then runs 500 ms of delayed
 * main-looper work and answers pending requests. Every list read after a launch or tap therefore
 * comes after that settling. The tests read the fragments' adapters directly rather than the
 * rendered rows.
 */
package cn.com.elsatra.android.ui.fragment.neighborcase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.TestSupport;
import cn.com.elsatra.android.ui.activity.MainActivity;
import cn.com.elsatra.android.ui.activity.TouchIconActivity;
import cn.com.elsatra.android.ui.activity.WebViewActivity;
import cn.com.elsatra.android.ui.activity.base.CommonContainerActivity;
import cn.com.elsatra.android.ui.utils.ActivityLauncher;
import cn.com.elsatra.android.ui.utils.SwitchFragmentFactory.UITagConstant;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.StandInBackend;

/** Neighbourhood cases from the home screen (UITAG 32, 33) and a community's home (UITAG 34). */
@RunWith(RobolectricTestRunner.class)
public class NeighborCaseTest {

	private MainActivity main;

	@Before
	public void setUp() {
		TestSupport.backend();
		main = TestSupport.main();
	}

	/**
	 * T is inferred from the caller's assignment, so a wrong type fails with a ClassCastException
	 * there.
	 */
	private static <T extends Activity> T open(Activity from) {
		T next = TestSupport.next(from);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		TestSupport.idle();
		return next;
	}

	@Test
	public void neighbourhoodCases_recommended_search_switchCity_openCommunity() {
		main.findViewById(R.id.tab_case_layout).performClick();
		CommonContainerActivity page = open(main);
		NeighborSearchFragment search = TestSupport.shown(page, NeighborSearchFragment.class);
		// The recommended list shows one community before any search.
		assertEquals(1, search.adapter.getCount());
		assertEquals("珠江花园", search.adapter.listtext.get(0).getName());

		search.searchView.setText("云山");
		search.searchBtn.performClick();
		// The search runs after a delay, so the looper is advanced before the result text is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		TestSupport.idle();
		assertEquals("共1个搜索结果", search.search_result.getText().toString());
		assertEquals("云山雅苑", search.searchListAdapter.getItem(0).getName());

		page.findViewById(R.id.map).performClick();
		// The map button opens the city picker as a new container activity.
		CommonContainerActivity cities = open(page);
		NeighborSelecteCityFragment city = TestSupport.shown(cities, NeighborSelecteCityFragment.class);
		assertEquals(2, city.adapter.getCount());
		// The row at position 2 is the city that the checks below expect the page to switch to.
		city.listViewComponent.getRefreshableView().performItemClick(null, 2, 2);
		// Choosing a city finishes the picker at once. The page updates only after the looper
		// advances.
		assertTrue(cities.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		TestSupport.idle();
		assertEquals("成都", ((TextView) page.findViewById(R.id.map)).getText().toString());
		// After the switch, the search matches nothing in the new city, so searchListAdapter falls
		// back to the hot communities.
		assertEquals("暂无搜索结果，您也可以看看以下热门小区", search.search_result.getText().toString());
		assertEquals("天府新城", search.searchListAdapter.getItem(1).getName());

		ListView list = search.listViewComponent.getRefreshableView();
		// Tapping this row opens the community home screen with the community's id and title in
		// the intent.
		list.performItemClick(null, 2, 0);
		Intent community = shadowOf(page).getNextStartedActivity();
		assertEquals(UITagConstant.UITAG_NEIGHBOR_COMMUNITY_HOME, community.getIntExtra("uiid", -1));
		assertEquals(302, community.getIntExtra("id", -1));
		assertEquals("天府新城", community.getStringExtra("title"));
	}

	@Test
	public void communityHome_roomStyles_floorPlan_matchingCases_likeFromTheCase() {
		// A logged-in user is needed so the like below is stored against an account.
		TestSupport.login(RuntimeEnvironment.getApplication(), "xiaowang");
		Bundle b = new Bundle();
		b.putInt("id", 301);
		b.putString("title", "珠江花园");
		// The community home screen is launched directly, with the id and title it reads from the
		// bundle.
		ActivityLauncher.startContainerActivityNoTitle(main, UITagConstant.UITAG_NEIGHBOR_COMMUNITY_HOME, b);
		CommonContainerActivity page = open(main);
		CommunityHomeFragment home = TestSupport.shown(page, CommunityHomeFragment.class);
		assertEquals("珠江花园", ((TextView) home.getView().findViewById(R.id.guju_title)).getText().toString());
		// The cover flow holds two room styles, and the first style's matching cases are listed
		// first.
		assertEquals(2, home.communityHomeAdapter.getCount());
		assertEquals(2, home.caseAdapter.getCount());
		assertEquals(101, home.caseAdapter.getItem(0).getId());
		assertEquals(1, home.caseAdapter.getItem(0).getState());

		// Tapping a floor plan opens the single-image screen with the plan's image address in the
		// intent.
		home.fancyCoverFlow.performItemClick(null, 0, 0);
		Intent plan = shadowOf(page).getNextStartedActivity();
		assertEquals(TouchIconActivity.class.getName(), plan.getComponent().getClassName());
		assertEquals("http://img.homepics.example/simages/huxing/3101_0_9-.jpg", plan.getStringExtra("house_type_icon"));

		// Selecting the second style reloads the cases matching it after the delay, so the first
		// row becomes case 102.
		home.fancyCoverFlow.setSelection(1);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		TestSupport.idle();
		assertEquals(102, home.caseAdapter.getItem(0).getId());
		assertTrue(!home.caseAdapter.getItem(0).isLiked());

		// The case opens; liking it there marks the row when the list shows again.
		home.listViewComponent.getRefreshableView().performItemClick(null, 2, 0);
		Activity details = TestSupport.next(page);
		details.findViewById(R.id.guju_case_btn_heart_layout).performClick();
		TestSupport.idle();
		// The like is stored in the backend for case 102 and the logged-in user's account.
		assertTrue(StandInBackend.get().likes("project", 102, 3));
		assertTrue(home.caseAdapter.getItem(0).isLiked());

		home.getView().findViewById(R.id.community).performClick();
		// The community button opens a web page.
		assertEquals(WebViewActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
	}
}
