/*
 * Robolectric tests of account flows, each starting from a fresh MainActivity already switched to
 * the user-centre tab. Helpers tap a view and then idle, type into fields, and chain screens
 * through TestSupport.next. Results are judged by toasts, by whether screens finish, by the name
 * line after the main screen resumes, and by user records read from StandInBackend.get().
 * requestCode takes the SMS code from the backend itself, so the code flows can go on without a
 * phone.
 */
package cn.com.elsatra.android.ui.fragment.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.TestSupport;
import cn.com.elsatra.android.ui.activity.MainActivity;
import cn.com.elsatra.android.ui.utils.ActivityLauncher;
import cn.com.elsatra.android.ui.utils.SwitchFragmentFactory.UITagConstant;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.backend.StandInBackend;

/** Account jobs from the user-centre tab: log in, SMS login, register, forgot password, bind phone, designer. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	private Context context;
	private ActivityController<MainActivity> mainController;
	private MainActivity main;

	@Before
	public void setUp() {
		TestSupport.backend();
		context = RuntimeEnvironment.getApplication();
		// The preference is written, with a synchronous commit, before MainActivity is built, so
		// it is already there when the screen starts.
		context.getSharedPreferences("tag_guideName", Context.MODE_PRIVATE).edit().putBoolean("tag_isGuide", true).commit();
		mainController = Robolectric.buildActivity(MainActivity.class).setup();
		main = mainController.get();
		tap(main, R.id.guju_home_tab_user);
	}

	private static Activity tap(Activity a, int id) {
		a.findViewById(id).performClick();
		// Idles after every click, so that responses and started screens are in place before the
		// next step; the activity is returned so that it can be passed on to TestSupport.next.
		TestSupport.idle();
		return a;
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The user centre's name line, once the main screen is back (Android resumes it when the screens on top close). */
	private String userCentreName() {
		// Pausing and resuming the main screen makes it refresh the way a return from the screens
		// on top would, before the name is read.
		mainController.pause().resume();
		TestSupport.idle();
		return text(main, R.id.guju_user_name);
	}

	private Activity openLogin() {
		return TestSupport.next(tap(main, R.id.user_login));
	}

	/** Asks for an SMS code for the phone typed and returns the code the server sent. */
	private static String requestCode(Activity code, String phone) {
		type(code, R.id.photo_num, phone);
		tap(code, R.id.validation_num_btn);
		// Returns null when the server sent no code for this number, which is how a refused
		// request shows up.
		return StandInBackend.get().smsCode(phone);
	}

	private Activity loggedInAs(String user) {
		TestSupport.login(context, user);
		userCentreName();
		return main;
	}

	@Test
	public void logInWithPassword_userCentreShowsTheUser() {
		Activity login = openLogin();
		type(login, R.id.guju_ed_name, "13800000003");
		type(login, R.id.guju_ed_pass, "123456");
		tap(login, R.id.guju_btn_login);
		assertTrue(login.isFinishing());
		assertEquals("xiaowang", userCentreName());
	}

	@Test
	public void wrongPasswordShowsTheServersMessage() {
		Activity login = openLogin();
		type(login, R.id.guju_ed_name, "xiaowang@example.com");
		type(login, R.id.guju_ed_pass, "654321");
		tap(login, R.id.guju_btn_login);
		// The toast shows the same plain-text failure string that LoginManagerTask checks for
		// before it tries to parse JSON.
		assertEquals("错误的用户名或密码！", ShadowToast.getTextOfLatestToast());
		assertFalse(login.isFinishing());
		assertEquals("未登录", userCentreName());
	}

	@Test
	public void thirdPartyButtonsEndInTheSignInServicesAnswer() {
		Activity login = openLogin();
		for (int id : new int[] { R.id.guju_logo_qq, R.id.guju_logo_sina, R.id.guju_logo_wechat }) {
			tap(login, id);
			// Each of the three sign-in buttons must end in the same failure toast.
			assertEquals("授权失败", ShadowToast.getTextOfLatestToast());
		}
		assertFalse(login.isFinishing());
	}

	@Test
	public void logInByPhoneAndSmsCode_wrongCodeRefused() {
		Activity login = openLogin();
		Activity code = TestSupport.next(tap(login, R.id.photo_quick_login));
		String sent = requestCode(code, "13800000005");
		// Adding a digit to the code that was sent makes sure the typed code is wrong.
		type(code, R.id.validation_num, sent + "0");
		tap(code, R.id.right_btn);
		assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
		assertFalse(code.isFinishing());
		// The code does not log in another number typed after it was sent.
		type(code, R.id.photo_num, "13800000003");
		type(code, R.id.validation_num, sent);
		tap(code, R.id.right_btn);
		// The correct code typed next to a different number must still be refused.
		assertFalse(code.isFinishing());

		type(code, R.id.photo_num, "13800000005");
		tap(code, R.id.right_btn);
		assertTrue(code.isFinishing());
		assertTrue(login.isFinishing());
		assertEquals("liyezhu", userCentreName());
	}

	@Test
	public void registerWithNicknameAndAvatar_thenLogInWithTheNewAccount() {
		Activity keyRegister = TestSupport.next(tap(openLogin(), R.id.register_new_user));
		// No phone number on this device: one-key registration hands over to online registration.
		Activity code = TestSupport.next(keyRegister);
		type(code, R.id.validation_num, requestCode(code, "13900000011"));
		type(code, R.id.login_pass, "abc123");
		Activity perfect = TestSupport.next(tap(code, R.id.right_btn));

		tap(perfect, R.id.change_head_icon);
		// Item 0 of the chooser opens the gallery. The gallery result is a content URI, and the
		// crop result that follows carries an 8 by 8 bitmap under "data".
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Intent gallery = shadowOf(perfect).getNextStartedActivity();
		shadowOf(perfect).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
		Intent crop = shadowOf(perfect).getNextStartedActivity();
		shadowOf(perfect).receiveResult(crop, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
		type(perfect, R.id.nickname, "新邻居");
		tap(perfect, R.id.right_btn);

		JsonObject stored = StandInBackend.get().user("13900000011");
		assertEquals("新邻居", stored.get("userName").getAsString());
		// The stored avatar must not be empty, which shows the cropped image was uploaded.
		assertTrue(stored.get("avatarBytes").getAsInt() > 0);
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.thanks).performClick();
		assertTrue(TestSupport.next(perfect) instanceof MainActivity);

		// Logs out, so that the new account has to log in with its own password.
		tap(main, R.id.user_exit);
		Activity login = openLogin();
		type(login, R.id.guju_ed_name, "13900000011");
		type(login, R.id.guju_ed_pass, "abc123");
		tap(login, R.id.guju_btn_login);
		assertEquals("新邻居", userCentreName());
	}

	@Test
	public void takenPhoneOrNicknameShowsTheServersMessage() {
		Activity code = TestSupport.next(TestSupport.next(tap(openLogin(), R.id.register_new_user)));
		// A phone number that is already taken gets no code, and the server's message shows.
		assertNull(requestCode(code, "13800000003"));
		assertEquals("手机号已经被使用", ShadowToast.getTextOfLatestToast());

		type(code, R.id.validation_num, requestCode(code, "13900000012"));
		type(code, R.id.login_pass, "abc123");
		Activity perfect = TestSupport.next(tap(code, R.id.right_btn));
		type(perfect, R.id.nickname, "xiaowang");
		tap(perfect, R.id.right_btn);
		assertEquals("用户名已经被使用", ShadowToast.getTextOfLatestToast());
		// A refused nickname must leave no user record for the new phone number.
		assertNull(StandInBackend.get().user("13900000012"));
	}

	@Test
	public void oneKeyRegisterWithThePhonesNumber() {
		TelephonyManager phone = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// A number the server refuses: its message shows and the screen stays.
		shadowOf(phone).setLine1Number("+442079460000");
		Activity refused = TestSupport.next(tap(openLogin(), R.id.register_new_user));
		tap(refused, R.id.guju_btn_login);
		assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
		assertFalse(refused.isFinishing());

		shadowOf(phone).setLine1Number("+8613900000013");
		Activity keyRegister = TestSupport.next(tap(openLogin(), R.id.register_new_user));
		tap(keyRegister, R.id.guju_btn_login);
		assertTrue(keyRegister.isFinishing());
		// The expected default name ends with the last four digits of the phone number.
		assertEquals("用户0013", userCentreName());
	}

	@Test
	public void forgotPassword_setANewOneAndLogInWithIt() {
		Activity login = openLogin();
		Activity code = TestSupport.next(tap(login, R.id.forget_pass));
		type(code, R.id.validation_num, requestCode(code, "13800000003"));
		Activity setPass = TestSupport.next(tap(code, R.id.right_btn));
		// Filled top to bottom, as the form stands on the screen: new password, again, then 完成.
		ViewGroup form = (ViewGroup) setPass.findViewById(R.id.new_pass).getParent();
		((EditText) form.getChildAt(0)).setText("654321");
		((EditText) form.getChildAt(1)).setText("654321");
		form.getChildAt(2).performClick();
		TestSupport.idle();
		assertTrue(setPass.isFinishing());
		assertTrue(code.isFinishing());
		// The login screen has the account filled in.
		assertEquals("13800000003", text(login, R.id.guju_ed_name));

		type(login, R.id.guju_ed_pass, "654321");
		tap(login, R.id.guju_btn_login);
		assertEquals("xiaowang", userCentreName());

		// Without a new code the server refuses another change: its message shows and the screen stays.
		Bundle account = new Bundle();
		account.putString("account", "13800000003");
		// Opens the new-password screen straight away with only the account, so no code has been
		// requested for this change.
		ActivityLauncher.startContainerActivityWithTitle(main, UITagConstant.UITAG_LOGIN_SET_NEW_PWD, account);
		setPass = TestSupport.next(main);
		type(setPass, R.id.new_pass, "111111");
		type(setPass, R.id.again_pass, "111111");
		tap(setPass, R.id.finish);
		assertEquals("请先获取验证码", ShadowToast.getTextOfLatestToast());
		assertFalse(setPass.isFinishing());
	}

	@Test
	public void bindANewPhoneFromPersonalInfo() {
		Activity info = TestSupport.next(tap(loggedInAs("xiaowang"), R.id.user_information));
		Activity code = TestSupport.next(tap(info, R.id.phone_layout));
		type(code, R.id.validation_num, requestCode(code, "13900000014"));
		tap(code, R.id.right_btn);
		assertTrue(code.isFinishing());
		assertEquals("13900000014", StandInBackend.get().user("xiaowang").get("phone").getAsString());
		// The personal-info screen shows the new number masked: its first three digits, four
		// asterisks and its last four digits.
		assertEquals("139****0014", text(info, R.id.phone));
	}

	@Test
	public void becomeADesigner_statusShowsAfterSubmit() {
		Activity apply = TestSupport.next(tap(loggedInAs("xiaowang"), R.id.become_designer));
		Activity form = TestSupport.next(tap(apply, R.id.designer_btn));
		type(form, R.id.name, "王小明");
		type(form, R.id.company, "小王设计工作室");
		tap(form, R.id.sex);
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.man_layout).performClick();
		// No city and no year chosen yet: refused.
		tap(form, R.id.right_btn);
		assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());

		Activity cities = TestSupport.next(tap(form, R.id.address));
		ListView list = (ListView) cities.findViewById(R.id.guju_os_listview);
		// The first city row comes after the list's header rows.
		int first = list.getHeaderViewsCount();
		String city = ((TextView) list.getAdapter().getView(first, null, list).findViewById(R.id.tv_item)).getText().toString();
		list.performItemClick(null, first, 0);
		TestSupport.idle();
		assertEquals(city, text(form, R.id.address));

		tap(form, R.id.working_years);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestSupport.idle();
		// Accepting the year dialog as it opens must fill in a four-digit year.
		assertTrue(text(form, R.id.working_years).matches("\\d{4}"));

		Activity status = TestSupport.next(tap(form, R.id.right_btn));
		assertEquals(View.VISIBLE, status.findViewById(R.id.notarize_info).getVisibility());
		JsonObject stored = StandInBackend.get().user("xiaowang");
		// Submitting the form stores user type 2 and the chosen city in the user's record.
		assertEquals(2, stored.get("userType").getAsInt());
		assertEquals(city, stored.get("city").getAsString());
	}

	@Test
	public void certifiedDesignerAppliesForTheServicePage() {
		Activity apply = TestSupport.next(tap(loggedInAs("chenmo"), R.id.become_designer));
		// A certified designer with complete data gets the service-designer page (UITAG 28) in place.
		assertEquals("陈默", text(apply, R.id.name));
		Activity status = TestSupport.next(tap(apply, R.id.guju_designer_btn));
		assertEquals(View.VISIBLE, status.findViewById(R.id.guju_notarize_info).getVisibility());
		// The apply step sets gujuService to 2 in the stored record.
		assertEquals(2, StandInBackend.get().user("chenmo").get("gujuService").getAsInt());
	}
}
