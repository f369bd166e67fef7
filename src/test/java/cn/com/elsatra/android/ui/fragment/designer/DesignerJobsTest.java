/*
 * Robolectric tests that drive the designer screens by real taps and compare what they show with
 * the users held by the backend that TestSupport.backend() prepares. Each flow starts either from
 * the main screen's designer tab through designerList() or from ActivityLauncher through
 * designerHome(). Views change only after the main looper's delayed work runs and pending requests
 * answer, so every check after a tap or launch follows settle() or TestSupport.idle(). The chosen
 * city is kept in UserPrefs and sent on the EventBus. setUp clears that event so a choice made in
 * one test does not reach the next.
 */
package cn.com.elsatra.android.ui.fragment.designer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.TestSupport;
import cn.com.elsatra.android.common.domain.expand.Cities;
import cn.com.elsatra.android.common.prefs.UserPrefs;
import cn.com.elsatra.android.ui.activity.MainActivity;
import cn.com.elsatra.android.ui.activity.SelectCityActivity;
import cn.com.elsatra.android.ui.activity.WebViewActivity;
import cn.com.elsatra.android.ui.activity.base.CommonContainerActivity;
import cn.com.elsatra.android.ui.dialog.GujuShareDialog;
import cn.com.elsatra.android.ui.utils.ActivityLauncher;
import cn.com.elsatra.android.ui.utils.SwitchFragmentFactory.UITagConstant;

import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import net.duohuo.dhroid.eventbus.EventBus;

import standin.backend.StandInBackend;

/** Designers: the list by city, the city picker, a designer's home page and its tabs, and the verification info. */
@RunWith(RobolectricTestRunner.class)
public class DesignerJobsTest {

	private Context context;

	@Before
	public void setUp() {
		TestSupport.backend();
		// The application context is used for UserPrefs reads and writes and for logging in.
		context = RuntimeEnvironment.getApplication();
		// a city chosen in an earlier test would be replayed to the lists
		EventBus.getInstance().clearEvents("fit_profes_event");
	}

	/** Lets delayed loads (200 ms) and ripples (400 ms) run, then their requests answer. */
	public static void settle() {
		// Advancing the paused main looper's clock by 500 ms fires every runnable posted with a
		// shorter delay. The idle that follows lets the requests those runnables started deliver
		// their answers, so the order of the two calls matters.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		TestSupport.idle();
	}

	/**
	 * Counts only the data rows. For example, an adapter count of 7 with one header and one footer
	 * gives 5.
	 */
	public static int rows(ListView list) {
		return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	public static String text(Activity a, int id) {
		// Throws if the id is missing from the layout or is not a TextView, which fails the test
		// at the lookup.
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Seed designers in a city ("" for all). */
	private static int designers(String city) {
		// Expected row counts come from the backend's current users rather than fixed numbers, so
		// changes to that data do not break the tests.
		int n = 0;
		for (JsonObject u : StandInBackend.get().users()) {
			// Only users whose userType is 1 count. An empty city matches every such user, which
			// is how the whole-country list is checked.
			if (u.get("userType").getAsInt() == 1 && (city.isEmpty() || city.equals(u.get("city").getAsString()))) {
				n++;
			}
		}
		return n;
	}

	private CommonContainerActivity designerList() {
		MainActivity main = TestSupport.main();
		main.findViewById(R.id.tab_designer_layout).performClick();
		// TestSupport.next hands back the activity that the tab click started from main.
		CommonContainerActivity list = TestSupport.next(main);
		// The list loads after a delay, so it is settled before any caller reads it.
		settle();
		return list;
	}

	/** A designer's home page, opened the way the app opens it. */
	public static CommonContainerActivity designerHome(String name) {
		MainActivity main = TestSupport.main();
		ActivityLauncher.startDesignerHomeActivity(main, name);
		// The launcher starts a container activity from main, and TestSupport.next picks it up.
		CommonContainerActivity home = TestSupport.next(main);
		settle();
		return home;
	}

	@Test
	public void designerList_allCitiesThenItemOpensDesignerHome() {
		CommonContainerActivity list = designerList();
		DesignerFragment f = TestSupport.shown(list, DesignerFragment.class);
		// With no city stored, the city button shows the whole-country label.
		assertEquals("全国", f.citybtn.getText().toString());
		ListView lv = f.listViewComponent.getRefreshableView();
		// The list must hold every designer across all cities.
		assertEquals(designers(""), rows(lv));
		String first = f.mAdapter.getItem(0).getUserName();
		// Position 1 is the adapter's first designer because one header row sits ahead of it. The
		// test then expects the opened home page to show that designer's name.
		lv.performItemClick(null, 1, 0);
		CommonContainerActivity home = TestSupport.next(list);
		settle();
		assertEquals(first, text(home, R.id.name));
	}

	@Test
	public void cityPicker_choiceFiltersDesignersAndIsStored() {
		CommonContainerActivity list = designerList();
		DesignerFragment f = TestSupport.shown(list, DesignerFragment.class);
		f.citybtn.performClick();
		SelectCityActivity picker = TestSupport.next(list);
		ListView cities = (ListView) picker.findViewById(R.id.guju_os_listview);
		// The picker offers two cities.
		assertEquals(2, rows(cities));
		// The loop searches by name, past the header rows, so the test does not depend on the
		// order of the cities.
		for (int i = cities.getHeaderViewsCount(); i < cities.getAdapter().getCount(); i++) {
			if ("成都".equals(((Cities) cities.getAdapter().getItem(i)).getName())) {
				cities.performItemClick(null, i, 0);
			}
		}
		// Picking a city finishes the picker at once. The list reloads only after the settle that
		// follows.
		assertTrue(picker.isFinishing());
		settle();
		assertEquals("成都", f.citybtn.getText().toString());
		// The choice is also stored, so the next list opens filtered by it.
		assertEquals("成都", UserPrefs.getInstance(context).getLocationCity());
		assertEquals(designers("成都"), rows(f.listViewComponent.getRefreshableView()));
	}

	@Test
	public void cityPicker_wholeCountryListsEveryCity() {
		// A city is stored before the list opens, so its first load is already filtered.
		UserPrefs.getInstance(context).setLocationCity("广州");
		CommonContainerActivity list = designerList();
		DesignerFragment f = TestSupport.shown(list, DesignerFragment.class);
		assertEquals(designers("广州"), rows(f.listViewComponent.getRefreshableView()));
		f.citybtn.performClick();
		SelectCityActivity picker = TestSupport.next(list);
		// The whole-country button stores the whole-country label and lifts the filter without any
		// list tap.
		picker.findViewById(R.id.guju_os_whole_country).performClick();
		settle();
		assertEquals("全国", UserPrefs.getInstance(context).getLocationCity());
		assertEquals(designers(""), rows(f.listViewComponent.getRefreshableView()));
	}

	@Test
	public void designerHome_profileTabsCallShareAndFreeDesign() {
		CommonContainerActivity a = designerHome("linjian");
		DesignerHomeFragment home = TestSupport.shown(a, DesignerHomeFragment.class);
		assertEquals("linjian", text(a, R.id.name));
		// This layout is visible on another designer's home page. On one's own page it is GONE, as
		// shown in the last test.
		assertEquals(View.VISIBLE, a.findViewById(R.id.send_add_layout).getVisibility());
		DesignerHomeFragment.CommonFragementPagerAdapter tabs = (DesignerHomeFragment.CommonFragementPagerAdapter) home.viewPager
				.getAdapter();
		// Each tab title is the count from the loaded summary, a newline, then the tab's word.
		assertEquals(home.summary.getProjectNum() + "\n案例", tabs.getPageTitle(0).toString());
		// the tab shows the count and the word on two lines (a line past its maximum is cut off)
		TextView firstTab = (TextView) ((ViewGroup) ((ViewGroup) a.findViewById(R.id.tabs)).getChildAt(0)).getChildAt(0);
		assertEquals(2, Math.min(firstTab.getLineCount(), firstTab.getMaxLines()));
		// Each tab's adapter is compared with the count in the same summary. The idea tab is
		// checked only for being non-empty.
		assertEquals(home.summary.getProjectNum(), ((DesignerCaseFragment) tabs.getFragment(0)).projectAdapter.getCount());
		assertEquals(home.summary.getStrategyNum(), ((DesignerStrategyFragment) tabs.getFragment(1)).strategyAdapter.getCount());
		assertEquals(home.summary.getIdeabookNum() > 0, ((DesignerIdeaFragment) tabs.getFragment(2)).mAdapter.getCount() > 0);
		// The photo tab holds at most five items. For example, 8 photos in the summary give 5
		// rows.
		assertEquals(Math.min(home.summary.getPhotoNum(), 5), ((DesignerShareFragment) tabs.getFragment(3)).mAdapter.getCount());
		// This check keeps the case-count comparison from passing trivially as 0 == 0.
		assertTrue(home.summary.getProjectNum() > 0);

		// The call layout opens a dialog that shows the service number. The dialog is dismissed so
		// the share dialog becomes the latest one.
		a.findViewById(R.id.guju_sif_layout).performClick();
		Dialog call = ShadowDialog.getLatestDialog();
		assertTrue(call.isShowing());
		assertEquals("4000-000-000", ((TextView) call.findViewById(R.id.tv_messag2)).getText().toString());
		call.dismiss();
		a.findViewById(R.id.share).performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof GujuShareDialog);
		ShadowDialog.getLatestDialog().dismiss();

		a.findViewById(R.id.free_design).performClick();
		// The button's action runs only after its ripple, so the started intent is read after
		// settling.
		settle();
		Intent web = shadowOf(a).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
		assertTrue(web.getStringExtra("webURL").endsWith("src=app_designer_freeDes"));

		ListView cases = ((DesignerCaseFragment) tabs.getFragment(0)).listViewComponent.getRefreshableView();
		// The first case row past the headers opens the case details container screen.
		cases.performItemClick(null, cases.getHeaderViewsCount(), 0);
		assertEquals(UITagConstant.UITAG_DECORATION_CASE_DETAILS_MAIN, shadowOf(a).getNextStartedActivity().getIntExtra("uiid", -1));
	}

	private static boolean showsFollowed(Activity a) {
		// Index 0 of getCompoundDrawables is the left drawable.
		Drawable icon = ((TextView) a.findViewById(R.id.add_follow)).getCompoundDrawables()[0];
		// A matching constant state means the left icon was loaded from follow_cancel, which is
		// the icon shown while the designer is followed.
		return icon.getConstantState() == a.getResources().getDrawable(R.drawable.follow_cancel).getConstantState();
	}

	@Test
	public void follow_asksForLoginFirst_thenFollowAndUnfollowAreStored() {
		CommonContainerActivity a = designerHome("zhanggong");
		a.findViewById(R.id.add_follow).performClick();
		// When logged out, tapping follow starts the login screen instead of following.
		assertEquals(UITagConstant.UITAG_LOGIN, shadowOf(a).getNextStartedActivity().getIntExtra("uiid", -1));

		TestSupport.login(context, "xiaowang");
		// The home page is reopened after login so that it loads the follow state for the
		// logged-in user.
		a = designerHome("zhanggong");
		assertFalse(showsFollowed(a));
		a.findViewById(R.id.add_follow).performClick();
		TestSupport.idle();
		// The backend now records the follow, and the icon switches to the followed state.
		assertTrue(StandInBackend.get().follows(3, 4));
		assertTrue(showsFollowed(a));

		// xiaowang follows linjian in the seed data
		a = designerHome("linjian");
		assertTrue(showsFollowed(a));
		a.findViewById(R.id.add_follow).performClick();
		// The unfollow may take several idle rounds to reach the backend. The loop stops once it
		// does, and the 100-round bound makes a stuck unfollow fail the assertion below instead of
		// hanging.
		for (int i = 0; i < 100 && StandInBackend.get().follows(3, 1); i++) {
			TestSupport.idle();
		}
		assertFalse(StandInBackend.get().follows(3, 1));
		assertFalse(showsFollowed(a));
	}

	@Test
	public void ownHomeShowsVerificationInfo() {
		TestSupport.login(context, "linjian");
		CommonContainerActivity a = designerHome("linjian");
		// On one's own home page the bottom follow and booking layout is hidden.
		assertEquals(View.GONE, a.findViewById(R.id.send_add_layout).getVisibility());
		a.findViewById(R.id.auth_info).performClick();
		CommonContainerActivity info = TestSupport.next(a);
		// The verification page's fields must match this user's record in the backend.
		JsonObject u = StandInBackend.get().user("linjian");
		assertEquals(u.get("realName").getAsString(), text(info, R.id.name));
		assertEquals(u.get("companyName").getAsString(), text(info, R.id.company));
		assertEquals(u.get("designYear").getAsString(), text(info, R.id.years));
	}
}
