/*
 * Opens the VR cases screen from the main activity's tab_case_vr_layout shortcut, then checks its
 * list, a case's tour page and the 户型 filter. setUp keeps the container and its ListView for both
 * tests. settle advances the main looper 300 ms, then idles.
 */
package cn.com.elsatra.android.ui.fragment.decorationcase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.TestSupport;
import cn.com.elsatra.android.ui.activity.MainActivity;
import cn.com.elsatra.android.ui.activity.base.CommonContainerActivity;
import cn.com.elsatra.android.ui.x5webview.X5WebViewActivity;

import com.torravex.uiframework.view.listview.ListViewComponent;

import java.time.Duration;
import java.util.function.Predicate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** VR cases (UITAG 42) from the home shortcut: list, the type filter, a case's tour page. */
@RunWith(RobolectricTestRunner.class)
public class VRCaseTest {

	private CommonContainerActivity screen;
	private ListView list;

	@Before
	public void setUp() {
		TestSupport.backend();
		MainActivity main = TestSupport.main();
		main.findViewById(R.id.tab_case_vr_layout).performClick();
		screen = TestSupport.next(main);
		settle();
		// The rows live in the ListView that sits inside the ListViewComponent.
		list = ((ListViewComponent) screen.findViewById(R.id.listview_component)).getRefreshableView();
	}

	private static void settle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		TestSupport.idle();
	}

	private int rows() {
		// Only adapter items are counted: 5 entries with one header and one footer give 3.
		return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	@Test
	public void listsVrCasesAndOpensTheTour() {
		assertEquals("VR案例", ((TextView) screen.findViewById(R.id.title)).getText().toString());
		assertEquals(3, rows());
		list.performItemClick(null, 1, 0);
		X5WebViewActivity tour = TestSupport.next(screen);
		// The case's tour opens in X5WebViewActivity, with its URL carrying id 701 and the share
		// button visible.
		assertEquals("http://vrapp.decor-app.example/src/dist/html/caseDetails.html?id=701", tour.getIntent().getStringExtra("webURL"));
		assertEquals(View.VISIBLE, tour.findViewById(R.id.share).getVisibility());
	}

	@Test
	public void typeFilterNarrowsTheList() {
		View menu = screen.findViewById(R.id.dropDownMenu);
		// The drop-down's tab and grid are found by kind and by visibility, not by id. Only the
		// open grid is shown, so the search lands on it.
		TextView tab = (TextView) find(menu, v -> v instanceof TextView && "户型".contentEquals(((TextView) v).getText()));
		tab.performClick();
		GridView types = (GridView) find(menu, v -> v instanceof GridView);
		types.performItemClick(null, 2, 0); // 二居
		settle();
		assertEquals("二居", tab.getText().toString());
		// The tab takes the chosen label, and the list narrows from 3 to 2.
		assertEquals(2, rows());
	}

	/** The first shown view that matches. */
	private static View find(View v, Predicate<View> match) {
		// isShown also needs every ancestor to be visible. A hidden view is not matched, but its
		// children are still searched, and they fail the same test.
		if (v.isShown() && match.test(v)) {
			return v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View found = find(((ViewGroup) v).getChildAt(i), match);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
