/*
 * Builds and fires the Intents for the app's screens, so callers don't build them by hand. Most
 * fragment screens go through startContainerActivity. It packs a UI tag, an animation tag and a
 * title flag into extras for CommonContainerActivity, then picks a slide animation. The named
 * container helpers only fix those three arguments. Standalone screens (web views, city picker,
 * touch icon, main screen, app market) each build their own Intent. Slide animations apply only
 * when the given Context is an Activity, and they run right after startActivity.
 */
package cn.com.elsatra.android.ui.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.ui.activity.MainActivity;
import cn.com.elsatra.android.ui.activity.SelectCityActivity;
import cn.com.elsatra.android.ui.activity.TouchIconActivity;
import cn.com.elsatra.android.ui.activity.WebViewActivity;
import cn.com.elsatra.android.ui.activity.base.CommonContainerActivity;
import cn.com.elsatra.android.ui.utils.SwitchFragmentFactory.UITagConstant;
import cn.com.elsatra.android.ui.x5webview.X5WebViewActivity;

import com.torravex.uiframework.toast.ToastUtil;

/**
 * 启动Activity的工具类，如果在APP中需要启动Activity的地方都推荐调用此类方法。
 * <p>
 * 1、项目中启动Activity也请尽量使用动画切换。 <br>
 * 2、在一些特殊界面（不方便在布局文件中定义Title的地方）可以showTitle
 * <p>
 * 
 */
public class ActivityLauncher {
	/**
	 * Relaunches the package's launch activity. CLEAR_TOP finishes any activities stacked above an
	 * existing instance of it in the task.
	 */
	public static void restartApp(Context context) {
		PackageManager packageManager = context.getPackageManager();
		Intent intent = packageManager.getLaunchIntentForPackage(context
				.getPackageName());
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}

	/**
	 * 启动公共容纳Fragment的Activity。<br>
	 * 
	 * @param showTitleBarLayout
	 *            for xml file。
	 */
	public static void startContainerActivity(final Context context,
			int uiTag, int animTag, boolean showTitleBarLayout, Bundle bundle) {
		Intent intent = new Intent();

		intent.setClass(context, CommonContainerActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);// 如果有不传task的Context需要加这一行。

		intent.putExtra("uiid", uiTag);
		intent.putExtra("animTag", animTag);
		intent.putExtra("showTitleBarLayout", showTitleBarLayout);
		// The bundle is copied after the three fixed extras. A bundle entry named "uiid",
		// "animTag" or "showTitleBarLayout" therefore replaces the value set above.
		intent.putExtras(bundle);

		context.startActivity(intent);
		// overridePendingTransition must follow startActivity to affect this launch. animTag 1
		// gives the top slide; any other value, such as the 0 passed by the NoTitle and WithTitle
		// helpers, gives the left slide.
		if (animTag == 1) {
			applyTopTransition(context);
		} else {
			applyLeftTransition(context);
		}
	}

	/**
	 * 灵感管家模块登录页面
	 * 
	 * @param context
	 * @param bundle
	 */
	public static void startLoginActivity(final Context context, Bundle bundle) {
		// animTag 1 selects the top transition, and false hides the title bar.
		startContainerActivity(context, UITagConstant.UITAG_LOGIN, 1, false, bundle);
	}

	/**
	 * 设计师主页
	 * 
	 * @param context
	 * @param profesName
	 */
	public static void startDesignerHomeActivity(final Context context,
			String profesName) {
		Bundle bundle = new Bundle();
		bundle.putString("profes_name", profesName);
		// The "profes_name" bundle reaches the container activity as an extra, and the tag selects
		// DesignerHomeFragment in SwitchFragmentFactory.
		startContainerActivityNoTitle(context,
				UITagConstant.UITAG_DESIGNER_HOME, bundle);
	}

	public static void startActivityWithExtra(final Context context,
			Class<?> targetActivity, String extraName, Object extraItem) {
		Intent intent = new Intent(context, targetActivity);
		// Only String, Integer and Long values are attached. With null or any other type, the
		// activity starts with no extra. Unlike the other helpers, this one adds no flag and no
		// transition.
		if (extraItem != null && extraItem instanceof String) {
			intent.putExtra(extraName, (String) extraItem);
		} else if (extraItem != null && extraItem instanceof Integer) {
			intent.putExtra(extraName, (Integer) extraItem);
		}else if (extraItem != null && extraItem instanceof Long) {
			intent.putExtra(extraName, (Long) extraItem);
		}
		context.startActivity(intent);

	}

	/**
	 * 启动选择城市的Activity，用于切换城市
	 * 
	 * @param context
	 */
	public static void startSelectCityActivity(final Context context) {
		Intent intent = new Intent(context, SelectCityActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);// 如果有不传task的Context需要加这一行。
		context.startActivity(intent);
	}

	public static void startWebViewActivity(final Context context, String url,
			String title) {
		Intent intent = new Intent();
		intent.setClass(context, WebViewActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("webURL", url);
		intent.putExtra("title", title);
		context.startActivity(intent);
		// Uses the same left slide as the default container screens. startX5WebViewActivity below
		// applies no transition at all.
		applyLeftTransition(context);
	}
	
	public static void startX5WebViewActivity(final Context context, String url,
			String title,String detail,String imageurl,boolean openShare) {
		Intent intent = new Intent();
		intent.setClass(context, X5WebViewActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("webURL", url);
		intent.putExtra("title", title);
		intent.putExtra("detail", detail);
		intent.putExtra("imageUrl", imageurl);
		intent.putExtra("openShare", openShare);
		context.startActivity(intent);
	}

	/**
	 * 启动公共容纳Fragment的Activity，不显示title。
	 * 
	 * @param context
	 * @param uiTag
	 */
	public static void startContainerActivityNoTitle(final Context context,
			int uiTag, Bundle bundle) {
		// animTag 0 selects the left slide, and false hides the title bar.
		startContainerActivity(context, uiTag, 0, false, bundle);
	}
	/**
	 * 启动公共容纳Fragment的Activity，显示title。
	 * 
	 * @param context
	 * @param uiTag
	 */
	public static void startContainerActivityWithTitle(final Context context,int uiTag, Bundle bundle) {
		// Same as the NoTitle variant, but with the title bar shown.
		startContainerActivity(context, uiTag, 0, true, bundle);
	}

	/**
	 * 免费设计报名
	 * 
	 * @param context
	 * @param b
	 */
	public static void startStrategyFreedesignActivity(
			final Context context, Bundle b) {
		// animTag 1 selects the top slide, with the title bar shown. The tag maps to
		// StrategyFreedesignFragment.
		startContainerActivity(
				context, UITagConstant.UITAG_STRATEGY_FREEDESIGN, 1, true, b);
	}

	/**
	 * 免费监理报名
	 * 
	 * @param context
	 * @param b
	 */
	public static void startSupervisorFreedesignActivity(
			final Context context,Bundle b) {
		// Same top slide and title bar as the strategy variant, but the tag maps to
		// OrderFreedesignFragment.
		startContainerActivity(context,
				UITagConstant.UITAG_SUPERVISOR_FREEDESIGN, 1, true,b);
	}
	
	public static void startMainActivity(final Context context){
		 Intent mLaunch = new Intent(context,MainActivity.class);
	        // setFlags replaces all flags rather than adding one, so CLEAR_TOP is the only flag.
	        // An existing MainActivity in the task comes forward, and the activities above it are
	        // finished.
	        mLaunch.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	        context.startActivity(mLaunch); 
	}
	
	/**
	 * 启动TouchIconActivity
	 * 
	 * @param context
	 */
	public static void startTouchIconActivity(Context context, Bundle bundle) {
		Intent intent = new Intent(context, TouchIconActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);// 必须加这一行。
		// Every bundle entry becomes an extra of TouchIconActivity.
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	/**
	 * 跳转到相应手机应用市场的APP详情页面。
	 * 
	 * @param context
	 */
	public static void openAppMarket(Context context) {
		try {
			Uri uri = Uri.parse("market://details?id="
					+ context.getPackageName());
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			// When no installed app resolves the market URI, the user gets a toast instead of an
			// uncaught exception.
			ToastUtil.showToastText(context, "未检测到应用市场APP");
		}
	}

	/**
	 * 第二个Activity由左侧切出 ，适用于详情类Activity
	 * 
	 */
	public static void applyLeftTransition(Context cxt) {
		// A Context that is not an Activity, such as an Application, cannot override a pending
		// transition, so the animation is silently skipped.
		if (cxt instanceof Activity) {
			Activity adTrans = (Activity) cxt;
			adTrans.overridePendingTransition(R.anim.left_in, R.anim.left_out);
		}
	}

	/**
	 * 第二个Activity由上面切出 ，适用于主页面，主页面的切换一般无上下文关系
	 */
	public static void applyTopTransition(Context cxt) {
		if (cxt instanceof Activity) {
			Activity adTrans = (Activity) cxt;
			adTrans.overridePendingTransition(R.anim.top_in, R.anim.top_out);
		}
	}

}
