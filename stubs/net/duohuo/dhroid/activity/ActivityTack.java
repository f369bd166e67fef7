// Stand-in for dhroid's ActivityTack (net.duohuo.dhroid, no published artifact). Part of the small
// dhroid replacement in stubs/: the list of open activities that GuBaseActivity keeps up to date.
package net.duohuo.dhroid.activity;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ActivityTack {

	private static final ActivityTack INSTANCE = new ActivityTack();

	private final List<Activity> activities = new ArrayList<Activity>();

	public static ActivityTack getInstanse() {
		return INSTANCE;
	}

	public synchronized void addActivity(Activity activity) {
		activities.add(activity);
	}

	public synchronized void removeActivity(Activity activity) {
		activities.remove(activity);
	}
}
