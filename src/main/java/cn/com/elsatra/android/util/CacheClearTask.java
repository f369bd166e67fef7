/*
 * Clears Glide's disk cache and then the application cache through AppStorageUtils.clearAppCache,
 * in that order, in a single run; Glide's disk clear must not run on the main thread.
 */
package cn.com.elsatra.android.util;

import android.content.Context;

import com.bumptech.glide.Glide;

/**
 * Runs on the worker thread started by AppStorageUtils.clearAllCache.
 */
class CacheClearTask implements Runnable {
	 
	private final Context context;

	CacheClearTask(Context context) {
		this.context = context;
	}

	@Override
	public void run() {
		Glide.get(context).clearDiskCache();
		AppStorageUtils.clearAppCache(context);
	}
}
