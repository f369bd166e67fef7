/*
 * zooFastMouhu copies the source and runs three rounds. Each round blurs the rows into a
 * transposed buffer and then blurs those transposed rows back, which blurs the original columns.
 * Two int arrays of width times height are held during the blur.
 */
package cn.com.elsatra.android.ui.utils;

import android.graphics.Bitmap;

/**
 * Fast blur for header backgrounds: three box-blur passes across and down (close to a Gaussian),
 * done on a copy, so the given bitmap is left as it is.
 */
public class GaussianBlur {

	public static Bitmap zooFastMouhu(Bitmap source, int radius) {
		Bitmap bitmap = source.copy(Bitmap.Config.ARGB_8888, true);
		if (radius < 1) {
			return bitmap;
		}
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		int[] pixels = new int[w * h];
		int[] columns = new int[w * h];
		bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
		for (int pass = 0; pass < 3; pass++) {
			boxBlurRows(pixels, columns, w, h, radius);
			boxBlurRows(columns, pixels, h, w, radius);
		}
		bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
		return bitmap;
	}

	/**
	 * Averages each pixel of every row of in (w wide, h high) with the radius pixels on both sides
	 * (edge pixels repeat) and writes the rows transposed into out, so a second call with w and h
	 * swapped blurs the columns and restores the layout.
	 */
	private static void boxBlurRows(int[] in, int[] out, int w, int h, int radius) {
		int div = 2 * radius + 1;
		for (int y = 0; y < h; y++) {
			int row = y * w;
			int a = 0, r = 0, g = 0, b = 0;
			// Seeds the window for x = 0 with indices clamped to the row, so with radius 1 and the
			// row 10, 20, 30 the sum is 10 + 10 + 20 = 40.
			for (int i = -radius; i <= radius; i++) {
				int p = in[row + Math.min(Math.max(i, 0), w - 1)];
				a += p >>> 24;
				r += (p >> 16) & 0xff;
				g += (p >> 8) & 0xff;
				b += p & 0xff;
			}
			for (int x = 0; x < w; x++) {
				out[x * h + y] = ((a / div) << 24) | ((r / div) << 16) | ((g / div) << 8) | (b / div);
				// Slides the window one step: the pixel entering at x + radius + 1 is added and
				// the one leaving at x - radius is removed, both clamped to the row. Continuing
				// the example, the outputs are 40/3 = 13, 60/3 = 20 and 80/3 = 26, because integer
				// division rounds down.
				int add = in[row + Math.min(x + radius + 1, w - 1)];
				int sub = in[row + Math.max(x - radius, 0)];
				a += (add >>> 24) - (sub >>> 24);
				r += ((add >> 16) & 0xff) - ((sub >> 16) & 0xff);
				g += ((add >> 8) & 0xff) - ((sub >> 8) & 0xff);
				b += (add & 0xff) - (sub & 0xff);
			}
		}
	}

}
