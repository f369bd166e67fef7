package cn.com.elsatra.android.ui.adapter;

import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.View;

import cn.com.elsatra.android.R;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * Base for banner pagers that page through a fixed set of banners; subclasses report how many real
 * banners there are through getBannerCount.
 */
public abstract class BaseBannerAdapter extends PagerAdapter {
	protected ImageLoader mLoader = ImageLoader.getInstance();
	protected DisplayImageOptions options = new DisplayImageOptions.Builder().b(R.drawable.default_image_bg)
			.c(R.drawable.default_image_bg).d(R.drawable.default_image_bg)
			.b(true).d(true).bitmapConfig(Bitmap.Config.RGB_565).a(false).imageScaleType(ImageScaleType.EXACTLY).d();

	public abstract int getBannerCount();

	@Override
	public int getCount() {
		// Pager positions run far past getBannerCount(), so a position has to be brought into that
		// range before it is used to pick banner data.
		return Integer.MAX_VALUE;
	}

	/**
	 * 判断是否由对象生成界面
	 * 
	 */
	@Override
	public boolean isViewFromObject(View view, Object object) {
		// This holds only if instantiateItem returns the page view itself as the key object.
		return view == object;
	}

}
