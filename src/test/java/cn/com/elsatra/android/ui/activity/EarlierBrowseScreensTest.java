/*
 * Robolectric tests that drive each browsing screen through its views and judge it by the text it
 * shows and by what StandInBackend.get() reports afterwards. Every step is followed by
 * TestSupport.idle or TestSupport.next, so posted work and started screens exist before the next
 * assertion. text and collect flatten a view tree, adapter rows included, into lines. lists, list
 * and clickRow find and tap rows by the text they show. pullDown calls a pull list's refresh
 * listener by reflection. slideshowsRunApart replaces the AsyncTask executor so that a looping
 * task can be found as its own thread.
 */
package cn.com.elsatra.android.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.TestSupport;
import cn.com.elsatra.android.common.domain.expand.Address;
import cn.com.elsatra.android.common.domain.expand.PhoneBean;
import cn.com.elsatra.android.common.domain.expand.Product;
import cn.com.elsatra.android.ui.adapter.FlowPhotoAdapter;
import cn.com.elsatra.android.ui.fragment.SellerProductFragment;
import cn.com.elsatra.android.ui.fragment.TabHomeFragment;
import cn.com.elsatra.android.ui.fragment.ZrcFlowFragment;
import cn.com.elsatra.android.ui.fragment.ZrcProjectFragment;
import cn.com.elsatra.android.widget.zrcListView.ZrcListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;

import net.duohuo.dhroid.eventbus.EventBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import standin.backend.StandInBackend;

/** The earlier design's browsing screens, each started by its own intent: search, photos, products, sellers, cases. */
@RunWith(RobolectricTestRunner.class)
public class EarlierBrowseScreensTest {

	private Context context;

	@Before
	public void setUp() {
		// Runs before every test, ahead of any screen being started.
		TestSupport.backend();
		context = RuntimeEnvironment.getApplication();
	}

	@Test
	public void searchShowsEachKindFoundAndItsFullList() {
		SearchActivity search = TestSupport.start(new Intent(context, SearchActivity.class));
		shadowOf(search).setCurrentFocus(search.autoView);
		search.autoView.setText("现代");
		// Fires the keyboard's search action on the box, as the search key would, instead of going
		// through a button.
		search.autoView.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		Activity all = TestSupport.next(search);
		String shown = text(all.getWindow().getDecorView());
		assertTrue(shown, shown.contains("珠江花园95平现代三居") && shown.contains("现代客厅") && shown.contains("#收纳"));
		// A known title that does not match the query must not appear among the results.
		assertFalse(shown, shown.contains("胡桃木餐桌"));

		all.findViewById(R.id.search_project_load_more).performClick();
		Activity projects = TestSupport.next(all);
		assertTrue(projects instanceof ZrcSearchProjectActivity);
		shown = text(projects.getWindow().getDecorView());
		assertTrue(shown, shown.contains("与现代相关") && shown.contains("珠江花园95平现代三居"));
	}

	@Test
	public void photoFlowFiltersBySpaceAndStyleAndOpensAPhoto() {
		FragmentActivity host = host(new TabHomeFragment());
		ZrcFlowFragment flow = TestSupport.shown(host, ZrcFlowFragment.class);
		// The unfiltered flow, as ids held by the adapter, listed in descending order.
		assertEquals(Arrays.asList(1018, 1017, 1016, 1015, 1014), flowIds(flow));

		// The earlier main screen opened the filter for the photo tab (page 0) and passed its choice on.
		// The screen is turned once before the picks, which rebuilds it.
		FitActivity fit = Robolectric.buildActivity(FitActivity.class,
				new Intent(context, FitActivity.class).putExtra("page", 0)).setup().recreate().get();
		// recreate() has destroyed and rebuilt the filter screen, so the picks below act on the
		// rebuilt views.
		TestSupport.idle();
		clickRow(fit.findViewById(R.id.vPager), "客厅");
		clickRow(fit.findViewById(R.id.vPager), "现代");
		fit.findViewById(R.id.guju_fit).performClick();
		Intent chosen = shadowOf(fit).getResultIntent();
		// The result carries the tab index given as "page" back under "pages".
		assertEquals(0, chosen.getIntExtra("pages", -1));
		// The test relays the three result extras on the event bus itself, with 0 for any extra
		// that is missing, and the flow fragment then reloads with the filter.
		EventBus.getInstance().fireEvent("fit_flow_event", chosen.getIntExtra("cates", 0),
				chosen.getIntExtra("styles", 0), chosen.getIntExtra("colors", 0));
		TestSupport.idle();
		assertEquals(Arrays.asList(1002, 1001), flowIds(flow));

		ListView list = list(flow.mListView);
		// The position includes the header rows of the HeaderViewListAdapter that wraps the flow
		// list.
		list.performItemClick(null, 2, 0);
		Activity photo = TestSupport.next(host);
		assertTrue(photo instanceof SingleFlowActivity);
		String shown = text(photo.getWindow().getDecorView());
		assertTrue(shown, shown.contains("现代客厅") && shown.contains("这个收纳墙很好看"));
	}

	@Test
	public void productPageLikesAndTakesAComment() throws InterruptedException {
		TestSupport.login(context, "xiaowang");
		slideshowsRunApart();
		// Threads named "task" that are already alive are recorded first, so that only the thread
		// this page starts is counted.
		List<Thread> before = slideshows();
		ActivityController<SingleProductActivity> page = Robolectric.buildActivity(SingleProductActivity.class,
				new Intent(context, SingleProductActivity.class).putExtra("product_id", 501L)).setup();
		TestSupport.idle();
		Activity product = page.get();
		List<Thread> slideshow = slideshows();
		slideshow.removeAll(before);
		// Opening the page starts exactly one looping task, which is the picture slideshow.
		assertEquals(1, slideshow.size());
		String shown = text(product.getWindow().getDecorView());
		assertTrue(shown, shown.contains("胡桃木餐桌") && shown.contains("木棉家居馆"));
		product.findViewById(R.id.guju_btn_wish).performClick();
		TestSupport.idle();
		// The like must be recorded by the backend, not just shown on the page.
		assertTrue(StandInBackend.get().likes("product", 501, 3));

		product.findViewById(R.id.guju_comment_layout).performClick();
		Activity comments = TestSupport.next(product);
		assertTrue(text(comments.getWindow().getDecorView()).contains("桌面有多厚？"));
		comments.findViewById(R.id.guju_tag).performClick();
		Activity write = TestSupport.next(comments);
		((EditText) write.findViewById(R.id.guju_comment_ed)).setText("有现货吗？");
		write.findViewById(R.id.guju_sif).performClick();
		TestSupport.idle();
		// Sending a comment closes the writing screen, and the list behind it must already show
		// the new text.
		assertTrue(write.isFinishing());
		assertTrue(text(comments.getWindow().getDecorView()).contains("有现货吗？"));
		// a second one shows on the list at once too
		comments.findViewById(R.id.guju_tag).performClick();
		write = TestSupport.next(comments);
		((EditText) write.findViewById(R.id.guju_comment_ed)).setText("能送货上门吗？");
		write.findViewById(R.id.guju_sif).performClick();
		TestSupport.idle();
		assertTrue(TestSupport.withText(comments.getWindow().getDecorView(), "能送货上门吗？") != null);
		Activity again = TestSupport.start(new Intent(context, ProductCommListActivity.class).putExtra("product_com_id", 501L));
		shown = text(again.getWindow().getDecorView());
		assertTrue(shown, shown.contains("有现货吗？") && shown.contains("桌面有多厚？"));
		// Closing the product page ends its slideshow.
		page.pause().stop().destroy();
		slideshow.get(0).join(5000);
		assertFalse(slideshow.get(0).isAlive());

		// A product that comes without images shows its page, with nothing in the picture pager.
		ShadowPausedAsyncTask.overrideExecutor(new Executor() {
			@Override
			public void execute(Runnable command) {
			}
		});
		SingleProductActivity bare = TestSupport.start(new Intent(context, SingleProductActivity.class).putExtra("product_id", 502L));
		Product noImages = new Product();
		noImages.setTitle("无图商品");
		noImages.setImages(new ArrayList<String>());
		noImages.setAddress("");
		noImages.setCommentNum(3);
		// The callback is called directly on the test thread with a product whose image list is
		// empty.
		bare.onSucceedProductCallBack(noImages);
		assertTrue(text(bare.getWindow().getDecorView()).contains("无图商品"));
		// With no shop address it still shows its comment count.
		assertEquals("3", ((TextView) bare.findViewById(R.id.tv_comment_num)).getText().toString());

		// The service phone answers after the product: the shop's price enquiry calls that number.
		Address store = new Address();
		// The first address is an offline store and the second an online one with a web address,
		// which decides what tapping each row does.
		store.setType("offline");
		noImages.setAddress("广州市天河区体育西路1号");
		Address online = new Address();
		online.setTitle("木棉家居网店");
		online.setAddress("http://shop.example/store/501");
		noImages.setAddresses(Arrays.asList(store, online));
		bare.onSucceedProductCallBack(noImages);
		PhoneBean service = new PhoneBean();
		service.setServicePhone("4008001234");
		// The service phone is delivered only after the product has been shown, and the enquiry
		// dialog must still use it.
		bare.onPostHttp(service);
		ViewGroup shops = (ViewGroup) bare.findViewById(R.id.guju_linear_listview);
		shops.getChildAt(0).findViewById(R.id.guju_tv_cost).performClick();
		// The cost button opens one dialog, and its service request opens a second dialog that
		// shows the call line.
		ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.serve_request).performClick();
		TextView call = (TextView) ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.dialog_phone);
		assertEquals("呼叫4008001234", call.getText().toString());
		// An online shop opens its page.
		shops.getChildAt(1).performClick();
		// The online shop's row starts a screen that receives the web address under "webURL".
		assertEquals("http://shop.example/store/501", shadowOf(bare).getNextStartedActivity().getStringExtra("webURL"));
	}

	@Test
	public void shopShowsItsSellerMapAndTheWishList() {
		TestSupport.login(context, "xiaowang");
		ShopActivity shop = TestSupport.start(new Intent(context, ShopActivity.class).putExtra("shop_id", 501L));
		String shown = text(shop.getWindow().getDecorView());
		assertTrue(shown, shown.contains("经销商 : 木棉家居馆") && shown.contains("地址 : 广州市天河区体育西路1号"));

		// The map finds the address through the map service, and its marker's window leads to the route.
		shop.findViewById(R.id.guju_btn_map).performClick();
		AMapActivity map = TestSupport.next(shop);
		// The lookup answers on the library's own thread; its progress dialog closes when it has.
		Dialog looking = null;
		// Keeps the last ProgressDialog among the dialogs shown so far.
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (d instanceof ProgressDialog) {
				looking = d;
			}
		}
		// Idles at most 1000 rounds while the lookup dialog is up, so a lookup that never answers
		// ends the wait and the route assertions fail instead of the test hanging.
		for (int i = 0; i < 1000 && looking.isShowing(); i++) {
			TestSupport.idle();
		}
		// The info-window handler is called directly with no marker, and the started route intent
		// is checked by its coordinates.
		map.onInfoWindowClick(null);
		Intent route = shadowOf(map).getNextStartedActivity();
		// Coordinates are compared to within 1e-5 degrees.
		assertEquals(23.13633, route.getDoubleExtra("Latitude", 0), 1e-5);
		assertEquals(113.32157, route.getDoubleExtra("Longitude", 0), 1e-5);

		shop.findViewById(R.id.guju_shop_name).performClick();
		Activity seller = TestSupport.next(shop);
		shown = text(seller.getWindow().getDecorView());
		assertTrue(shown, shown.contains("zhanggong") && shown.contains("布艺三人沙发") && shown.contains("北欧落地灯"));
		// The row below the last product opens nothing.
		ListView products = (ListView) TestSupport.shown((FragmentActivity) seller, SellerProductFragment.class).getView();
		// Position getCount() - 1 is the row below the last product, and tapping it must start no
		// screen.
		products.performItemClick(null, products.getCount() - 1, 0);
		assertEquals(null, shadowOf(seller).getNextStartedActivity());
		seller.findViewById(R.id.tv_tab_groups).performClick();
		TestSupport.idle();
		assertTrue(text(seller.getWindow().getDecorView()).contains("木棉家居馆"));

		// The wish list belongs to the logged-in user and holds only the items that user wished
		// for.
		shown = text(TestSupport.start(new Intent(context, HopeListActivity.class)).getWindow().getDecorView());
		assertTrue(shown, shown.contains("xiaowang的心愿单") && shown.contains("北欧落地灯"));
		assertFalse(shown, shown.contains("胡桃木餐桌"));
	}

	@Test
	public void caseListOpensACaseToLikeAndComment() {
		TestSupport.login(context, "xiaowang");
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		// Uses executePendingTransactions instead of host(), so the fragment is attached without
		// idling and the pull-down can come while the first page is still on its way.
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ZrcProjectFragment()).commit();
		host.getSupportFragmentManager().executePendingTransactions();
		// A pull-down while the first page is still on its way: the first page shows once.
		pullDown(host.getWindow().getDecorView());
		TestSupport.idle();
		String shown = text(host.getWindow().getDecorView());
		assertTrue(shown, shown.contains("成都120平美式三居") && shown.contains("珠江花园72平简约两居"));
		List<ListView> lists = new ArrayList<ListView>();
		lists(host.getWindow().getDecorView(), lists);
		Adapter rows = lists.get(0).getAdapter();
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < rows.getCount(); i++) {
			titles.add(text(rows.getView(i, null, lists.get(0))));
		}
		// A set of the row texts is as large as the list only when no row appears twice, so a
		// first page added twice fails here.
		assertEquals(titles.toString(), titles.size(), new java.util.HashSet<String>(titles).size());
		// Cases still awaiting review must not be listed.
		assertFalse(shown, shown.contains("待审核"));
		clickRow(host.getWindow().getDecorView(), "珠江花园72平简约两居");
		Activity details = TestSupport.next(host);
		assertTrue(text(details.getWindow().getDecorView()).contains("珠江花园72平简约两居"));

		details.findViewById(R.id.animator_like).performClick();
		TestSupport.idle();
		assertTrue(StandInBackend.get().likes("project", 102, 3));
		((EditText) details.findViewById(R.id.editText_comment)).setText("榻榻米多高？");
		details.findViewById(R.id.btn_comment).performClick();
		TestSupport.idle();
		assertTrue(text(details.getWindow().getDecorView()).contains("榻榻米多高？"));

		// Opening the case again shows that the comment and its count were stored and not just
		// added to the open screen.
		shown = text(TestSupport.start(new Intent(context, SingleProjectActivity.class).putExtra("project_id", 102L))
				.getWindow().getDecorView());
		assertTrue(shown, shown.contains("1条评论") && shown.contains("榻榻米多高？"));
	}

	// ------------------------------------------------------------------ helpers

	private static List<Thread> slideshows() {
		// Walks every live thread in the JVM and keeps those named "task", the name that
		// slideshowsRunApart gives its threads.
		List<Thread> found = new ArrayList<Thread>();
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t.getName().equals("task") && t.isAlive()) {
				found.add(t);
			}
		}
		return found;
	}

	/**
	 * Background work runs when it is started, as TestSupport arranges, except a task that sleeps in a loop (the
	 * product page's picture slideshow): that one is left running on its own thread.
	 */
	static void slideshowsRunApart() {
		// Blocks the caller, polling every 5 ms, until the task's thread either ends or is found
		// sleeping with sleep as its top frame; only in that second case is the thread left
		// running. Any task that sleeps this way is left running too, not just a slideshow. The
		// thread is a daemon, so a loop left running does not keep the JVM alive.
		ShadowPausedAsyncTask.overrideExecutor(new Executor() {
			@Override
			public void execute(Runnable command) {
				Thread t = new Thread(command, "task");
				t.setDaemon(true);
				t.start();
				while (t.isAlive()) {
					StackTraceElement[] at = t.getStackTrace();
					if (t.getState() == Thread.State.TIMED_WAITING && at.length > 0 && at[0].getMethodName().equals("sleep")) {
						return;
					}
					try {
						t.join(5);
					} catch (InterruptedException e) {
						// An interrupt while waiting fails the test rather than being swallowed.
						throw new AssertionError(e);
					}
				}
			}
		});
	}

	/** Starts the refresh of each pull list under v, as a finished pull-down does. */
	private static void pullDown(View v) {
		// A ZrcListView is not searched further; any other ViewGroup is searched child by child,
		// depth first.
		if (v instanceof ZrcListView) {
			try {
				// The listener is read from the private field named mRefreshListener, so renaming
				// that field turns this into an AssertionError.
				java.lang.reflect.Field listener = ZrcListView.class.getDeclaredField("mRefreshListener");
				listener.setAccessible(true);
				((ZrcListView.OnStartListener) listener.get(v)).onStart();
			} catch (ReflectiveOperationException e) {
				throw new AssertionError(e);
			}
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				pullDown(((ViewGroup) v).getChildAt(i));
			}
		}
	}

	/** Shows a fragment of the earlier main screen in a bare activity, as that screen hosted it. */
	static FragmentActivity host(Fragment fragment) {
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
		// idle lets the commit run, so the fragment's view exists before the method returns.
		TestSupport.idle();
		return host;
	}

	static List<Integer> flowIds(ZrcFlowFragment flow) {
		// The list adapter must be a HeaderViewListAdapter wrapping a FlowPhotoAdapter; anything
		// else fails with a ClassCastException.
		return ((FlowPhotoAdapter) ((HeaderViewListAdapter) list(flow.mListView).getAdapter()).getWrappedAdapter())
				.getPhotoIds();
	}

	/** The list inside a view (a pull-to-refresh list holds one). */
	static ListView list(View v) {
		// Depth-first search that returns the first ListView found, or null when the tree holds
		// none.
		if (v instanceof ListView) {
			return (ListView) v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				ListView l = list(((ViewGroup) v).getChildAt(i));
				if (l != null) {
					return l;
				}
			}
		}
		return null;
	}

	/** Taps the first row, in any list under the view, that shows the text. */
	static void clickRow(View root, String text) {
		List<ListView> lists = new ArrayList<ListView>();
		lists(root, lists);
		for (ListView l : lists) {
			// Each row is built fresh from the adapter, so rows that are off screen are searched
			// too. A list with no adapter is skipped.
			for (int i = 0; l.getAdapter() != null && i < l.getAdapter().getCount(); i++) {
				View row = l.getAdapter().getView(i, null, l);
				if (text(row).contains(text)) {
					// Clicks with the row that was built and the adapter's item id, then idles so
					// that the screen the click opens is started.
					l.performItemClick(row, i, l.getAdapter().getItemId(i));
					TestSupport.idle();
					return;
				}
			}
		}
		// Reached only when no row of any list under the root contains the text.
		throw new AssertionError("no row shows " + text);
	}

	private static void lists(View v, List<ListView> out) {
		if (v instanceof ListView) {
			out.add((ListView) v);
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				lists(((ViewGroup) v).getChildAt(i), out);
			}
		}
	}

	/** The texts a view shows, rows of lists included, one a line. */
	static String text(View v) {
		StringBuilder sb = new StringBuilder();
		collect(v, sb);
		return sb.toString();
	}

	private static void collect(View v, StringBuilder sb) {
		// Skips views that are hidden or gone and their whole subtree, as well as null rows.
		if (v == null || v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView) {
			sb.append(((TextView) v).getText()).append('\n');
		}
		// An AdapterView is read through its adapter rather than its attached children, so every
		// row is listed once, including rows that are off screen.
		if (v instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) v;
			Adapter a = list.getAdapter();
			for (int i = 0; a != null && i < a.getCount(); i++) {
				collect(a.getView(i, null, list), sb);
			}
		} else if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				collect(g.getChildAt(i), sb);
			}
		}
	}
}
