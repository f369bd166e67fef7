/*
 * Robolectric tests that drive the user-centre tab of MainActivity and the screens its entries
 * open, signed in as a seeded user or signed out. They check views, toasts, the intents of started
 * screens and the records in StandInBackend. userTab builds the main screen and shows the tab.
 * open and back replay the pause, stop and resume calls that Robolectric does not make by itself
 * when one screen starts another, so screens that reload on resume show edits made further up.
 * fragment, texts and rows reach into nested fragments and list adapters so the assertions can
 * read what the lists hold.
 */
package cn.com.elsatra.android.ui.fragment.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.TestSupport;
import cn.com.elsatra.android.common.network.NetCallback;
import cn.com.elsatra.android.common.network.ProjectApi;
import cn.com.elsatra.android.common.network.StrategyApi;
import cn.com.elsatra.android.common.prefs.UserPrefs;
import cn.com.elsatra.android.ui.activity.MainActivity;
import cn.com.elsatra.android.ui.adapter.FansAdapter;
import cn.com.elsatra.android.ui.fragment.UserIdeaFragment;
import cn.com.elsatra.android.ui.utils.SwitchFragmentFactory.UITagConstant;

import com.google.gson.JsonObject;
import com.torravex.uiframework.view.listview.ListViewComponent;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import standin.backend.StandInBackend;

/** The user-centre tab of the main screen and the screens its entries open, as a seed user. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {

	private Context context;

	@Before
	public void setUp() {
		TestSupport.backend();
		context = RuntimeEnvironment.getApplication();
		// commit() writes synchronously, so the flag is stored before any activity in the test is
		// built and reads it.
		context.getSharedPreferences("tag_guideName", Context.MODE_PRIVATE).edit().putBoolean("tag_isGuide", true).commit();
	}

	/** The main screen with the user-centre tab shown, logged in as the given seed user (or not, for null). */
	private MainActivity userTab(String user) {
		// With null nobody signs in. Otherwise the sign-in happens before the activity is built,
		// so the tab first shows that user's data.
		if (user != null) {
			TestSupport.login(context, user);
		}
		// Robolectric's setup() runs create, start, post-create, resume and makes the window
		// visible.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		TestSupport.idle();
		main.findViewById(R.id.guju_home_tab_user).performClick();
		TestSupport.idle();
		return main;
	}

	/** Taps an entry and starts the screen it asks for; the screen below pauses as on a device. */
	private static Activity open(Activity from, int id) {
		from.findViewById(id).performClick();
		// Robolectric does not pause the calling activity when it starts another, so the pause is
		// made here by hand. back() later resumes the same screen, which keeps every screen's
		// lifecycle paired.
		ShadowInstrumentation.getInstrumentation().callActivityOnPause(from);
		return TestSupport.next(from);
	}

	/** Leaves a screen (it has finished or is closed) and comes back to the one below it. */
	private static void back(Activity closing, Activity to) {
		// Idling first lets the closing screen's pending work, such as a save's answer or its
		// finish, complete before it is stopped. Only the screen below is resumed. The closing one
		// is never destroyed.
		TestSupport.idle();
		ShadowInstrumentation.getInstrumentation().callActivityOnPause(closing);
		ShadowInstrumentation.getInstrumentation().callActivityOnStop(closing);
		// An edit made in the closed screen reaches this one only if this one reloads in onResume.
		// personalInfo and the nickname test depend on that.
		ShadowInstrumentation.getInstrumentation().callActivityOnResume(to);
		TestSupport.idle();
	}

	/** Types a value into the text editor (UITAG 10) and taps its save button. */
	private static void save(Activity editor, String value) {
		((EditText) editor.findViewById(R.id.text_alter)).setText(value);
		// The idle lets the save request answer, so the toast or the finish it causes can be
		// asserted straight after.
		editor.findViewById(R.id.right_btn).performClick();
		TestSupport.idle();
	}

	private static String text(Activity a, int id) {
		// Throws ClassCastException if the id is not a TextView, and NullPointerException if the
		// screen has no such view.
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void personalInfo() {
		MainActivity main = userTab("linjian");
		assertEquals("linjian", text(main, R.id.guju_user_name));
		assertEquals("认证设计师", text(main, R.id.login_state));
		Activity info = open(main, R.id.user_information);
		assertEquals("专注中小户型的现代简约设计。", text(info, R.id.introduce));
		assertEquals("138****0001", text(info, R.id.phone));

		// introduction: empty is refused; the intro box takes at most 25 characters; the new one shows again
		Activity alter = open(info, R.id.introduce_layout);
		// An empty value only gives a toast and leaves the editor open, so the same editor is used
		// again for the next value.
		save(alter, "");
		assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
		// Thirty characters are typed, three runs of ten. The assertion below expects only the
		// first 25 back.
		save(alter, "一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十");
		back(alter, info);
		assertEquals("一二三四五六七八九十一二三四五六七八九十一二三四五", text(info, R.id.introduce));

		// real name
		alter = open(info, R.id.name_layout);
		save(alter, "林简");
		back(alter, info);
		assertEquals("林简", text(info, R.id.name));

		// sex
		info.findViewById(R.id.sex_layout).performClick();
		// The sex choice is a dialog, not a screen, so the option is looked up in the latest
		// dialog's window and no back() is needed.
		ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(R.id.woman_layout).performClick();
		TestSupport.idle();
		assertEquals("女", text(info, R.id.sex));

		// city
		Activity city = open(info, R.id.place_layout);
		ListView cities = city.findViewById(R.id.guju_os_listview);
		// ListView positions count header views, so passing the header count clicks the first real
		// city row.
		cities.performItemClick(null, cities.getHeaderViewsCount(), 0);
		back(city, info);
		assertEquals("四川  成都", text(info, R.id.place_province));

		// avatar: picked from the gallery, cropped, uploaded as multipart
		info.findViewById(R.id.user_icon).performClick();
		// The first item of the photo dialog must start a pick for content, as the next assertion
		// checks.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
		// receiveResult hands the picked image to the info screen's onActivityResult. That screen
		// then starts the crop, whose result carries a 320 by 320 bitmap in the data extra.
		shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
		ShadowActivity.IntentForResult crop = shadowOf(info).getNextStartedActivityForResult();
		shadowOf(info).receiveResult(crop.intent, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888)));
		TestSupport.idle();
		assertEquals("头像上传成功", ShadowToast.getTextOfLatestToast());
		// A positive avatarBytes for linjian confirms the multipart upload reached the backend,
		// beyond the toast.
		assertTrue(StandInBackend.get().user("linjian").get("avatarBytes").getAsInt() > 0);

		// phone binding
		Activity binding = open(info, R.id.phone_layout);
		assertEquals("binding", binding.getIntent().getStringExtra("Code"));
	}

	@Test
	public void nicknameTooLongIsRefusedWithTheServersMessage() {
		MainActivity main = userTab("xiaowang");
		Activity info = open(main, R.id.user_information);
		Activity alter = open(info, R.id.nickname_layout);
		assertEquals("xiaowang", text(alter, R.id.text_alter));
		// The name is 23 characters, above the 16 the server's message allows. The editor must
		// stay open after the refusal.
		save(alter, "xiaowang_decorates_2016");
		assertEquals("用户名长度要在2-16之间", ShadowToast.getTextOfLatestToast());
		assertFalse(alter.isFinishing());
		// 小王 is two characters, inside the 2 to 16 range, so it saves and the editor finishes.
		save(alter, "小王");
		back(alter, info);
		assertEquals("小王", text(info, R.id.nickname));
		// Going back to the main screen resumes it, and the tab must then show the new nickname
		// too.
		back(info, main);
		assertEquals("小王", text(main, R.id.guju_user_name));
	}

	@Test
	public void followingAndFans() throws InterruptedException {
		Activity info = open(userTab("linjian"), R.id.user_information);
		assertEquals("1", text(info, R.id.myattention_num));
		assertEquals("2", text(info, R.id.myfans_num));
		assertNotNull(TestSupport.withText(info.findViewById(R.id.attention_layout), "关注"));
		assertNotNull(TestSupport.withText(info.findViewById(R.id.fans_layout), "粉丝"));

		// following: unfollow chenmo
		Activity fans = open(info, R.id.attention_layout);
		FansAdapter list = rows(fans);
		assertEquals("chenmo", list.getItem(0).getUserName());
		tapFollow(fans, 0);
		assertEquals("取消关注", ShadowToast.getTextOfLatestToast());
		back(fans, info);
		// Polls at most 100 times with 20 ms between tries, up to about 2 s, and leaves early once
		// the follow is gone. The assertion below fails if it outlasts that.
		for (int i = 0; i < 100 && StandInBackend.get().follows(1, 2); i++) {
			Thread.sleep(20); // the unfollow is sent from a thread of its own
		}
		assertFalse(StandInBackend.get().follows(1, 2));

		// fans: follow xiaowang back; a fan opens its home page
		fans = open(info, R.id.fans_layout);
		list = rows(fans);
		assertEquals(2, list.getCount());
		// Fan order is not fixed, so the row is found by name. With two fans it is the other row
		// when not the first.
		int xiaowang = "xiaowang".equals(list.getItem(0).getUserName()) ? 0 : 1;
		tapFollow(fans, xiaowang);
		assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
		back(fans, info);
		// Unlike the unfollow, this is checked without polling. The follow from linjian (1) to
		// xiaowang (3) must be stored by the time back() has idled.
		assertTrue(StandInBackend.get().follows(1, 3));
		// The count stays 1: one followed user was dropped and one added.
		assertEquals("1", text(info, R.id.myattention_num));

		fans = open(info, R.id.fans_layout);
		ListView view = fans.findViewById(R.id.guju_list);
		view.performItemClick(null, xiaowang, 0);
		Activity home = TestSupport.next(fans);
		assertEquals("xiaowang", home.getIntent().getStringExtra("profes_name"));
	}

	@Test
	public void changePassword() {
		Activity info = open(userTab("xiaowang"), R.id.user_information);
		Activity pass = open(info, R.id.change_pass_layout);
		String[] wrong = { "654321", "abcdef", "abcdef" };
		String[] right = { "123456", "abcdef", "abcdef" };
		// Filled top to bottom, as the fields stand on the screen.
		ViewGroup form = (ViewGroup) pass.findViewById(R.id.old_pass).getParent();
		for (String[] values : new String[][] { wrong, right }) {
			for (int i = 0; i < 3; i++) {
				((EditText) form.getChildAt(i)).setText(values[i]);
			}
			pass.findViewById(R.id.right_btn).performClick();
			TestSupport.idle();
			// values == wrong compares references, which tells the two rounds apart.
			if (values == wrong) {
				assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
				assertFalse(pass.isFinishing());
			}
		}
		// After the loop the latest toast and the finish come from the second round, the right old
		// password 123456.
		assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
		assertTrue(pass.isFinishing());
		JsonObject stored = StandInBackend.get().user("xiaowang");
		assertEquals("e8d034891255c3290cfb2a369f7cf5a2", stored.get("password").getAsString()); // MD5 of abcdef
		// the app keeps the new key the server gave out
		assertEquals(stored.get("key").getAsString(), UserPrefs.getInstance(context).getUserKey());
	}

	@Test
	public void myLikes() {
		MainActivity main = userTab("xiaowang");
		FragmentActivity likes = (FragmentActivity) open(main, R.id.user_likes);
		settle();
		// Each list sits in its own fragment, and fragment() returns only a visible one, so the
		// tab showing each list must be visible here.
		assertEquals(2, rows(fragment(likes, MyLikeCaseFragment.class).listViewComponent).getCount());
		assertTrue(texts(fragment(likes, UserIdeaFragment.class).getView()).contains("我的客厅灵感"));
		MyLikeStrategyFragment strategies = fragment(likes, MyLikeStrategyFragment.class);
		ListAdapter liked = rows(strategies.listViewComponent);
		assertEquals(1, liked.getCount());

		// unlike the strategy: it leaves the list, and the next visit no longer shows it
		liked.getView(0, null, strategies.listViewComponent.getRefreshableView()).findViewById(R.id.guju_item_love).performClick();
		TestSupport.idle();
		// The count is read from the same adapter, so the unlike must remove the row from it in
		// place.
		assertEquals(0, liked.getCount());
		assertFalse(StandInBackend.get().likes("strategy", 201, 3));
		back(likes, main);
		// A second visit reloads from the backend, which shows the unlike was stored there and not
		// only in the list.
		likes = (FragmentActivity) open(main, R.id.user_likes);
		settle();
		assertEquals(0, rows(fragment(likes, MyLikeStrategyFragment.class).listViewComponent).getCount());

		// a liked case opens its details
		ListView cases = fragment(likes, MyLikeCaseFragment.class).listViewComponent.getRefreshableView();
		// Positions include header views. Position 1 is taken as the first liked case.
		cases.performItemClick(null, 1, 0);
		// The uiid extra tells which screen was asked for. -1 marks a missing extra.
		assertEquals(UITagConstant.UITAG_DECORATION_CASE_DETAILS_MAIN, TestSupport.next(likes).getIntent().getIntExtra("uiid", -1));
	}

	/** Lets the lists' delayed first load (200 ms) run and answer. */
	private static void settle() {
		// 500 ms of looper time covers the 200 ms delay with margin. The idle after it lets the
		// requests those loads sent answer.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		TestSupport.idle();
	}

	@Test
	public void myWorks() {
		FragmentActivity works = (FragmentActivity) open(userTab("linjian"), R.id.user_works);
		settle();
		String cases = texts(fragment(works, MyCaseAuditFragment.class).getView());
		assertTrue(cases.contains("珠江花园95平现代三居") && cases.contains("珠江花园72平简约两居"));
		// By default only finished works are listed, so the case under audit must be absent until
		// its state is chosen.
		assertFalse(cases.contains("待审核"));
		String strategies = texts(fragment(works, MyStrategyAuditFragment.class).getView());
		assertTrue(strategies.contains("十万元装修两居室的预算清单") && strategies.contains("小户型收纳的七个办法"));

		// the case still under audit shows under its own state, and opens its details
		fragment(works, MyCaseFragment.class).getView().findViewById(R.id.audit_going).performClick();
		settle();
		MyCaseAuditFragment going = fragment(works, MyCaseAuditFragment.class);
		assertEquals(1, rows(going.listViewComponent).getCount());
		assertTrue(texts(going.getView()).contains("待审核：海珠区复式改造"));
		going.listViewComponent.getRefreshableView().performItemClick(null, 1, 0);
		// 106 is the id of the case under audit, carried as a string in the Id extra.
		assertEquals("106", TestSupport.next(works).getIntent().getStringExtra("Id"));
	}

	@Test
	public void messageCentre() {
		FragmentActivity messages = (FragmentActivity) open(userTab("xiaowang"), R.id.messages_layout);
		settle();
		// linjian's comment on xiaowang's ideabook and his reply to her comment, and the welcome message,
		// are unread; nothing is liked
		assertEquals("2", text(messages, R.id.tab_comment_tag));
		// With no likes the count badge is hidden, not shown as 0.
		assertEquals(View.GONE, messages.findViewById(R.id.tab_like_tag).getVisibility());
		assertEquals("1", text(messages, R.id.tab_system_tag));
		// each header keeps its label beside its count
		assertNotNull(TestSupport.withText(messages.findViewById(R.id.comment_layout), "评论"));
		assertNotNull(TestSupport.withText(messages.findViewById(R.id.like_layout), "喜欢"));
		assertNotNull(TestSupport.withText(messages.findViewById(R.id.system_layout), "系统消息"));
		MessageCenterFragment centre = fragment(messages, MessageCenterFragment.class);
		assertEquals(1, rows(centre.listViewComponent).getCount());
		// texts() ends every text with '|', so the sender's name and the message sit in
		// neighbouring text views of one row.
		assertTrue(texts(centre.getView()).contains("linjian|可以先约个时间量房。"));

		// the letter opens the chat with linjian
		centre.listViewComponent.getRefreshableView().performItemClick(null, 2, 0);
		Activity chat = TestSupport.next(messages);
		settle();
		assertEquals("linjian", chat.getIntent().getStringExtra("toUser"));
		assertTrue(texts(chat.getWindow().getDecorView()).contains("是的，两居室，预算十万左右。"));

		// the headers open the comment and like lists and the system messages
		assertEquals(UITagConstant.UITAG_USER_MESSAGE_COMMENT_LIKE, open(messages, R.id.comment_layout).getIntent().getIntExtra("uiid", -1));
		assertEquals(UITagConstant.UITAG_USER_MESSAGE_SYSTEM, open(messages, R.id.system_layout).getIntent().getIntExtra("uiid", -1));
	}

	@Test
	public void commentsAndLikesReceived() {
		// liyezhu likes linjian's case and comments on his strategy
		TestSupport.login(context, "liyezhu");
		UserPrefs liyezhu = UserPrefs.getInstance(context);
		// These calls go straight to the API as liyezhu, so linjian has a like and a comment
		// waiting. IGNORE fails the test if either request fails.
		ProjectApi.likeProject(102, liyezhu.getUserKey(), liyezhu.getUserSecret(), 1, context, IGNORE);
		StrategyApi.postStrategyComment("202", liyezhu.getUserKey(), liyezhu.getUserSecret(), "收纳篮在哪里买的？", "", context,
				IGNORE);
		// Both requests must answer before userTab signs in as linjian, because the key and secret
		// were read from liyezhu's stored sign-in.
		TestSupport.idle();

		Activity messages = open(userTab("linjian"), R.id.messages_layout);
		settle();
		FragmentActivity liked = (FragmentActivity) open(messages, R.id.like_layout);
		settle();
		MessageCenterCommentOrLikeFragment list = fragment(liked, MessageCenterCommentOrLikeFragment.class);
		assertTrue(texts(list.getView()).contains("liyezhu|喜欢了你的案例《珠江花园72平简约两居》"));
		list.listViewComponent.getRefreshableView().performItemClick(null, 1, 0);
		Activity caseDetails = TestSupport.next(liked);
		assertEquals(UITagConstant.UITAG_DECORATION_CASE_DETAILS_MAIN, caseDetails.getIntent().getIntExtra("uiid", -1));
		assertEquals("102", caseDetails.getIntent().getStringExtra("Id"));

		back(liked, messages);
		FragmentActivity commented = (FragmentActivity) open(messages, R.id.comment_layout);
		settle();
		list = fragment(commented, MessageCenterCommentOrLikeFragment.class);
		assertTrue(texts(list.getView()).contains("liyezhu|评论了你的攻略《小户型收纳的七个办法》"));
		list.listViewComponent.getRefreshableView().performItemClick(null, 1, 0);
		Activity comments = TestSupport.next(commented);
		assertEquals(UITagConstant.UITAG_STRATEGY_COMMENT, comments.getIntent().getIntExtra("uiid", -1));
		assertEquals("202", comments.getIntent().getStringExtra("Id"));
	}

	@Test
	public void systemMessages() {
		Activity messages = open(userTab("zhanggong"), R.id.messages_layout);
		settle();
		FragmentActivity system = (FragmentActivity) open(messages, R.id.system_layout);
		settle();
		SystemMessageFragment list = fragment(system, SystemMessageFragment.class);
		assertEquals(2, rows(list.listViewComponent).getCount());
		String shown = texts(list.getView());
		assertTrue(shown.contains("管家认证审核中") && shown.contains("你的管家服务申请已提交，请耐心等待。"));
		// the verification message opens the designer application, the notice its web page
		list.listViewComponent.getRefreshableView().performItemClick(null, 1, 0);
		assertEquals(UITagConstant.UITAG_USER_INFO_APPLY_DESIGNER, TestSupport.next(system).getIntent().getIntExtra("uiid", -1));
		list.listViewComponent.getRefreshableView().performItemClick(null, 2, 0);
		// Only the end of the address is checked, so the host part is not fixed by the test.
		assertTrue(TestSupport.next(system).getIntent().getStringExtra("webURL").endsWith("sysmsg.html?id=801"));
	}

	@Test
	public void about() {
		Activity about = open(userTab(null), R.id.user_about);
		assertEquals("关于乐家", text(about, R.id.title));
	}

	@Test
	public void tabEntriesLoggedOutAskForLogin() {
		MainActivity main = userTab(null);
		assertEquals("未登录", text(main, R.id.guju_user_name));
		for (int entry : new int[] { R.id.user_login, R.id.user_likes, R.id.messages_layout, R.id.become_designer }) {
			main.findViewById(entry).performClick();
			// getNextStartedActivity takes one intent per call, so each assertion sees the intent
			// started by that entry's click.
			assertEquals(UITagConstant.UITAG_LOGIN, shadowOf(main).getNextStartedActivity().getIntExtra("uiid", -1));
		}
	}

	@Test
	public void tabEntriesLoggedIn() {
		MainActivity main = userTab("xiaowang");
		assertEquals("查看个人资料", text(main, R.id.login_state));
		Activity home = open(main, R.id.user_home);
		assertEquals(UITagConstant.UITAG_DESIGNER_HOME, home.getIntent().getIntExtra("uiid", -1));
		assertEquals("xiaowang", home.getIntent().getStringExtra("profes_name"));
		back(home, main);
		assertEquals(UITagConstant.UITAG_USER_INFO_APPLY_DESIGNER, open(main, R.id.become_designer).getIntent().getIntExtra("uiid", -1));

		main.findViewById(R.id.user_comment).performClick();
		// The rating entry opens a market address built from the app's package name.
		assertEquals("market://details?id=cn.com.elsatra.android", shadowOf(main).getNextStartedActivity().getDataString());
		main.findViewById(R.id.user_cache).performClick();
		assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());

		main.findViewById(R.id.user_exit).performClick();
		assertEquals("未登录", text(main, R.id.guju_user_name));
		assertFalse(UserPrefs.getInstance(context).isLoggedIn());
		// Signing out also hides the sign-out entry itself.
		assertEquals(View.GONE, main.findViewById(R.id.user_exit).getVisibility());
	}

	/**
	 * Success is ignored whatever it carries. A network error throws AssertionError on whichever
	 * thread gives the callback.
	 */
	private static final NetCallback IGNORE = new NetCallback() {
		@Override
		public <T> void onNetWorkSuccess(T t) {
		}

		@Override
		public void onNetWorkError() {
			throw new AssertionError("request failed");
		}
	};

	/** The fragment of a class shown anywhere in an activity (also inside other fragments). */
	private static <T extends Fragment> T fragment(FragmentActivity a, Class<T> cls) {
		// The manager's list is copied because children are appended to the walk as it goes.
		// Indexing up to a size that keeps growing gives a breadth-first search through nested
		// fragments.
		List<Fragment> all = new ArrayList<Fragment>(a.getSupportFragmentManager().getFragments());
		for (int i = 0; i < all.size(); i++) {
			Fragment f = all.get(i);
			// Hidden fragments of other tabs are skipped, so the first visible instance wins.
			// isInstance is false for a null entry.
			if (cls.isInstance(f) && f.isVisible()) {
				return cls.cast(f);
			}
			// The manager's list may hold null entries, so only a real fragment's children are
			// added.
			if (f != null && f.getChildFragmentManager().getFragments() != null) {
				all.addAll(f.getChildFragmentManager().getFragments());
			}
		}
		throw new AssertionError(cls.getSimpleName() + " not shown");
	}

	/** Every text a view shows, with each row of its lists, joined by '|'. */
	private static String texts(View v) {
		StringBuilder b = new StringBuilder();
		// Buttons and edit texts are TextViews too, so their text is included. Any children are
		// not walked.
		if (v instanceof TextView) {
			b.append(((TextView) v).getText()).append('|');
		} else if (v instanceof AdapterView && ((AdapterView<?>) v).getAdapter() != null) {
			Adapter a = ((AdapterView<?>) v).getAdapter();
			for (int i = 0; i < a.getCount(); i++) {
				b.append(texts(a.getView(i, null, (ViewGroup) v)));
			}
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				b.append(texts(((ViewGroup) v).getChildAt(i)));
			}
		}
		return b.toString();
	}

	/** The rows of a list, without its header and footer. */
	private static ListAdapter rows(ListViewComponent list) {
		// ListView wraps its adapter in HeaderViewListAdapter once headers or footers are added.
		// Unwrapping leaves counts that exclude them. With no wrapper the cast throws.
		return ((HeaderViewListAdapter) list.getRefreshableAdapter()).getWrappedAdapter();
	}

	private static FansAdapter rows(Activity fans) {
		ListView list = fans.findViewById(R.id.guju_list);
		return (FansAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	private static void tapFollow(Activity fans, int row) {
		ListView list = fans.findViewById(R.id.guju_list);
		// The row is rebuilt with a null convertView, and its follow button's click acts on that
		// row's user.
		rows(fans).getView(row, null, list).findViewById(R.id.guju_tv_guanzu).performClick();
	}
}
