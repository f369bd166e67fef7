/*
 * Decodes images from resources, byte arrays or files, scaled down toward a requested size, in two
 * passes. A bounds-only decode fills outWidth and outHeight, calculateInSampleSize turns them into
 * a subsampling factor, and a second decode with inJustDecodeBounds cleared produces the bitmap.
 * All three decoders start from the options built by newDecodeOptions.
 */
package cn.com.elsatra.android.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;

public class BitmapUtils {

	/**
	 * Returns 1 when the image already fits; otherwise it divides the shorter side by its
	 * requested side and rounds. For example, 2000x1000 with a 500x500 request gives
	 * round(1000/500) = 2, and 2000x200 gives round(0.4) = 0, which the decoder treats like 1.
	 */
	public static int calculateInSampleSize(Options options, int reqWidth,
			int reqHeight) {
		int height = options.outHeight;
		int width = options.outWidth;
		int inSampleSize = 1;

		if (height > reqHeight || width > reqWidth) {
			if (width > height) {
				inSampleSize = Math.round((float) height / (float) reqHeight);
			} else {
				inSampleSize = Math.round((float) width / (float) reqWidth);
			}
		}
		return inSampleSize;
	}

	public static Options newDecodeOptions() {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		// Starts in bounds-only mode, so each caller must clear inJustDecodeBounds before the real
		// decode, or it gets null back.
		options.inJustDecodeBounds = true;
		options.inPreferredConfig = Bitmap.Config.ARGB_4444;
		options.inPurgeable = true;
		options.inInputShareable = true;
		options.inDither = true;
		return options;
	}

	public static Bitmap decodeSampledResource(Resources res, int resId,
			int reqWidth, int reqHeight) {
		final BitmapFactory.Options options = newDecodeOptions();
		// This pass returns null and only fills the size fields read below.
		BitmapFactory.decodeResource(res, resId, options);
		options.inSampleSize = calculateInSampleSize(options, reqWidth,
				reqHeight);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeResource(res, resId, options);
	}

	public static Bitmap decodeSampledByteArray(byte[] data, int reqWidth,
			int reqHeight) {
		final BitmapFactory.Options options = newDecodeOptions();
		BitmapFactory.decodeByteArray(data, 0, data.length, options);
		options.inSampleSize = calculateInSampleSize(options, reqWidth,
				reqHeight);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeByteArray(data, 0, data.length, options);
	}

	public static Bitmap decodeSampledFile(String path, int reqWidth,
			int reqHeight) {
		final BitmapFactory.Options options = newDecodeOptions();
		BitmapFactory.decodeFile(path, options);
		options.inSampleSize = calculateInSampleSize(options, reqWidth,
				reqHeight);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}
}
