package cn.com.elsatra.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.util.concurrent.Executor;

import org.robolectric.Robolectric;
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
		StandInBackend.reset();
		// Requests run when they are sent; their answers wait on the main looper like on a device.
		ShadowPausedAsyncTask.overrideExecutor(new Executor() {
			@Override
			public void execute(Runnable command) {
				command.run();
			}
		});
	}

	/** Runs the main looper until the app's requests and what they start have settled. */
	public static void idle() {
		for (int i = 0; i < 8; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}

	/** Starts the activity an intent names, as Android would, and lets it settle. */
	public static <T extends Activity> T start(Intent intent) {
		try {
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
		idle();
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null) {
			throw new AssertionError(from.getClass().getSimpleName() + " started no screen");
		}
		return start(intent);
	}
}
