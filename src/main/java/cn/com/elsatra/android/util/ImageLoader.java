/*
 * A thin static entry point, so callers can show a network image without naming the library's own
 * ImageLoader class, which has the same name.
 */
package cn.com.elsatra.android.util;

import android.widget.ImageView;

/**
 * 显示网络图片，交给universal-image-loader（由Application初始化）
 */
public class ImageLoader {

	public static void displayImage(String url, ImageView imageView) {
		com.nostra13.universalimageloader.core.ImageLoader.getInstance()
				.displayImage(url, imageView);
	}
}
