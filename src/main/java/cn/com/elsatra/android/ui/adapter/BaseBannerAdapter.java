/*
 * Base for banner pagers: shares one image loader and display options, reports an effectively
 * endless page count, and matches pages to views by identity; subclasses give the real banner
 * count.
 */
package cn.com.elsatra.android.ui.adapter;

import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.View;

import cn.com.elsatra.android.R;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public abstract class BaseBannerAdapter extends PagerAdapter {
	protected ImageLoader mLoader = ImageLoader.getInstance();
	/**
	 * Loading, empty and failed images all show the default background, and RGB_565 halves bitmap
	 * memory compared with ARGB_8888.
	 */
	protected DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_image_bg)
			.showImageForEmptyUri(R.drawable.default_image_bg).showImageOnFail(R.drawable.default_image_bg)
			.cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).resetViewBeforeLoading(false).imageScaleType(ImageScaleType.EXACTLY).build();

	public abstract int getBannerCount();

	@Override
	public int getCount() {
		return Integer.MAX_VALUE;
	}

	/**
	 * 判断是否由对象生成界面
	 * 
	 */
	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Holds only if instantiateItem returns the page view itself as its key object.
		return view == object;
	}

}
