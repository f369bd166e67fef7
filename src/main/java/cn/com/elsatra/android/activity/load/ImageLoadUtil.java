/*
 * Keeps one shared set of Universal Image Loader display options and uses a copy of it for each
 * image shown in an ImageView. The options give a placeholder while loading, cache on disk only,
 * use exact scaling and RGB_565 bitmaps, and reset the view before each load.
 */
package cn.com.elsatra.android.activity.load;

import android.graphics.Bitmap;
import android.widget.ImageView;

import cn.com.elsatra.android.R;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

public class ImageLoadUtil {

	public static DisplayImageOptions imageOption = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.default_pic_big).cacheInMemory(false)
			.imageScaleType(ImageScaleType.EXACTLY)
			.displayer(new SimpleBitmapDisplayer()).cacheOnDisk(true)
			.resetViewBeforeLoading(true).bitmapConfig(Bitmap.Config.RGB_565)
			.build();
	

	public static void disPlayImage(String url, ImageView view) {
		ImageLoader.getInstance().displayImage(url, view,
				getImageOptionOfResId());
	}

	/**
	 * Copies imageOption into a new options object on each call. Each load gets its own instance,
	 * and a reassigned imageOption takes effect on the next call.
	 */
	private static DisplayImageOptions getImageOptionOfResId() {
		return new DisplayImageOptions.Builder().cloneFrom(imageOption).build();
	}
}
