/*
 * Each get...Dir method first ensures its directory exists and then rebuilds the same path: the
 * external root plus /guju/... when getExternalStoragePath is non-empty, and otherwise the files
 * dir plus the same suffix. Cache size and clearing work on context.getCacheDir() instead.
 * clearAllCache pairs a background disk clear with the Glide and FinalBitmap memory clears.
 */
package cn.com.elsatra.android.util;

import android.content.Context;
import android.os.Environment;

import com.bumptech.glide.Glide;

import net.tsz.afinal.FinalBitmap;

import java.io.File;

/**
 * Picks app directories under external storage when it is mounted and writable. Otherwise it uses
 * the app's internal files directory.
 */
public class AppStorageUtils {

	/**
	 * Starts with a slash because it is appended straight onto an absolute path; a root of
	 * /storage/x gives /storage/x/guju/cache.
	 */
	private static final String CACHE_DIR_NAME = "/guju/cache";

	private static final String UPDATE_DIR_NAME = "/guju/update";

	/**
	 * Once set to true, neither flag is ever reset, so later calls keep returning true.
	 */
	private static boolean mounted = false;

	private static boolean mountedReadOnly = false;

	public static boolean isExternalStorageMounted() {
		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			mounted = true;
		}

		return mounted;
	}

	public static boolean isExternalStorageReadOnly() {
		if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(Environment
				.getExternalStorageState())) {
			mountedReadOnly = true;
		}

		return mountedReadOnly;
	}

	/**
	 * Returns "" when storage is unmounted or read-only. Callers compare against "" to choose the
	 * internal fallback.
	 */
	public static String getExternalStoragePath() {
		if (!isExternalStorageMounted()) {
			return "";
		}
		// A read-only card cannot take the app's writes any more than a missing one, so it also
		// yields "".
		if (isExternalStorageReadOnly()) {
			return "";
		} else {
			return Environment.getExternalStorageDirectory().getAbsolutePath();
		}
	}

	/**
	 * 初始化update目录
	 */
	public static void ensureUpdateDir(Context context) {

		File updateFile = null;
		if (!"".equals(getExternalStoragePath())) {
			updateFile = new File(getExternalStoragePath() + UPDATE_DIR_NAME);
			if (!updateFile.exists()) {
				// mkdirs also creates the missing /guju parent directory.
				updateFile.mkdirs();
			}
		} else {
			updateFile = new File(context.getFilesDir().getAbsolutePath()
					+ UPDATE_DIR_NAME);
			if (!updateFile.exists()) {
				updateFile.mkdirs();
			}
		}
	}

	/**
	 * The directory is created before its path is returned.
	 */
	public static String getUpdateDir(Context context) {
		ensureUpdateDir(context);
		if (!"".equals(getExternalStoragePath())) {
			return getExternalStoragePath() + UPDATE_DIR_NAME;
		} else {

			return context.getFilesDir().getAbsolutePath() + UPDATE_DIR_NAME;
		}
	}

	public static void ensureCacheDir(Context context) {

		File cacheFile = null;
		if (!"".equals(getExternalStoragePath())) {
			cacheFile = new File(getExternalStoragePath() + CACHE_DIR_NAME);
			if (!cacheFile.exists()) {
				cacheFile.mkdirs();
			}
		} else {
			String str = context.getFilesDir().getAbsolutePath();
			cacheFile = new File(str + CACHE_DIR_NAME);
			if (!cacheFile.exists()) {
				cacheFile.mkdirs();
			}
		}
	}

	public static String getCacheDir(Context context) {
		ensureCacheDir(context);
		if (!"".equals(getExternalStoragePath())) {
			return getExternalStoragePath() + CACHE_DIR_NAME;
		} else {
			String str = context.getFilesDir().getAbsolutePath();
			return str + CACHE_DIR_NAME;
		}
	}

	/**
	 * Deletes only when the cache path resolves to external storage. If context.getCacheDir() is
	 * empty, it returns false. When the internal fallback is in use, nothing is deleted and it
	 * returns true.
	 */
	public static boolean clearAppCache(Context context) {
		boolean cleared = true;
		// When external storage is unavailable this is just "/guju/cache", which never equals the
		// internal path that getCacheDir returns, so the block is skipped and true is returned.
		// getCacheDir also creates its directory as a side effect.
		String cache = getExternalStoragePath() + CACHE_DIR_NAME;
		if (getCacheDir(context).equals(cache)) {
			File file = context.getCacheDir();
			File[] files = file.listFiles();
			if (files != null && files.length > 0) {
				// Deletes context.getCacheDir() itself together with its contents, not the
				// /guju/cache directory compared above.
				deleteRecursively(file.getAbsolutePath());
			} else {
				cleared = false;
			}
		}
		return cleared;
	}

	/**
	 * max uses the same unit as getCacheSize, megabytes. A true result means a clear was started,
	 * not that it has finished.
	 */
	public static boolean clearCacheIfExceeds(Context context, double max) {
		double size = getCacheSize(context);
		// With max 50 and a measured 60.5, clearAllCache is started and true is returned; a size
		// equal to max does not trigger a clear.
		if (size > max) {
			clearAllCache(context);
			return true;
		}
		return false;
	}

	public static void clearAllCache(Context context) {
		// Disk clearing runs on a new thread, while the two calls below run on the caller's
		// thread.
		new Thread(new CacheClearTask(context)).start();
		// Glide's clearMemory must run on the main thread, so clearAllCache, and
		// clearCacheIfExceeds through it, should be called from there.
		Glide.get(context).clearMemory();
		FinalBitmap.create(context).clearCache();
	}

	/**
	 * Size in megabytes, as reported by getDirectorySize. Returns 0 when the cache directory does
	 * not exist.
	 */
	public static double getCacheSize(Context context) {
		File file = context.getCacheDir();
		if (file.exists()) {
			return FileUtils.getDirectorySize(file);
		}
		return 0;
	}

	/**
	 * Depth-first: children go before their directory, because delete() fails on a non-empty
	 * directory.
	 */
	private static void deleteRecursively(String dirPath) {
		File file = new File(dirPath);
		if (file.isDirectory()) {
			String[] files = file.list();
			for (int i = 0; i < files.length; i++) {
				// Joining with "//" still resolves, since java.io.File collapses repeated
				// separators.
				deleteRecursively(dirPath + "//" + files[i]);
			}
		}
		file.delete();
	}
}
