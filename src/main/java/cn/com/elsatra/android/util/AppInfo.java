/*
 * Reads the installed package's version and manifest meta-data for the running application,
 * caching the version values in static fields. getVersionCode and getVersionName query the package
 * manager only while their cache is still 0 or empty. loadVersionName always re-reads through the
 * given context and overwrites the same versionName cache the getter uses. getChannel and
 * getRegion each read one meta-data key and fall back to a fixed default when the application
 * object is absent, the key is missing or the package lookup fails.
 */
package cn.com.elsatra.android.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import cn.com.elsatra.android.ui.activity.GujuApplication;

public class AppInfo {

	private static final String DEFAULT_CHANNEL = "test";

	private static String versionName;
	/**
	 * 0 means not yet loaded; a failed lookup leaves it at 0, so the next call tries again.
	 */
	private static int versionCode;

	public static int getVersionCode() {
		try {
			if (versionCode == 0) {
				versionCode = GujuApplication
						.getMyApp()
						.getPackageManager()
						.getPackageInfo(
								GujuApplication.getMyApp().getPackageName(), 0).versionCode;
			}

		} catch (Exception e) {

		}
		// Any exception is swallowed, so callers get 0 when the lookup failed.
		return versionCode;
	}

	public static String getVersionName() {
		try {
			if (TextUtils.isEmpty(versionName)) {
				versionName = GujuApplication
						.getMyApp()
						.getPackageManager()
						.getPackageInfo(
								GujuApplication.getMyApp().getPackageName(), 0).versionName;
			}
		} catch (Exception e) {

		}
		// May be null when the lookup failed or the package declares no version name.
		return versionName;
	}

	public static String loadVersionName(Context context) {
		try {
			versionName = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionName;
		} catch (Exception e) {
		}
		return versionName;
	}
	
	public static String getChannel() {
		String channel = null;
		if (GujuApplication.getMyApp() == null) {
			channel = DEFAULT_CHANNEL;
		} else {
			try {
				PackageManager manager = GujuApplication.getMyApp().getPackageManager();
				ApplicationInfo info = manager.getApplicationInfo(GujuApplication.getMyApp().getPackageName(), PackageManager.GET_META_DATA);
				if (info != null && info.metaData != null) {
					// Bundle.getString returns null when the key is absent or holds a non-string
					// value, and that null falls through to the default below.
					channel = info.metaData.getString(UMENG_CHANNEL_KEY);
				}
				if (channel == null) {
					channel = DEFAULT_CHANNEL;
				}
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
				channel = DEFAULT_CHANNEL;
			}
		}
		return channel;
	}
	
	private static final String UMENG_CHANNEL_KEY = "UMENG_CHANNEL";
	
	private static final String DEFAULT_REGION = "hk";
	private static final String REGION_KEY = "DIQU";
	
	public static String getRegion() {
		String region = null;
		if (GujuApplication.getMyApp() == null) {
			region = DEFAULT_REGION;
		} else {
			try {
				PackageManager manager = GujuApplication.getMyApp().getPackageManager();
				ApplicationInfo info = manager.getApplicationInfo(GujuApplication.getMyApp().getPackageName(), PackageManager.GET_META_DATA);
				if (info != null && info.metaData != null) {
					region = info.metaData.getString(REGION_KEY);
				}
				if (region == null) {
					region = DEFAULT_REGION;
				}
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
				region = DEFAULT_REGION;
			}
		}
		return region;
	}
}
