/*
 * Tests private letters between the logged-in seed user and a designer, opened from the designer's
 * home page. open reaches that page through DesignerJobsTest.designerHome, taps send_letter, and
 * returns the chat fragment, whose adapter and input field the tests read directly. letters counts
 * stored messages between two user ids in either direction and supplies the expected adapter size.
 * One test sends until the stored letters outnumber a 10-letter page, reopens the chat and pulls
 * down to load the older ones; the other checks that an empty letter is refused.
 */
package cn.com.elsatra.android.ui.fragment.usercenter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.TestSupport;
import cn.com.elsatra.android.ui.activity.base.CommonContainerActivity;
import cn.com.elsatra.android.ui.fragment.designer.DesignerJobsTest;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.backend.StandInBackend;

/** Private letters with a designer, opened from the designer's home page. */
@RunWith(RobolectricTestRunner.class)
public class PrivateLetterChatTest {

	/**
	 * The application context, used for login before any screen is opened.
	 */
	private Context context;

	@Before
	public void setUp() {
		TestSupport.backend();
		context = RuntimeEnvironment.getApplication();
	}

	/** Letters stored between two users, either way. */
	private static int letters(long a, long b) {
		int n = 0;
		for (JsonObject m : StandInBackend.get().messages()) {
			long from = m.get("from").getAsLong(), to = m.get("to").getAsLong();
			// && binds tighter than ||, so this matches letters a to b or b to a.
			if (from == a && to == b || from == b && to == a) {
				n++;
			}
		}
		return n;
	}

	private PrivateLetterChatFragment open() {
		// A fresh home page each call, so every open builds the chat anew.
		CommonContainerActivity home = DesignerJobsTest.designerHome("linjian");
		home.findViewById(R.id.send_letter).performClick();
		CommonContainerActivity chat = TestSupport.next(home);
		return TestSupport.shown(chat, PrivateLetterChatFragment.class);
	}

	private static void send(PrivateLetterChatFragment chat, String text) {
		// Writes straight into the fragment's field, then taps its send button.
		chat.guju_comment_reply_edit.setText(text);
		chat.getView().findViewById(R.id.guju_comment_btn).performClick();
		TestSupport.idle();
	}

	/** A finger at the top of the list pulling it down and letting go. */
	private static void pullDown(PullToRefreshListView view) {
		// Moves to the top first, so the drag pulls the list down and starts a refresh.
		view.getRefreshableView().setSelection(0);
		TestSupport.idle();
		long t = SystemClock.uptimeMillis();
		float x = view.getWidth() / 2f;
		// Down at 10, small moves, a jump to 700, then a lift at 700: a pull long enough to load
		// older letters.
		int[] ys = { 10, 40, 50, 700, 700 };
		for (int i = 0; i < ys.length; i++) {
			// The first event is DOWN, the last is UP, the rest are MOVE, each 10 ms after the one
			// before.
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, action, x, ys[i], 0));
		}
		TestSupport.idle();
	}

	@Test
	public void conversation_sendAndPullForOlder() {
		TestSupport.login(context, "xiaowang");
		PrivateLetterChatFragment chat = open();
		// Counted from the store, so the test does not depend on how many letters the seed holds.
		int stored = letters(1, 3);
		assertEquals(stored, chat.mAdapter.getCount());

		send(chat, "周六上午方便量房吗？");
		assertEquals(stored + 1, letters(1, 3));
		assertEquals(stored + 1, chat.mAdapter.getCount());
		// The new letter is added last in the adapter.
		assertEquals("周六上午方便量房吗？", chat.mAdapter.getItem(chat.mAdapter.getCount() - 1).getContent());

		// more than a page (10): the newest page shows, pulling down brings the older ones
		while (letters(1, 3) <= 10) {
			// Each send stores one letter, so the loop stops as soon as the count passes 10.
			send(chat, "第" + letters(1, 3) + "条");
		}
		// Reopened so the chat loads from scratch and shows only the newest page.
		chat = open();
		assertEquals(10, chat.mAdapter.getCount());
		pullDown((PullToRefreshListView) chat.getView().findViewById(R.id.pull_refresh_list));
		// After the pull every stored letter is shown.
		assertEquals(letters(1, 3), chat.mAdapter.getCount());
	}

	@Test
	public void emptyLetterIsRefused() {
		TestSupport.login(context, "xiaowang");
		PrivateLetterChatFragment chat = open();
		int stored = letters(1, 3);
		send(chat, "");
		assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
		// No letter was stored for the empty send.
		assertEquals(stored, letters(1, 3));
	}
}
