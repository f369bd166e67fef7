/*
 * Robolectric tests for tapped push notifications. Each test sends the push service's click
 * broadcast with a title, a description and custom JSON to the app's own receiver, then reads the
 * activity that broadcast started. The type in the JSON picks the target: url opens the web page
 * with the notice's title and records a pushReport form in the backend, follower opens the
 * designer home and message opens the private-letter chat. Content that is not JSON starts
 * nothing.
 */
package cn.com.elsatra.android.ui.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.TestSupport;
import cn.com.elsatra.android.ui.activity.WebViewActivity;
import cn.com.elsatra.android.ui.utils.SwitchFragmentFactory.UITagConstant;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.StandInBackend;

/** A tapped push notification, broadcast to the receiver the manifest registers, opens what it names. */
@RunWith(RobolectricTestRunner.class)
public class GujuPushMessageReceiverTest {

	private Application app;

	@Before
	public void setUp() {
		TestSupport.backend();
		app = RuntimeEnvironment.getApplication();
	}

	/** Broadcasts a notification click as the push service does; returns the screen it opened. */
	private Intent click(String title, String description, String customContent) {
		// setPackage limits the broadcast to receivers in this app, where the manifest registers
		// the receiver under test.
		Intent click = new Intent(PushMessageReceiver.ACTION_NOTIFICATION_CLICK).setPackage(app.getPackageName());
		click.putExtra(PushMessageReceiver.EXTRA_NOTIFICATION_TITLE, title);
		click.putExtra(PushMessageReceiver.EXTRA_NOTIFICATION_CONTENT, description);
		click.putExtra(PushMessageReceiver.EXTRA_CUSTOM_CONTENT, customContent);
		app.sendBroadcast(click);
		TestSupport.idle();
		// Gives null when the receiver started nothing, which the last test relies on.
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void urlPushOpensItsPageAndIsReported() {
		Intent opened = click("装修季优惠", "点击查看", "{\"type\":\"url\",\"link\":\"http://127.0.0.1/pages/offer.html\",\"appMessageId\":31}");
		WebViewActivity page = TestSupport.start(opened);
		assertEquals("装修季优惠", ((TextView) page.findViewById(R.id.title)).getText().toString());
		// The shadow records the last address given to loadUrl, so this shows the link from the
		// JSON was loaded as it stands.
		assertEquals("http://127.0.0.1/pages/offer.html", shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
		JsonObject report = null;
		// The last pushReport form wins. If none was sent, report stays null and the next line
		// fails with NullPointerException.
		for (JsonObject form : StandInBackend.get().forms()) {
			if ("pushReport".equals(form.get("form").getAsString())) {
				report = form;
			}
		}
		assertEquals("31", report.get("appMessageId").getAsString());
		assertEquals("1", report.get("pushState").getAsString());
	}

	@Test
	public void followerPushOpensTheFollowersHome() {
		// linjian appears only in the description, so the home page's name must come from that
		// text.
		Intent opened = click("新的关注", "linjian关注了你", "{\"type\":\"follower\"}");
		assertEquals(UITagConstant.UITAG_DESIGNER_HOME, opened.getIntExtra("uiid", -1));
		assertEquals("linjian", opened.getStringExtra("profes_name"));
	}

	@Test
	public void messagePushOpensTheChatWithItsSender() {
		assertEquals("linjian", click("新私信", "linjian私信你", "{\"type\":\"message\"}").getStringExtra("toUser"));
		// A text without the marker still opens the chat.
		assertEquals(UITagConstant.UITAG_USER_MESSAGE_PRIVATE_LETTER, click("新私信", "linjian", "{\"type\":\"message\"}").getIntExtra("uiid", -1));
	}

	@Test
	public void unreadableContentOpensNothing() {
		// The whole broadcast is handled without an exception, and no screen is started.
		assertNull(click("t", "d", "not json"));
	}
}
