/*
 * Checks the product screens on a tall 360 by 2000 dp display, which keeps more rows laid out so
 * they can be found by their text. setUp sets the guide preference and builds MainActivity, and
 * each test then follows a route a user takes: the products tab's categories, the search page in
 * search mode, or a VR case's product strip on home. Every route ends in assertProductPage, which
 * takes the next activity and checks it is the X5 web page for the expected product id. The
 * private helpers find visible fragments, count data rows past header wrappers, and click rows or
 * grid cells by the text they show.
 */
package cn.com.elsatra.android.ui.fragment.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.TestSupport;
import cn.com.elsatra.android.ui.activity.MainActivity;
import cn.com.elsatra.android.ui.fragment.home.HomeFragment;
import cn.com.elsatra.android.ui.utils.ActivityLauncher;
import cn.com.elsatra.android.ui.utils.SwitchFragmentFactory.UITagConstant;
import cn.com.elsatra.android.ui.x5webview.X5WebViewActivity;

import com.torravex.uiframework.view.listview.ListViewComponent;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The products tab: categories, a category's products, product search, and the product page (also from home). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class ProductScreensTest {

	/**
	 * Built fresh in setUp and settled before each test uses it.
	 */
	private MainActivity main;

	@Before
	public void setUp() {
		TestSupport.backend();
		Context context = RuntimeEnvironment.getApplication();
		// Committed synchronously before MainActivity is built so its startup sees the flag.
		context.getSharedPreferences("tag_guideName", Context.MODE_PRIVATE).edit().putBoolean("tag_isGuide", true).commit();
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		settle();
	}

	@Test
	public void categoryOpensItsProductsAndAProductOpensItsPage() {
		main.findViewById(R.id.guju_home_tab_product).performClick();
		settle();
		ListView categories = listIn(shown(main, ProductMainFragment.class));
		// Six seed categories.
		assertEquals(6, items(categories));
		// Each category row holds its own grid of subcategories; the dining one is picked by its
		// title text.
		GridView dining = (GridView) row(categories, "餐厅").findViewById(R.id.gridview);
		// the categories show their pictures, which Glide loads from the app's drawables
		ImageView picture = (ImageView) dining.getChildAt(0).findViewById(R.id.photo);
		// Up to 100 rounds of 500 ms each, stopping as soon as the picture has a drawable.
		for (int i = 0; i < 100 && picture.getDrawable() == null; i++) {
			settle();
		}
		assertTrue(picture.getDrawable() != null);
		clickItem(dining, "餐桌");

		Activity list = TestSupport.next(main);
		settle();
		// The subcategory opens ProductSearchFragment, titled with the subcategory name.
		View page = shown(list, ProductSearchFragment.class);
		assertEquals("餐桌", ((TextView) page.findViewById(R.id.title)).getText().toString());
		ListView products = listIn(page);
		assertEquals(1, items(products));
		((View) find(products, "胡桃木餐桌").getParent()).performClick();
		assertProductPage(list, 501);
	}

	@Test
	public void searchModeFindsProductsAndIgnoresAnEmptySearch() {
		Bundle bundle = new Bundle();
		// type 0 opens the fragment in search mode, as the visibility checks below confirm.
		bundle.putInt("type", 0);
		ActivityLauncher.startContainerActivityNoTitle(main, UITagConstant.UITAG_PRODUCT_SEARCH, bundle);
		Activity screen = TestSupport.next(main);
		View page = shown(screen, ProductSearchFragment.class);
		page.findViewById(R.id.search).performClick();
		settle();
		// Before any search only the hot-word panel shows; the result list and result header are
		// gone.
		assertEquals(View.VISIBLE, page.findViewById(R.id.search_hot_layout).getVisibility());
		assertEquals(View.GONE, page.findViewById(R.id.listview_component).getVisibility());
		assertEquals(View.GONE, page.findViewById(R.id.search_result).getVisibility());

		// Tapping a hot word fills the search box and runs the search, hiding the hot panel.
		clickItem((GridView) page.findViewById(R.id.gridview), "沙发");
		settle();
		assertEquals("沙发", ((EditText) page.findViewById(R.id.search_edit)).getText().toString());
		assertEquals(View.GONE, page.findViewById(R.id.search_hot_layout).getVisibility());
		ListView products = listIn(page);
		assertEquals(1, items(products));
		((View) find(products, "布艺三人沙发").getParent()).performClick();
		assertProductPage(screen, 502);
	}

	@Test
	public void productOfAVrCaseOnHomeOpensTheSamePage() {
		// The home fragment is already visible on MainActivity, so no tab tap is needed.
		ListView cases = listIn(shown(main, HomeFragment.class));
		AdapterView<?> strip = (AdapterView<?>) row(cases, "珠江花园72平简约两居").findViewById(R.id.horizontallistview);
		// Item 0 of the case's horizontal strip is the product checked below.
		strip.performItemClick(strip.getChildAt(0), 0, 0);
		assertProductPage(main, 503);
	}

	// ----------------------------------------------------------------

	private static void assertProductPage(Activity from, long productId) {
		Activity page = TestSupport.next(from);
		assertTrue(page instanceof X5WebViewActivity);
		Intent intent = page.getIntent();
		// Matched by suffix, so only the page path and id are fixed, not the host.
		assertTrue(intent.getStringExtra("webURL").endsWith("/goodsDetails.html?id=" + productId));
	}

	private static void settle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		TestSupport.idle();
	}

	private static View shown(Activity screen, Class<? extends Fragment> type) {
		// Only a visible instance counts, so hidden fragments of the same type are skipped.
		for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
			if (type.isInstance(f) && f.isVisible()) {
				return f.getView();
			}
		}
		// Fails the test by name when no visible fragment of the type exists.
		throw new AssertionError(type.getSimpleName() + " not shown");
	}

	private static ListView listIn(View page) {
		return ((ListViewComponent) page.findViewById(R.id.listview_component)).getRefreshableView();
	}

	private static int items(ListView list) {
		ListAdapter adapter = list.getAdapter();
		// With header or footer views the list wraps its adapter; the wrapped one counts only data
		// rows.
		if (adapter instanceof HeaderViewListAdapter) {
			adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
		}
		return adapter.getCount();
	}

	private static View find(View in, String shown) {
		ArrayList<View> found = new ArrayList<View>();
		// FIND_VIEWS_WITH_TEXT matches case-insensitive substrings, so the first hit may be a
		// longer text containing shown.
		in.findViewsWithText(found, shown, View.FIND_VIEWS_WITH_TEXT);
		if (found.isEmpty()) {
			throw new AssertionError("nothing shows " + shown);
		}
		return found.get(0);
	}

	private static View row(ListView list, String shown) {
		View v = find(list, shown);
		// Climbs from the matched text to the list's direct child, the row view.
		while (v.getParent() != list) {
			v = (View) v.getParent();
		}
		return v;
	}

	private static void clickItem(AdapterView<?> grid, String shown) {
		View cell = find(grid, shown);
		while (cell.getParent() != grid) {
			cell = (View) cell.getParent();
		}
		int position = grid.getPositionForView(cell);
		// Passes the adapter's real item id, as a tap on the cell would.
		grid.performItemClick(cell, position, grid.getItemIdAtPosition(position));
	}
}
