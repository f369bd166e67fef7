/*
 * Holds the helpers that the Robolectric tests use to put the app in a known state and drive it.
 * Each test's setup calls backend first to reset StandInBackend, the login singletons, the network
 * cache and the event bus, and to run AsyncTask bodies inline. After that, idle drains the main
 * looper so that posted answers land. start, next and nextParcelled turn the intents an activity
 * recorded into set-up, settled activities. shown, views, texts and withText search the fragment
 * and view trees for what is visible.
 */
package cn.com.elsatra.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.util.concurrent.Executor;

import cn.com.elsatra.android.common.domain.expand.LoginBean;
import cn.com.elsatra.android.common.network.NetCallback;
import cn.com.elsatra.android.common.network.UserApi;
import cn.com.elsatra.android.common.prefs.LoginHelper;
import cn.com.elsatra.android.common.prefs.UserPrefs;

import net.duohuo.dhroid.eventbus.EventBus;
import net.duohuo.dhroid.net.DhNet;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import standin.backend.StandInBackend;

/**
 * What the tests share: the stand-in backend, a main looper that is run until the app's network calls
 * have answered, and screens started from the intents the app itself starts.
 */
public final class TestSupport {

	private TestSupport() {
	}

	/** Starts the stand-in backend (once per JVM) with its seed data, and runs requests in order. */
	public static void backend() {
		StandInBackend.start();
		// start does its work once per JVM, but reset runs on every call, so each test begins from
		// the seed data and not from what the last test wrote.
		StandInBackend.reset();
		// The preference singletons still hold the previous test's login.
		UserPrefs.getInstance(RuntimeEnvironment.getApplication()).release();
		LoginHelper.getInstance(RuntimeEnvironment.getApplication()).release();
		// Each test is a fresh start of the app: no cached answers and no queued events from the last one.
		clear(DhNet.class, null, "CACHE");
		for (String field : new String[] { "queues", "listeners", "delivered" }) {
			clear(EventBus.class, EventBus.getInstance(), field);
		}
		// Requests run when they are sent; their answers wait on the main looper like on a device.
		ShadowPausedAsyncTask.overrideExecutor(new Executor() {
			@Override
			public void execute(Runnable command) {
				command.run();
			}
		});
	}

	/**
	 * Empties a Map held in the named field, read as a static field when owner is null. A renamed
	 * or missing field becomes an AssertionError, so stale state fails at setup instead of leaking
	 * into the test. The cast assumes the field holds a Map.
	 */
	private static void clear(Class<?> cls, Object owner, String field) {
		try {
			java.lang.reflect.Field f = cls.getDeclaredField(field);
			f.setAccessible(true);
			((java.util.Map<?, ?>) f.get(owner)).clear();
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** Runs the main looper until the app's requests and what they start have settled. */
	public static void idle() {
		// idle runs only messages that are due now and does not move the clock. The 10 ms real
		// sleeps between the eight rounds let other threads post answers, which the next round
		// then runs. Work posted with a delay is left for idleFor.
		for (int i = 0; i < 8; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}

	/** Logs a seed user in (every seed password is 123456) as the login screen does. */
	public static void login(final Context context, String user) {
		// This goes through the same UserApi calls the login screen makes. An error answer throws
		// AssertionError from the callback. The idle afterwards is needed because the answer is
		// delivered on the main looper.
		UserApi.loginByPassword(context, user, "123456", new NetCallback() {
			@Override
			public <T> void onNetWorkSuccess(T t) {
				UserApi.onLoginSuccess(context, (LoginBean) t);
			}

			@Override
			public void onNetWorkError() {
				throw new AssertionError("login failed");
			}
		});
		idle();
	}

	/** The main screen as a later run opens it (guide already seen), with the home tab loaded. */
	public static cn.com.elsatra.android.ui.activity.MainActivity main() {
		Context context = RuntimeEnvironment.getApplication();
		// This is the same preference AppStartTest sets before a launch that should skip the
		// guide.
		context.getSharedPreferences("tag_guideName", Context.MODE_PRIVATE).edit().putBoolean("tag_isGuide", true).commit();
		cn.com.elsatra.android.ui.activity.MainActivity main = Robolectric
				.buildActivity(cn.com.elsatra.android.ui.activity.MainActivity.class).setup().get();
		// The 300 ms of simulated time runs delayed posts made during setup, and the idle that
		// follows delivers the answers to the requests they send.
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
		idle();
		return main;
	}

	/** The fragment of this class that the activity shows, looked for in child fragments too. */
	public static <T extends android.support.v4.app.Fragment> T shown(android.support.v4.app.FragmentActivity activity,
			Class<T> cls) {
		// The search starts from the activity's own manager and goes down through child managers
		// of visible fragments.
		T found = shown(activity.getSupportFragmentManager(), cls);
		if (found == null) {
			throw new AssertionError(cls.getSimpleName() + " not shown");
		}
		return found;
	}

	/**
	 * The search is depth first, and the first match in list order wins. Only visible fragments
	 * are matched or descended into, so a hidden tab and all of its children are skipped.
	 */
	private static <T extends android.support.v4.app.Fragment> T shown(android.support.v4.app.FragmentManager manager,
			Class<T> cls) {
		// The support library of this app returns null, not an empty list, when none was added.
		java.util.List<android.support.v4.app.Fragment> all = manager.getFragments();
		for (android.support.v4.app.Fragment f : all == null ? new java.util.ArrayList<android.support.v4.app.Fragment>() : all) {
			if (f != null && f.isVisible()) {
				T found = cls.isInstance(f) ? cls.cast(f) : shown(f.getChildFragmentManager(), cls);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * Like next, with the intent written to a parcel and read back as Android hands it over: the new
	 * screen gets copies of the extras, not the objects the caller still holds.
	 */
	public static <T extends Activity> T nextParcelled(Activity from) {
		// Idling first makes sure a start that was posted to the main looper has been recorded
		// before the intent is read.
		idle();
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null) {
			throw new AssertionError(from.getClass().getSimpleName() + " started no screen");
		}
		// The parcel's position is reset to 0 after writing, or createFromParcel would start
		// reading at the end. Parcelable and Serializable extras come back as new objects. The
		// copy is read completely before the parcel is recycled.
		android.os.Parcel parcel = android.os.Parcel.obtain();
		intent.writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		Intent copy = Intent.CREATOR.createFromParcel(parcel);
		parcel.recycle();
		return start(copy);
	}

	/** The shown views with this id under root, in layout order. */
	public static java.util.List<android.view.View> views(android.view.View root, int id) {
		java.util.List<android.view.View> out = new java.util.ArrayList<android.view.View>();
		// A view is added before its children, which gives layout order. isShown is false when any
		// ancestor is hidden, so the children of a hidden view never match even though they are
		// still walked.
		if (root.getId() == id && root.isShown()) {
			out.add(root);
		}
		for (int i = 0; root instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) root).getChildCount(); i++) {
			out.addAll(views(((android.view.ViewGroup) root).getChildAt(i), id));
		}
		return out;
	}

	/** The texts of the shown text views with this id under root, in layout order. */
	public static java.util.List<String> texts(android.view.View root, int id) {
		java.util.List<String> out = new java.util.ArrayList<String>();
		for (android.view.View v : views(root, id)) {
			// Every match is cast to TextView, so this id must only be used on text views.
			out.add(((android.widget.TextView) v).getText().toString());
		}
		return out;
	}

	/** The first shown text view under root that shows exactly this text, or null. */
	public static android.widget.TextView withText(android.view.View root, String text) {
		// The text must be equal, not just contained, and the search is preorder, so an outer
		// match is returned before any view nested inside it.
		if (root instanceof android.widget.TextView && root.isShown()
				&& text.equals(((android.widget.TextView) root).getText().toString())) {
			return (android.widget.TextView) root;
		}
		for (int i = 0; root instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) root).getChildCount(); i++) {
			android.widget.TextView found = withText(((android.view.ViewGroup) root).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Starts the activity an intent names, as Android would, and lets it settle. */
	public static <T extends Activity> T start(Intent intent) {
		try {
			// The class is loaded by the component's name, so the intent must name an explicit
			// component. setup takes the activity through create, start, postCreate, resume and
			// visible before idle lets its first requests answer.
			Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			@SuppressWarnings("unchecked")
			T activity = (T) Robolectric.buildActivity(cls, intent).setup().get();
			idle();
			return activity;
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Starts the screen that the given one has just asked for. */
	public static <T extends Activity> T next(Activity from) {
		// Unlike nextParcelled, this passes on the recorded intent itself, so the new screen
		// shares its extras objects with the caller.
		idle();
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null) {
			throw new AssertionError(from.getClass().getSimpleName() + " started no screen");
		}
		return start(intent);
	}
}
