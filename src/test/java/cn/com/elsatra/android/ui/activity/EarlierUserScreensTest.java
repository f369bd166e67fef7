/*
 * Drives the earlier design's people screens under Robolectric: each test logs in a user if it
 * needs one, starts an activity by intent, clicks views and then checks both the rendered text and
 * what StandInBackend recorded. A screen reached by a click is fetched with TestSupport.next from
 * the screen that launched it. TestSupport.idle follows each click whose result arrives later, so
 * the assertions see finished work. Rendered text is gathered with the text helper shared from
 * EarlierBrowseScreensTest and matched by substring, so labels must keep their exact spacing.
 */
package cn.com.elsatra.android.ui.activity;

import static cn.com.elsatra.android.ui.activity.EarlierBrowseScreensTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.TestSupport;
import cn.com.elsatra.android.common.prefs.UserPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonObject;

import standin.backend.StandInBackend;

/** The earlier design's screens about people, each started by its own intent: user pages, notices, forms, login. */
@RunWith(RobolectricTestRunner.class)
public class EarlierUserScreensTest {

	/**
	 * Application context, used both to log users in and as the source of every launching intent.
	 */
	private Context context;

	@Before
	public void setUp() {
		// Runs before each test; later checks such as forms() being empty at the start of a form
		// test rely on it leaving no records from other tests.
		TestSupport.backend();
		context = RuntimeEnvironment.getApplication();
	}

	@Test
	public void userPageShowsTheirWorkAndTakesAFollow() {
		TestSupport.login(context, "xiaowang");
		Activity page = profes("zhanggong");
		String shown = text(page.getWindow().getDecorView());
		// The follower count is read before the follow button is pressed, so it must still be
		// zero; the double space matches the label exactly.
		assertTrue(shown, shown.contains("粉丝  0") && shown.contains("云山雅苑140平中式四居"));
		page.findViewById(R.id.add_follow).performClick();
		// Lets the follow request finish before the follower list is opened, otherwise the new
		// follower would not be listed yet.
		TestSupport.idle();
		page.findViewById(R.id.num_fan).performClick();
		// The follower screen opened from the count must list the user who has just followed.
		assertTrue(text(TestSupport.next(page).getWindow().getDecorView()).contains("xiaowang"));

		page.findViewById(R.id.profes_info).performClick();
		Activity detail = TestSupport.next(page);
		WebView web = detail.findViewById(R.id.web);
		// Robolectric renders no web content, so only the path of the loaded profile URL is
		// checked.
		assertTrue(shadowOf(web).getLastLoadedUrl().contains("/profile/zhanggong"));

		// The same activity opened with the logged-in user's own name shows that user's page
		// instead of another's.
		Activity own = TestSupport.start(new Intent(context, SummaryActivity.class).putExtra("profes_name", "xiaowang"));
		shown = text(own.getWindow().getDecorView());
		assertTrue(shown, shown.contains("xiaowang") && shown.contains("关注  3"));
	}

	@Test
	public void ideabookArticleTakesABookmarkAndOpensItsComments() {
		TestSupport.login(context, "linjian");
		// Both extras are passed; the id 601 is what the like below is recorded against.
		Activity article = TestSupport.start(new Intent(context, IdeaBookArticleActivity.class)
				.putExtra("idea_title", "我的客厅灵感").putExtra("idea_id", 601L));
		String shown = text(article.getWindow().getDecorView());
		assertTrue(shown, shown.contains("收集喜欢的客厅") && shown.contains("xiaowang"));
		article.findViewById(R.id.guju_love_layout).performClick();
		TestSupport.idle();
		// The like is verified in the backend, not only in the view.
		assertTrue(StandInBackend.get().likes("ideabook", 601, 1));

		article.findViewById(R.id.guju_comment_layout).performClick();
		Activity comments = TestSupport.next(article);
		assertTrue(text(comments.getWindow().getDecorView()).contains("第一张图是我做的案例，欢迎参观。"));
	}

	@Test
	public void noticesListLettersAndALetterIsAnswered() {
		TestSupport.login(context, "xiaowang");
		// The notices screen opens on its comment-notice tab; the letter tab is switched to
		// afterwards.
		Activity notices = TestSupport.start(new Intent(context, ZrcMessageActivity.class));
		assertTrue(text(notices.getWindow().getDecorView()).contains("评论了你的灵感集《我的客厅灵感》"));
		notices.findViewById(R.id.guju_tab_letter_layout).performClick();
		// Switching tabs loads the letters later, so the looper is run before their text is read.
		TestSupport.idle();
		String shown = text(notices.getWindow().getDecorView());
		assertTrue(shown, shown.contains("可以先约个时间量房。"));
		// The letter row is found by its text inside the pager, since it carries no id of its own.
		EarlierBrowseScreensTest.clickRow(notices.findViewById(R.id.vPager), "可以先约个时间量房。");
		LetterActivity letter = TestSupport.next(notices);
		assertTrue(text(letter.getWindow().getDecorView()).contains("是的，两居室，预算十万左右。"));
		EditText input = letter.findViewById(R.id.editText_comment);
		// Robolectric gives no view focus by itself, so the field is focused as a user's tap would
		// focus it.
		shadowOf(letter).setCurrentFocus(input);
		input.setText("周六上午可以量房");
		letter.findViewById(R.id.btn_comment).performClick();
		TestSupport.idle();
		// After the send completes, the reply shows in the open conversation.
		assertTrue(text(letter.getWindow().getDecorView()).contains("周六上午可以量房"));
		// Reopening the conversation from a fresh intent shows the reply was stored, not only
		// appended on screen.
		shown = text(TestSupport.start(new Intent(context, LetterActivity.class).putExtra("letter_name", "linjian"))
				.getWindow().getDecorView());
		assertTrue(shown, shown.contains("周六上午可以量房"));
	}

	@Test
	public void earlierLoginSignsInAndRegistersByPhone() {
		// The login screen is started directly, with no user logged in beforehand.
		LoginActivity login = TestSupport.start(new Intent(context, LoginActivity.class));
		type(login, R.id.guju_ed_name, "xiaowang");
		type(login, R.id.guju_ed_pass, "000000");
		login.findViewById(R.id.guju_btn_login).performClick();
		TestSupport.idle();
		// A wrong password leaves the screen open and shows the server's message as a toast.
		assertEquals("错误的用户名或密码！", ShadowToast.getTextOfLatestToast());
		assertFalse(login.isFinishing());
		type(login, R.id.guju_ed_pass, "123456");
		login.findViewById(R.id.guju_btn_login).performClick();
		TestSupport.idle();
		// A successful login finishes the screen and leaves the name in UserPrefs.
		assertTrue(login.isFinishing());
		assertEquals("xiaowang", UserPrefs.getInstance(context).getUserName());

		LoginActivity register = TestSupport.start(new Intent(context, LoginActivity.class));
		// Registration runs inside the same activity, in fragments found by tag.
		register.findViewById(R.id.register_new_user).performClick();
		TestSupport.idle();
		// Each step is laid over the one before, so views are looked up in the step shown.
		View one = register.getSupportFragmentManager().findFragmentByTag("phoneOne").getView();
		EditText phone = one.findViewById(R.id.guju_phone);
		shadowOf(register).setCurrentFocus(phone);
		// This number already belongs to an account, so the first step must refuse it.
		phone.setText("13800000003");
		one.findViewById(R.id.guju_btn_login).performClick();
		TestSupport.idle();
		assertEquals("手机号已经被使用", ShadowToast.getTextOfLatestToast());
		phone.setText("13900000009");
		one.findViewById(R.id.guju_btn_login).performClick();
		TestSupport.idle();
		// The title changing to the second step is the sign that the first step accepted the
		// number.
		assertEquals("手机注册第二步", ((TextView) register.findViewById(R.id.guju_title_tag)).getText().toString());
		View two = register.getSupportFragmentManager().findFragmentByTag("phoneTwo").getView();
		((EditText) two.findViewById(R.id.guju_ed_name)).setText("laozhou");
		((EditText) two.findViewById(R.id.guju_ed_pawd)).setText("654321");
		((EditText) two.findViewById(R.id.guju_ed_code)).setText(StandInBackend.get().smsCode("13900000009"));
		// The code typed is the one the backend issued for this number, so it only matches if the
		// app asked for a code for that same number.
		two.findViewById(R.id.guju_btn_ok).performClick();
		TestSupport.idle();
		assertTrue(register.isFinishing());
		// The new account is stored with the phone from the first step.
		assertEquals("13900000009", StandInBackend.get().user("laozhou").get("phone").getAsString());

		// The new account signs in with what was chosen.
		LoginActivity again = TestSupport.start(new Intent(context, LoginActivity.class));
		type(again, R.id.guju_ed_name, "laozhou");
		type(again, R.id.guju_ed_pass, "654321");
		again.findViewById(R.id.guju_btn_login).performClick();
		TestSupport.idle();
		assertTrue(again.isFinishing());
	}

	@Test
	public void applicationFormRefusesAnEmptyNameThenIsSent() {
		TestSupport.login(context, "xiaowang");
		Activity form = TestSupport.start(new Intent(context, ZrcFormActivity.class));
		View send = form.findViewById(R.id.guju_actionbar_right);
		// With every field empty, the first check to fail is the name.
		send.performClick();
		TestSupport.idle();
		assertEquals("用户不能为空", ShadowToast.getTextOfLatestToast());

		type(form, R.id.ed_name, "王小明");
		type(form, R.id.ed_phone, "13800000003");
		send.performClick();
		// No idle is needed: the missing-region refusal shows at once, and nothing may have
		// reached the backend.
		assertEquals("请选择你所在地区", ShadowToast.getTextOfLatestToast());
		assertTrue(StandInBackend.get().forms().isEmpty());

		form.findViewById(R.id.province).performClick();
		// The province and area pickers are popup windows; each choice is clicked by its row text
		// in the latest popup.
		EarlierBrowseScreensTest.clickRow(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "广东");
		form.findViewById(R.id.area).performClick();
		EarlierBrowseScreensTest.clickRow(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "广州");
		send.performClick();
		TestSupport.idle();
		// Success opens ZrcFormSuccess, and the submitted form is the first stored.
		assertTrue(TestSupport.next(form) instanceof ZrcFormSuccess);
		JsonObject sent = StandInBackend.get().forms().get(0);
		assertEquals("王小明", sent.get("name").getAsString());
		// The city is sent as an id rather than a name: choosing 广州 stores cityId 441.
		assertEquals("441", sent.get("cityId").getAsString());
	}

	@Test
	public void feedbackRefusesBlankTextAndSendsTheRest() {
		TestSupport.login(context, "xiaowang");
		Activity feedback = TestSupport.start(new Intent(context, FeedbackActivity.class));
		EditText text = feedback.findViewById(R.id.ed_name);
		shadowOf(feedback).setCurrentFocus(text);
		// Text made only of spaces counts as blank, so nothing is stored.
		text.setText("   ");
		feedback.findViewById(R.id.guju_sif).performClick();
		TestSupport.idle();
		assertTrue(StandInBackend.get().forms().isEmpty());

		text.setText("希望能按城市筛选设计师");
		feedback.findViewById(R.id.guju_sif).performClick();
		TestSupport.idle();
		JsonObject sent = StandInBackend.get().forms().get(0);
		// Feedback goes into the same forms store as the application form and is told apart by its
		// form field.
		assertEquals("feedback", sent.get("form").getAsString());
		assertEquals("希望能按城市筛选设计师", sent.get("content").getAsString());
		assertEquals("xiaowang", sent.get("user").getAsString());
		// The confirmation comes as an alert dialog, not a toast.
		assertEquals("已收录，感谢你的反馈", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void aboutPagesShowAndTheSelfDescriptionIsSaved() {
		TestSupport.login(context, "xiaowang");
		// The about-app page is only checked to open with its title.
		assertTrue(text(TestSupport.start(new Intent(context, AboutGujuActivity.class)).getWindow().getDecorView())
				.contains("关于谷居"));

		Activity about = TestSupport.start(new Intent(context, AboutActivity.class));
		type(about, R.id.ed_name, "两居室业主，正在准备装修");
		about.findViewById(R.id.guju_sif).performClick();
		TestSupport.idle();
		// Saving finishes the screen and writes the about field of the user's record.
		assertTrue(about.isFinishing());
		assertEquals("两居室业主，正在准备装修", StandInBackend.get().user("xiaowang").get("about").getAsString());
		// A fresh AboutActivity must prefill the saved text, which shows it is read back from the
		// record.
		about = TestSupport.start(new Intent(context, AboutActivity.class));
		assertEquals("两居室业主，正在准备装修", ((EditText) about.findViewById(R.id.ed_name)).getText().toString());
	}

	/**
	 * Sets a field's text directly by id, without giving it focus first.
	 */
	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/**
	 * Opens the user page for the given name through the profes_name extra.
	 */
	private Activity profes(String name) {
		return TestSupport.start(new Intent(context, ProfesActivity.class).putExtra("profes_name", name));
	}
}
