/*
 * Robolectric tests for X5WebViewActivity, opened once by tapping a home case with a VR tour and
 * once through ActivityLauncher.startX5WebViewActivity. No real page reports a title, so each test
 * calls the web view's chrome client itself. The tests check whether the page title or a given
 * title is shown, and how the share button and back behave.
 */
package cn.com.elsatra.android.ui.x5webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.TestSupport;
import cn.com.elsatra.android.ui.activity.MainActivity;
import cn.com.elsatra.android.ui.utils.ActivityLauncher;

import com.torravex.uiframework.view.listview.ListViewComponent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The X5 web page (ActivityLauncher.startX5WebViewActivity): title, share sheet, back. */
@RunWith(RobolectricTestRunner.class)
public class X5WebViewActivityTest {

	private MainActivity main;

	@Before
	public void setUp() {
		TestSupport.backend();
		main = TestSupport.main();
	}

	private static TextView title(X5WebViewActivity page) {
		return (TextView) page.findViewById(R.id.title);
	}

	@Test
	public void vrCaseTourShowsPageTitleSharesAndGoesBack() {
		// the first home case has a VR tour
		ListView cases = ((ListViewComponent) main.findViewById(R.id.listview_component)).getRefreshableView();
		cases.performItemClick(null, 2, 0);
		X5WebViewActivity page = TestSupport.next(main);
		X5WebView web = (X5WebView) page.findViewById(R.id.web_filechooser);
		// The call acts as the page reporting its title. shadowOf(web) compiles only because
		// X5WebView is an android WebView.
		shadowOf(web).getWebChromeClient().onReceivedTitle(web, "VR样板间");
		assertEquals("VR样板间", title(page).getText().toString());
		page.findViewById(R.id.share).performClick();
		Dialog sheet = ShadowDialog.getLatestDialog();
		ViewGroup content = (ViewGroup) sheet.findViewById(android.R.id.content);
		// The sheet's first entry is the first child of the first child of its content view, so
		// reordering that layout breaks the lookup.
		View wechat = ((ViewGroup) content.getChildAt(0)).getChildAt(0);
		assertEquals("微信好友", ((TextView) wechat).getText().toString());
		wechat.performClick();
		TestSupport.idle();
		// Sharing to WeChat friends must end in the failure toast, and the page stays open until
		// back is pressed.
		assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
		page.findViewById(R.id.btn_back).performClick();
		assertTrue(page.isFinishing());
	}

	@Test
	public void givenTitleStaysAndShareCanBeTurnedOff() {
		// The title is given and false turns sharing off. The two empty strings are passed as they
		// stand.
		ActivityLauncher.startX5WebViewActivity(main, "http://127.0.0.1/goodsDetails.html?id=501", "商品详情", "", "", false);
		X5WebViewActivity page = TestSupport.next(main);
		X5WebView web = (X5WebView) page.findViewById(R.id.web_filechooser);
		shadowOf(web).getWebChromeClient().onReceivedTitle(web, "page");
		// A given title is not replaced by the one the page reports.
		assertEquals("商品详情", title(page).getText().toString());
		// The share button is hidden with INVISIBLE, so it keeps its space, not with GONE.
		assertEquals(View.INVISIBLE, page.findViewById(R.id.share).getVisibility());
	}
}
