/*
 * Opens the in-app web page from the main screen's free-design tab and checks its title, the URL
 * it loads, the JavaScript bridge's share call and the back button. The bridge object is taken
 * from the WebView's registered interfaces and called directly, because Robolectric runs no page
 * script.
 */
package cn.com.elsatra.android.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.TestSupport;
import cn.com.elsatra.android.ui.webjs.GujuAndroidWeb;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** An in-app web page (ActivityLauncher.startWebViewActivity) opened from the home "free design" icon. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

	@Before
	public void setUp() {
		TestSupport.backend();
	}

	@Test
	public void pageShowsItsTitleSharesThroughTheBridgeAndGoesBack() {
		MainActivity main = TestSupport.main();
		main.findViewById(R.id.tab_free_layout).performClick();
		WebViewActivity page = TestSupport.next(main);
		assertEquals("免费设计", ((TextView) page.findViewById(R.id.title)).getText().toString());
		WebView web = (WebView) page.findViewById(R.id.webview);
		// The exact URL, including its source parameter, is asserted.
		assertEquals("http://home-app.example/wap_index?src=app_home_freeDes", shadowOf(web).getLastLoadedUrl());
		// the page asks the app to share it; the share service (a stand-in) has no WeChat client
		GujuAndroidWeb bridge = (GujuAndroidWeb) shadowOf(web).getJavascriptInterface("GujuAndroidWeb");
		bridge.onShareToWeixin("免费设计", "", "http://home-app.example/wap_index", "");
		// The starting toast appears at once; the failure toast only after the looper runs.
		assertEquals("正在启动分享", ShadowToast.getTextOfLatestToast());
		TestSupport.idle();
		assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
		page.findViewById(R.id.btn_back).performClick();
		// Back finishes the page.
		assertTrue(page.isFinishing());
	}
}
