/*
 * Walks the launcher flow twice inside one Robolectric test and records every screen it reaches.
 * Each run starts from the package's launch intent and builds and sets up the activity it names.
 * It then advances the main looper until that activity finishes or the time limit passes, saves
 * its decor view as a PNG and follows the next intent the activity started. Both runs share one
 * application and its stored preferences.
 */
package cn.com.elsatra.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.backend.StandInBackend;

/**
 * The start command: runs the app in Robolectric, its host here, as Android would from the launcher.
 * It starts the stand-in backend, starts the activity that the manifest's launcher intent names, runs
 * the main looper, follows each screen the app starts and saves a PNG of each to target/screens/.
 * Run by name: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		StandInBackend.start();
		File dir = new File("target/screens");
		dir.mkdirs();
		// Opened twice, as a user would: the first run after install, then a later one.
		run(dir, "first-run");
		run(dir, "next-run");
	}

	private static void run(File dir, String name) throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The walk ends when a screen starts nothing, which leaves intent null, or after the fifth
		// screen, so screens that keep starting each other cannot loop forever.
		for (int screen = 1; intent != null && screen <= 5; screen++) {
			Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
			Activity activity = controller.get();
			// This allows up to 60 rounds. Each round sleeps 50 ms of real time for background
			// threads and advances the looper 100 ms, so a screen gets at most 6 s of looper time.
			// The loop ends early once the activity calls finish, as a screen that hands over
			// does.
			for (int i = 0; i < 60 && !activity.isFinishing(); i++) {
				Thread.sleep(50);
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			}
			save(activity, new File(dir, name + "-" + screen + "-" + cls.getSimpleName() + ".png"));
			System.out.println(name + ", screen " + screen + ": " + cls.getName());
			// getNextStartedActivity hands out each intent this activity started once, oldest
			// first, so the next round follows the first screen it asked for.
			intent = shadowOf(activity).getNextStartedActivity();
		}
	}

	private static void save(Activity activity, File file) throws Exception {
		View root = activity.getWindow().getDecorView();
		// A decor view that was never laid out reports 0, and Bitmap.createBitmap rejects a zero
		// width or height. A 480 by 800 canvas is used instead.
		int w = root.getWidth() > 0 ? root.getWidth() : 480, h = root.getHeight() > 0 ? root.getHeight() : 800;
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
