package cn.com.elsatra.android.ui.activity;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import cn.com.elsatra.android.ui.x5webview.X5Initializer;
import cn.com.elsatra.android.util.CrashHandler;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 应用入口：保存屏幕尺寸、Resources 和应用实例，并初始化图片加载、崩溃日志和 X5 内核
 */
public class GujuApplication extends Application {

	private static GujuApplication myApp;

	/** 应用的 Resources，供 getColor/getDrawable 使用 */
	public static Resources resources;

	/** 屏幕宽高，单位 px */
	public static int screenWidth;
	public static int screenHigth;

	@Override
	public void onCreate() {
		super.onCreate();
		myApp = this;
		resources = getResources();
		DisplayMetrics metrics = resources.getDisplayMetrics();
		screenWidth = metrics.widthPixels;
		screenHigth = metrics.heightPixels;

		initImageLoader(this);
		CrashHandler.getInstance().init(this);
		X5Initializer.initialize(this);
	}

	public static Context getMyApp() {
		return myApp;
	}

	/**
	 * 图片默认缓存到内存和磁盘，各页面的 DisplayImageOptions 只需给出占位图
	 */
	private static void initImageLoader(Context context) {
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.build();
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
				.defaultDisplayImageOptions(options)
				.build();
		ImageLoader.getInstance().init(config);
	}
}
