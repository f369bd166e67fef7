/*
 * Drives the free-design request form under Robolectric, checking both a successful request and a
 * refused one. setUp sets the guide preference, builds MainActivity, and launches the form through
 * ActivityLauncher with an empty Bundle, keeping the resulting activity in form. The first test
 * picks a city on a separate list screen, submits a name and phone, and checks three things: the
 * record stored in StandInBackend, that the form finishes, and that the success screen shows the
 * phone as the account with a six-character password. The second test shows that a short phone
 * number is refused with a toast before any form is stored or screen opened. Both tests submit
 * through submit, which fills the fields, taps go_event and runs the main looper.
 */
package cn.com.elsatra.android.ui.fragment.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.TestSupport;
import cn.com.elsatra.android.ui.activity.MainActivity;
import cn.com.elsatra.android.ui.utils.ActivityLauncher;

import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.backend.StandInBackend;

/** The free-design form that ActivityLauncher.startStrategyFreedesignActivity opens, and its success page. */
@RunWith(RobolectricTestRunner.class)
public class StrategyFreedesignTest {

	/**
	 * The form activity opened in setUp, rebuilt before every test so no state carries over
	 * between them.
	 */
	private Activity form;

	@Before
	public void setUp() {
		TestSupport.backend();
		Context context = RuntimeEnvironment.getApplication();
		// Written before MainActivity is built so the launch already sees tag_isGuide set; commit
		// writes synchronously, unlike apply, so the value is in place at once.
		context.getSharedPreferences("tag_guideName", Context.MODE_PRIVATE).edit().putBoolean("tag_isGuide", true).commit();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Runs the work MainActivity's setup left pending before the form is launched from it.
		TestSupport.idle();
		ActivityLauncher.startStrategyFreedesignActivity(main, new Bundle());
		form = TestSupport.next(main);
	}

	@Test
	public void formStoresTheRequestAndShowsTheNewAccount() {
		// Tapping the city field starts a separate city list screen, taken next from the form.
		form.findViewById(R.id.freedesign_place_name).performClick();
		Activity cities = TestSupport.next(form);
		ListView list = (ListView) cities.findViewById(R.id.guju_os_listview);
		ArrayList<View> found = new ArrayList<View>();
		// FIND_VIEWS_WITH_TEXT matches by case-insensitive substring and returns the inner text
		// view, not the list row.
		list.findViewsWithText(found, "成都", View.FIND_VIEWS_WITH_TEXT);
		View row = found.get(0);
		// Climbs parents until the list's direct child, because performItemClick and
		// getPositionForView are given the row itself.
		while (row.getParent() != list) {
			row = (View) row.getParent();
		}
		list.performItemClick(row, list.getPositionForView(row), 0);
		TestSupport.idle();
		// Picking a city returns to the form and fills its city field with the chosen name.
		assertEquals("成都", ((TextView) form.findViewById(R.id.freedesign_place_name)).getText().toString());

		submit("周先生", "13900001111");
		List<JsonObject> forms = StandInBackend.get().forms();
		// The stored list grows by appending, so the last entry is the form just submitted.
		JsonObject stored = forms.get(forms.size() - 1);
		assertEquals("freeDesign", stored.get("form").getAsString());
		assertEquals("app_gonglue_freeDes", stored.get("indexFromType").getAsString());
		assertEquals("成都 周先生 13900001111", stored.get("city").getAsString() + " " + stored.get("name").getAsString()
				+ " " + stored.get("phone").getAsString());
		// A successful submit closes the form; the success page is then the next activity it
		// started.
		assertTrue(form.isFinishing());

		Activity success = TestSupport.next(form);
		assertEquals("13900001111", ((TextView) success.findViewById(R.id.account_num)).getText().toString());
		String password = ((TextView) success.findViewById(R.id.pass_num)).getText().toString();
		// Only the generated password's length is fixed, so the test checks six characters and not
		// a value.
		assertEquals(6, password.length());
		// Submitting also created a user account keyed by the phone number.
		assertNotNull(StandInBackend.get().user("13900001111"));
	}

	@Test
	public void aWrongPhoneNumberIsRefusedBeforeAnythingIsSent() {
		((TextView) form.findViewById(R.id.freedesign_place_name)).setText("广州");
		// Counted before submitting so the check proves nothing was added, whatever the seed
		// holds.
		int before = StandInBackend.get().forms().size();
		submit("周先生", "1390000");
		assertEquals("手机号码格式有误，请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
		assertEquals(before, StandInBackend.get().forms().size());
		// No success page was started, since the refusal happens before sending.
		assertNull(shadowOf(form).getNextStartedActivity());
	}

	/**
	 * Fills name and phone, taps go_event, then advances the main looper clock by 500 ms so
	 * delayed posts run, and drains what remains; callers read results only after it returns.
	 */
	private void submit(String name, String phone) {
		((EditText) form.findViewById(R.id.freedesign_name_name)).setText(name);
		((EditText) form.findViewById(R.id.freedesign_number_name)).setText(phone);
		form.findViewById(R.id.go_event).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		TestSupport.idle();
	}
}
