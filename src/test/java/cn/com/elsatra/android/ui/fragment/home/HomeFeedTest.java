/*
 * Tests the home tab's fragment by tapping its banner, lists, shortcut icons and links, then
 * checking which screen each tap starts against the backend's seed data. opened() reduces the next
 * started intent to one string: "uiid N" for container screens, or the activity's simple name and
 * its webURL otherwise. This lets a single assertEquals cover both kinds of screen. Each
 * getNextStartedActivity call consumes one recorded intent, so every tap must be followed by
 * exactly one read before the next tap.
 */
package cn.com.elsatra.android.ui.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.TestSupport;
import cn.com.elsatra.android.common.domain.expand.Project;
import cn.com.elsatra.android.ui.activity.MainActivity;
import cn.com.elsatra.android.ui.activity.WebViewActivity;
import cn.com.elsatra.android.ui.fragment.decorationcase.DecorationCaseMainFragment;
import cn.com.elsatra.android.ui.fragment.decorationcase.adapter.CaseBannerAdapter;
import cn.com.elsatra.android.ui.fragment.photolibrary.PhotoLibraryFragment;
import cn.com.elsatra.android.ui.fragment.product.ProductMainFragment;
import cn.com.elsatra.android.ui.utils.SwitchFragmentFactory.UITagConstant;

import com.torravex.uiframework.view.listview.ListViewComponent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.StandInBackend;

/** The home tab: banner, shortcut icons, strategy picks, photo strip, the case list and the "more" links. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {

	private MainActivity main;
	private View home;

	@Before
	public void setUp() {
		TestSupport.backend();
		main = TestSupport.main();
		// The home tab's fragment is found by its tag, and its view is kept for every lookup in
		// the tests.
		home = main.getSupportFragmentManager().findFragmentByTag("main_tab_0").getView();
	}

	/** The screen the last tap asked for: its UITAG, or its activity's simple name and page. */
	private String opened() {
		Intent intent = shadowOf(main).getNextStartedActivity();
		// The regex strips everything up to the last dot, so "a.b.WebViewActivity" becomes
		// "WebViewActivity". An intent with no webURL ends in "null".
		return intent.hasExtra("uiid") ? "uiid " + intent.getIntExtra("uiid", -1)
				: intent.getComponent().getClassName().replaceAll(".*\\.", "") + " " + intent.getStringExtra("webURL");
	}

	private void tap(int id) {
		home.findViewById(id).performClick();
		// Idling lets the click's posted work and requests finish before the started intent is
		// read.
		TestSupport.idle();
	}

	private static void tapItem(AdapterView<?> list, int position) {
		// The adapter's real item id is passed so listeners that read the id receive the same
		// value the app would.
		list.performItemClick(null, position, list.getItemIdAtPosition(position));
	}

	@Test
	public void feedShowsSeedDataAndItsEntriesOpenTheirScreens() {
		// banner: the two home banners, the one shown first opens its case (103)
		ViewPager banner = (ViewPager) ((ViewGroup) home.findViewById(R.id.strategy_banner_scroll_layout)).getChildAt(0);
		assertEquals(2, ((CaseBannerAdapter) banner.getAdapter()).getBannerCount());
		// A ViewPager keeps neighbouring pages laid out too. The page whose left edge equals
		// scrollX is the one on screen, so only that page's image is tapped.
		for (int i = 0; i < banner.getChildCount(); i++) {
			if (banner.getChildAt(i).getLeft() == banner.getScrollX()) {
				banner.getChildAt(i).findViewById(R.id.imageview).performClick();
			}
		}
		Intent project = shadowOf(main).getNextStartedActivity();
		assertEquals(UITagConstant.UITAG_DECORATION_CASE_DETAILS_MAIN, project.getIntExtra("uiid", -1));
		assertEquals("103", project.getStringExtra("Id"));
		// strategy picks: the three latest strategies, a row opens its article
		AdapterView<?> strategies = (AdapterView<?>) home.findViewById(R.id.homeStrategyList);
		assertEquals(3, strategies.getCount());
		tapItem(strategies, 0);
		// The first strategy row opens container screen 0.
		assertEquals("uiid 0", opened());
		// photo strip: the five featured photos, a photo opens the image viewer at its place
		AdapterView<?> photos = (AdapterView<?>) home.findViewById(R.id.horizontallistview);
		assertEquals(5, photos.getAdapter().getCount());
		tapItem(photos, 1);
		Intent viewer = shadowOf(main).getNextStartedActivity();
		assertEquals(UITagConstant.UITAG_STRATEGY_DETAILS_LOOK_IMAGE, viewer.getIntExtra("uiid", -1));
		assertEquals(1, viewer.getIntExtra("position", -1));
		// case list: the five published cases, those with a VR tour first
		ListView cases = ((ListViewComponent) home.findViewById(R.id.listview_component)).getRefreshableView();
		// Position 2 holds the first case because two rows sit ahead of the adapter's items. VR
		// cases are listed first, so it has vrType 1.
		Project first = (Project) cases.getItemAtPosition(2);
		assertEquals(1, first.getVrType());
		tapItem(cases, 2);
		// A VR case opens a web activity with the case id appended to the page address.
		assertEquals("X5WebViewActivity http://vrapp.home-app.example/src/dist/html/caseDetails.html?id=" + first.getId(), opened());
		tapItem(cases, 4);
		// A later row opens a container screen rather than a web page.
		assertEquals("uiid 7", opened());
		// shortcut icons
		int[] icons = { R.id.tab_company_layout, R.id.tab_case_layout, R.id.tab_case_vr_layout, R.id.tab_gonglue_layout,
				R.id.tab_designer_layout };
		String[] screens = { "uiid 40", "uiid 32", "uiid 42", "uiid 43", "uiid 36" };
		// icons and screens are parallel arrays. Each icon's tap must start the screen at the same
		// index.
		for (int i = 0; i < icons.length; i++) {
			tap(icons[i]);
			assertEquals(screens[i], opened());
		}
		tap(R.id.tab_offer_layout);
		// The quote icon's activity is actually started so that its title can be read.
		WebViewActivity quote = TestSupport.next(main);
		assertEquals("装修报价", ((TextView) quote.findViewById(R.id.title)).getText().toString());
		tap(R.id.tab_vr);
		assertEquals("WebViewActivity http://127.0.0.1/pages/vr.html", opened());
		// "more" links and the steward icon switch the bottom tab
		tap(R.id.photo_more);
		assertShown(PhotoLibraryFragment.class);
		// Each link is tapped from the home tab, so the bottom bar returns to it before the next
		// tap.
		main.selectBottomBarItem(MainActivity.INDEX_HOME);
		tap(R.id.case_more);
		assertShown(DecorationCaseMainFragment.class);
		main.selectBottomBarItem(MainActivity.INDEX_HOME);
		tap(R.id.tab_steward);
		assertShown(ProductMainFragment.class);
	}

	@Test
	public void vrIconOpensNothingWhenTheHomeDataFailedToLoad() {
		// Logged in, the home data is asked for under another key than the one setUp cached.
		TestSupport.login(RuntimeEnvironment.getApplication(), "xiaowang");
		// Pointing the backend property at this address makes the new MainActivity's home request
		// fail.
		System.setProperty(StandInBackend.PROPERTY, "http://127.0.0.1:9");
		MainActivity fresh = TestSupport.main();
		// The injected click listener logs what its handler throws, so the handler is called as it calls it.
		HomeFragment fragment = (HomeFragment) fresh.getSupportFragmentManager().findFragmentByTag("main_tab_0");
		// onClick is called directly so that anything the handler throws reaches the test.
		fragment.onClick(fragment.getView().findViewById(R.id.tab_vr));
		// No recorded intent means the VR icon started nothing.
		assertEquals(null, shadowOf(fresh).getNextStartedActivity());
	}

	private void assertShown(Class<?> screen) {
		// Idling first lets the pending fragment transaction commit before visibility is read.
		TestSupport.idle();
		boolean shown = false;
		for (Fragment f : main.getSupportFragmentManager().getFragments()) {
			// Any visible fragment of the class passes, whichever bottom tab manager it sits in.
			shown |= f.isVisible() && screen.isInstance(f);
		}
		assertTrue(screen.getSimpleName() + " shown", shown);
	}
}
