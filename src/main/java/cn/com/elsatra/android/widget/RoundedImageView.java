/*
 * Clips ImageView's normal drawing to a circle centred in the padded content area, with a radius
 * of half the shorter side.
 */
package cn.com.elsatra.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView drawn inside a circle (avatars): the largest circle that fits in its padded area.
 */
public class RoundedImageView extends ImageView {

	private final Path mClip = new Path();

	public RoundedImageView(Context context) {
		super(context);
	}

	public RoundedImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float left = getPaddingLeft();
		float top = getPaddingTop();
		float width = getWidth() - left - getPaddingRight();
		float height = getHeight() - top - getPaddingBottom();
		mClip.reset();
		// Example: a 100x80 view with 10 px padding on every side has an 80x60 content area, so
		// the circle is centred at (50, 40) with radius 30.
		mClip.addCircle(left + width / 2f, top + height / 2f, Math.min(width, height) / 2f, Path.Direction.CW);
		// save and restore confine the clip to this draw, so later drawing on the same canvas is
		// not clipped.
		canvas.save();
		canvas.clipPath(mClip);
		super.onDraw(canvas);
		canvas.restore();
	}

}
