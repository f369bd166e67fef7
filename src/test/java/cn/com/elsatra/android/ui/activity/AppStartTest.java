/*
 * Launches the app from the package's launch intent, checks that the splash comes first and
 * advances 6 s of simulated time. It then starts whatever screen the splash asked for. One test
 * closes the guide on the first launch and launches again to see MainActivity directly. The other
 * marks the guide as seen, taps each bottom tab and checks that the matching fragment is the
 * single visible top-level one.
 */
package cn.com.elsatra.android.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.TestSupport;
import cn.com.elsatra.android.ui.fragment.decorationcase.DecorationCaseMainFragment;
import cn.com.elsatra.android.ui.fragment.home.HomeFragment;
import cn.com.elsatra.android.ui.fragment.photolibrary.PhotoLibraryFragment;
import cn.com.elsatra.android.ui.fragment.product.ProductMainFragment;
import cn.com.elsatra.android.ui.fragment.usercenter.UserCenterFragment;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Opening the app from the launcher: splash, the guide on the first run only, the main screen and its tabs. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	private Context context;

	@Before
	public void setUp() {
		TestSupport.backend();
		context = RuntimeEnvironment.getApplication();
	}

	private Activity launch() {
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity splash = TestSupport.start(intent);
		assertTrue(splash instanceof Guju);
		// The splash hands over only after a delay. Six seconds of looper time runs that delayed
		// post before next looks for the intent it started.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		return TestSupport.next(splash);
	}

	@Test
	public void firstRunShowsGuideThenMain_laterRunsGoStraightToMain() {
		Activity guide = launch();
		assertTrue(guide instanceof GuideActivity);
		guide.findViewById(R.id.guju_guide_close).performClick();
		assertTrue(TestSupport.next(guide) instanceof MainActivity);

		// The second launch happens in the same application, so whatever closing the guide stored
		// is still there and the splash goes straight to MainActivity.
		assertTrue(launch() instanceof MainActivity);
	}

	@Test
	public void eachBottomTabShowsItsScreen() {
		context.getSharedPreferences("tag_guideName", Context.MODE_PRIVATE).edit().putBoolean("tag_isGuide", true).commit();
		MainActivity main = (MainActivity) launch();
		assertShown(main, HomeFragment.class);
		// Tabs and expected fragments are paired by index. Home comes last, so the loop also
		// checks that returning to the first tab after the others shows HomeFragment again.
		int[] tabs = { R.id.guju_home_tab_case, R.id.guju_home_tab_gallery, R.id.guju_home_tab_product,
				R.id.guju_home_tab_user, R.id.guju_home_tab_home };
		Class<?>[] screens = { DecorationCaseMainFragment.class, PhotoLibraryFragment.class,
				ProductMainFragment.class, UserCenterFragment.class, HomeFragment.class };
		for (int i = 0; i < tabs.length; i++) {
			main.findViewById(tabs[i]).performClick();
			TestSupport.idle();
			assertShown(main, screens[i]);
		}
	}

	/**
	 * The fragment must be visible and of the expected class. No other top-level fragment may also
	 * be visible, so a tab switch has to hide the previous screen and not just cover it.
	 */
	private static void assertShown(MainActivity main, Class<?> screen) {
		Fragment shown = null;
		for (Fragment f : main.getSupportFragmentManager().getFragments()) {
			if (f != null && f.isVisible() && screen.isInstance(f)) {
				shown = f;
			}
		}
		assertNotNull(screen.getSimpleName() + " shown", shown);
		assertEquals(1, countVisibleTabs(main));
	}

	private static int countVisibleTabs(MainActivity main) {
		int n = 0;
		for (Fragment f : main.getSupportFragmentManager().getFragments()) {
			if (f != null && f.isVisible() && f.getParentFragment() == null) {
				n++;
			}
		}
		return n;
	}
}
