/*
 * Application subclass that stores itself, its Resources and the screen size in static fields on
 * startup. It then sets up the image loaders, the crash handler and the X5 initializer, in that
 * order. Both Universal Image Loader and Glide are set up so that every network image address
 * passes through HttpUtils.backendUrl before it is fetched. The static fields hold nothing until
 * onCreate has run.
 */
package cn.com.elsatra.android.ui.activity;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import cn.com.elsatra.android.ui.x5webview.X5Initializer;
import cn.com.elsatra.android.util.CrashHandler;
import cn.com.elsatra.android.util.HttpUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.stream.HttpUrlGlideUrlLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.IOException;
import java.io.InputStream;

/**
 * 应用入口：保存屏幕尺寸、Resources 和应用实例，并初始化图片加载、崩溃日志和 X5 内核
 */
public class GujuApplication extends Application {

	/**
	 * Set in onCreate; getMyApp returns null before that.
	 */
	private static GujuApplication myApp;

	/** 应用的 Resources，供 getColor/getDrawable 使用 */
	public static Resources resources;

	/** 屏幕宽高，单位 px */
	public static int screenWidth;
	/**
	 * Read from the display metrics at the moment onCreate runs, so both values follow the
	 * orientation the app started in.
	 */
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
		// 图片地址与接口地址一样随后台地址设置（elsatra.backend）改写
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
				.defaultDisplayImageOptions(options)
				.imageDownloader(new BaseImageDownloader(context) {
					@Override
					protected InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
						// Only network fetches are rewritten; the rewritten address goes to the
						// normal downloader, with extra passed along unchanged.
						return super.getStreamFromNetwork(HttpUtils.backendUrl(imageUri), extra);
					}
				})
				.build();
		ImageLoader.getInstance().init(config);
		// Registering a factory for GlideUrl to InputStream replaces the loader Glide uses for URL
		// loads, so every such load goes through the address rewrite below.
		Glide.get(context).register(GlideUrl.class, InputStream.class, new ModelLoaderFactory<GlideUrl, InputStream>() {
			@Override
			public ModelLoader<GlideUrl, InputStream> build(Context c, GenericLoaderFactory factories) {
				return new ModelLoader<GlideUrl, InputStream>() {
					private final HttpUrlGlideUrlLoader loader = new HttpUrlGlideUrlLoader();

					@Override
					public DataFetcher<InputStream> getResourceFetcher(GlideUrl url, int width, int height) {
						// Each fetch turns the GlideUrl into a string, rewrites it with
						// backendUrl, wraps it in a new GlideUrl and delegates to one stock
						// HttpUrlGlideUrlLoader per built loader.
						return loader.getResourceFetcher(new GlideUrl(HttpUtils.backendUrl(url.toStringUrl())), width, height);
					}
				};
			}

			@Override
			public void teardown() {
			}
		});
	}
}
