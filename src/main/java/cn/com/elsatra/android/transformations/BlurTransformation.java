/*
 * Glide transformation whose result is the bitmap that GaussianBlur.zooFastMouhu returns for the
 * loaded image and the fixed radius.
 */
package cn.com.elsatra.android.transformations;

import android.content.Context;
import android.graphics.Bitmap;

import cn.com.elsatra.android.ui.utils.GaussianBlur;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide transformation that blurs the loaded bitmap by the given radius in pixels.
 */
public class BlurTransformation extends BitmapTransformation {

	/**
	 * Passed unchanged to the blur on every transform, and also part of the cache id.
	 */
	private final int radius;

	public BlurTransformation(Context context, int radius) {
		super(context);
		this.radius = radius;
	}

	@Override
	protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
		return GaussianBlur.zooFastMouhu(toTransform, radius);
	}

	@Override
	public String getId() {
		// Glide keys cached results on this id, so blurs with radius 5 and radius 10 of the same
		// image are cached apart.
		return "BlurTransformation(radius=" + radius + ")";
	}

}
