/*
 * Keeps one process-wide list of live activities so that a closing screen can tell whether a
 * MainActivity still exists. Activities stay in the list until removeActivity is called, so each
 * addActivity needs a matching remove.
 */
package cn.com.elsatra.android.ui.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import cn.com.elsatra.android.ui.activity.MainActivity;

/**
 * Activity 栈管理：记录存活的主界面。从推送等入口直接打开的页面关闭时，若它是任务里最后一个页面且主界面
 * 不在，就重新启动 APP，而不是直接退回桌面。
 */
public class ActivityTackManager {

	private static ActivityTackManager instance;

	private final List<Activity> activities = new ArrayList<Activity>();

	public static synchronized ActivityTackManager getInstance() {
		if (instance == null) {
			instance = new ActivityTackManager();
		}
		return instance;
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	public void removeActivity(Activity activity) {
		activities.remove(activity);
	}

	/**
	 * 在页面的 finish() 里调用
	 */
	public void notMainActivtyToRestartAPP(Activity activity) {
		if (activity instanceof MainActivity) {
			return;
		}
		// Only a listed MainActivity that is not finishing stops the restart; one that is already
		// finishing counts as gone.
		for (Activity a : activities) {
			if (a instanceof MainActivity && !a.isFinishing()) {
				return;
			}
		}
		if (activity.isTaskRoot()) {
			ActivityLauncher.restartApp(activity);
		}
	}
}
