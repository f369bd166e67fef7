/*
 * Opens the full-screen image viewer from the home photo strip and the single-image screen through
 * ActivityLauncher. Both start from a main screen whose backend is prepared in setUp. The tests
 * check the position counter, paging and how each screen finishes.
 */
package cn.com.elsatra.android.ui.fragment.imagebrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.TestSupport;
import cn.com.elsatra.android.ui.activity.MainActivity;
import cn.com.elsatra.android.ui.activity.TouchIconActivity;
import cn.com.elsatra.android.ui.activity.base.CommonContainerActivity;
import cn.com.elsatra.android.ui.utils.ActivityLauncher;
import cn.com.elsatra.android.widget.TouchImageView;

import com.torravex.uiframework.view.imagesbrowser.ReboundViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The full-screen image viewer (UITAG 35) and the single-image screen. */
@RunWith(RobolectricTestRunner.class)
public class ImageViewerTest {

	private MainActivity main;

	@Before
	public void setUp() {
		TestSupport.backend();
		main = TestSupport.main();
	}

	@Test
	public void homePhotoOpensViewerAtItsPlaceAndSwipes() {
		AdapterView<?> strip = (AdapterView<?>) main.findViewById(R.id.horizontallistview);
		// Tapping item 1 opens the viewer at that photo, so the counter reads 2 out of 5, since it
		// counts from one.
		strip.performItemClick(null, 1, strip.getItemIdAtPosition(1));
		CommonContainerActivity viewer = TestSupport.next(main);
		// The viewer's container hosts a single fragment, and all lookups go through that
		// fragment's view.
		View page = viewer.getSupportFragmentManager().getFragments().get(0).getView();
		TextView size = (TextView) page.findViewById(R.id.size);
		TextView sum = (TextView) page.findViewById(R.id.sum);
		// the five featured seed photos, opened at the second
		assertEquals("2/5", size.getText() + "" + sum.getText());
		// The ReboundViewPager wraps the real ViewPager, which is reached through
		// getOverscrollView.
		ViewPager pager = (ViewPager) ((ReboundViewPager) page.findViewById(R.id.viewpager)).getOverscrollView();
		assertEquals(5, pager.getAdapter().getCount());
		// Moving to index 2 changes the counter to "3" once idling lets the page-change handling
		// run.
		pager.setCurrentItem(2);
		TestSupport.idle();
		assertEquals("3", size.getText().toString());
		page.findViewById(R.id.btn_back).performClick();
		assertTrue(viewer.isFinishing());
	}

	@Test
	public void singleImageShowsUntilTapped() {
		Bundle bundle = new Bundle();
		bundle.putString("type_icon", "http://127.0.0.1/media/plan/201_2.jpg");
		ActivityLauncher.startTouchIconActivity(main, bundle);
		TouchIconActivity icon = TestSupport.next(main);
		TouchImageView image = (TouchImageView) icon.findViewById(R.id.touchImageView);
		// A drawable must be set on the view after the screen loads the given address.
		assertNotNull(image.getDrawable());
		// A tap on the image finishes the screen.
		image.performClick();
		assertTrue(icon.isFinishing());
	}
}
