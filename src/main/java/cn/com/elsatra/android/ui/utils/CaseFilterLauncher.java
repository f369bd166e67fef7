/*
 * Gives the filter screens one shared way to start, so every entry point gets the same enter
 * animation.
 */
package cn.com.elsatra.android.ui.utils;

import android.app.Activity;
import android.content.Intent;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.ui.fragment.decorationcase.SelecteCaseStyleActivity;
import cn.com.elsatra.android.ui.fragment.decorationcase.SelecteOnlineSupervisorCityActivity;
import cn.com.elsatra.android.ui.fragment.decorationcase.SelecteOnlineSupervisorStyleActivity;

/**
 * 打开案例和在线监理的筛选页面。筛选页由右侧切入，关闭时向右切出，
 * 选择结果通过EventBus发出。
 */
public class CaseFilterLauncher {

	/** 精选案例筛选 */
	public static void openCaseFilter(Activity activity) {
		open(activity, SelecteCaseStyleActivity.class);
	}

	/** 在线监理筛选 */
	public static void openSupervisorFilter(Activity activity) {
		open(activity, SelecteOnlineSupervisorStyleActivity.class);
	}

	/** 在线监理的城市选择 */
	public static void openSupervisorCity(Activity activity) {
		open(activity, SelecteOnlineSupervisorCityActivity.class);
	}

	private static void open(Activity activity, Class<?> filterActivity) {
		activity.startActivity(new Intent(activity, filterActivity));
		// Sets right_in as the new screen's enter animation and 0, meaning none, for the screen
		// left behind; the call has to follow startActivity directly to take effect.
		activity.overridePendingTransition(R.anim.right_in, 0);
	}
}
