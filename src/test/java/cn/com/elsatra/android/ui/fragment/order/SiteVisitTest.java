/*
 * Tests booking a site visit from case 102's details screen. setUp opens that screen, taps its
 * booking button and keeps the started form activity and its fragment's view. submit() fills in
 * the name and phone fields, taps the form's button and waits out the ripple. The tests then check
 * the forms stored in the backend, the toasts and the follow-up screens. A phone number that is
 * new leads to an account screen, and a known one leads to the registered page.
 */
package cn.com.elsatra.android.ui.fragment.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.TestSupport;
import cn.com.elsatra.android.ui.activity.MainActivity;
import cn.com.elsatra.android.ui.activity.base.CommonContainerActivity;
import cn.com.elsatra.android.ui.utils.ActivityLauncher;
import cn.com.elsatra.android.ui.utils.SwitchFragmentFactory.UITagConstant;

import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.backend.StandInBackend;

/** Booking a visit to a site under construction, from its case details (UITAG 7, then 6, then 4 or 5). */
@RunWith(RobolectricTestRunner.class)
public class SiteVisitTest {

	private CommonContainerActivity form;
	private View page;

	@Before
	public void setUp() {
		TestSupport.backend();
		MainActivity main = TestSupport.main();
		Bundle b = new Bundle();
		b.putString("Id", "102");
		ActivityLauncher.startContainerActivityNoTitle(main, UITagConstant.UITAG_DECORATION_CASE_DETAILS_MAIN, b);
		Activity details = TestSupport.next(main);
		// The details screen of a site under construction labels its button as a visit booking.
		assertEquals("预约参观", ((TextView) details.findViewById(R.id.free_design)).getText().toString());
		details.findViewById(R.id.free_design).performClick();
		// The button acts only after its ripple, so the form is looked for once the ripple has
		// run.
		ripple();
		form = TestSupport.next(details);
		page = TestSupport.shown(form, OrderFreedesignFragment.class).getView();
	}

	/** The button's ripple plays for 400 ms before its action runs. */
	private static void ripple() {
		for (int i = 0; i < 10; i++) {
			// Ten 100 ms steps cover the 400 ms ripple and more. The idle after each step lets
			// requests started by that step answer before the clock moves on.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			TestSupport.idle();
		}
	}

	private void submit(String name, String phone) {
		((EditText) page.findViewById(R.id.freedesign_name_name)).setText(name);
		((EditText) page.findViewById(R.id.freedesign_number_name)).setText(phone);
		page.findViewById(R.id.go_event).performClick();
		ripple();
	}

	@Test
	public void bookVisit_storesTheForm_andShowsTheNewAccount() {
		assertEquals("珠江花园72平简约两居", ((TextView) page.findViewById(R.id.title)).getText().toString());
		assertEquals("广州市海珠区滨江东路珠江花园8栋", ((TextView) page.findViewById(R.id.place)).getText().toString());
		submit("周女士", "13912345678");
		// The newest stored form is the one just submitted.
		JsonObject stored = StandInBackend.get().forms().get(StandInBackend.get().forms().size() - 1);
		assertEquals("siteVisit", stored.get("form").getAsString());
		assertEquals("广州", stored.get("city").getAsString());
		// The record joins the case id and the case title.
		assertEquals("工地:102-珠江花园72平简约两居", stored.get("communicationRecord").getAsString());
		// A successful submit finishes the form.
		assertTrue(form.isFinishing());

		Intent done = shadowOf(form).getNextStartedActivity();
		assertEquals(UITagConstant.UITAG_STRATEGY_FREEDESIGN_SUCCESS_NO_REGIST, done.getIntExtra("uiid", -1));
		// The intent is only recorded, so TestSupport.start launches it to check the screen it
		// leads to.
		CommonContainerActivity success = TestSupport.start(done);
		View shown = TestSupport.shown(success, StrategyFreedesignSuccessNoRegistFragment.class).getView();
		assertEquals("13912345678", ((TextView) shown.findViewById(R.id.account_num)).getText().toString());
		String password = ((TextView) shown.findViewById(R.id.pass_num)).getText().toString();
		assertEquals(6, password.length());
		// The backend stores the MD5 of the password. Matching it proves the new account was
		// created with the password that the screen shows.
		assertEquals(StandInBackend.get().user("13912345678").get("password").getAsString(), md5(password));

		// its button opens the share page of the booking, whose shares reach the share service
		shown.findViewById(R.id.go_event).performClick();
		ripple();
		CommonContainerActivity share = TestSupport.next(success);
		assertEquals("预约参观", ((TextView) share.findViewById(R.id.title)).getText().toString());
		TestSupport.shown(share, StrategyFreedesignSuccessRegistFragment.class).getView().findViewById(R.id.wechat).performClick();
		TestSupport.idle();
		// The share service answers with a failure here, so a failure toast is the expected result
		// of tapping the share button.
		assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void emptyFieldOrBadPhoneIsRefused_knownPhoneGoesToTheRegisteredPage() {
		// The form count is recorded first so the test can show that refused submissions store
		// nothing.
		int before = StandInBackend.get().forms().size();
		submit("", "13912345678");
		assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
		submit("周女士", "1391234");
		assertEquals("手机号码格式有误，请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
		assertEquals(before, StandInBackend.get().forms().size());

		// A phone number that already belongs to a user leads to the registered success page
		// instead of a new account.
		String phone = StandInBackend.get().user("xiaowang").get("phone").getAsString();
		submit("小王", phone);
		assertEquals(UITagConstant.UITAG_STRATEGY_FREEDESIGN_SUCCESS_REGIST, shadowOf(form).getNextStartedActivity().getIntExtra("uiid", -1));
	}

	private static String md5(String s) {
		try {
			// BigInteger with signum 1 reads the digest bytes as unsigned.
			byte[] d = java.security.MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
			// %032x zero-pads to 32 hex digits. For example, a digest starting with byte 0x0a
			// keeps its leading 0.
			return String.format("%032x", new java.math.BigInteger(1, d));
		} catch (Exception e) {
			// Checked exceptions from the digest or the charset lookup fail the test as assertion
			// errors.
			throw new AssertionError(e);
		}
	}
}
