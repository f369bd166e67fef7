/*
 * Shows one drawable through an image matrix. fitImage sets the matrix to fit and centre the image
 * in the padded area, and mZoom counts zoom relative to that fit. Touch events go to a scale
 * detector, whose pinch steps call zoomBy, and to a gesture detector that handles double taps,
 * drags and single-tap clicks. Every zoom or drag ends in keepInView, which shifts the matrix to
 * keep the image placed. Setting an image or changing the view's size returns to the fitted state.
 */
package cn.com.elsatra.android.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView for looking at one picture: the image is fitted into the view, two fingers zoom it
 * (up to MAX_ZOOM times the fitted size), one finger moves a zoomed image, a double tap zooms in
 * twice or back to the fitted size, and a single tap is a click.
 */
public class TouchImageView extends ImageView {

	private static final float MAX_ZOOM = 4f;

	private final Matrix mMatrix = new Matrix();
	private final RectF mRect = new RectF();
	/**
	 * Zoom over the fitted scale, held between 1 and MAX_ZOOM by zoomBy; 1 is the fitted state.
	 */
	private float mZoom = 1f;
	private ScaleGestureDetector mScaleDetector;
	private GestureDetector mGestureDetector;

	public TouchImageView(Context context) {
		super(context);
		init(context);
	}

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setScaleType(ScaleType.MATRIX);
		mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
				return true;
			}
		});
		mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// Returning true on down makes the gesture detector go on to report the scrolls
				// and taps of this gesture.
				return true;
			}

			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				return performClick();
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				// Above the fit a double tap returns to it; at the fit it doubles the zoom around
				// the tapped point.
				if (mZoom > 1f) {
					fitImage();
				} else {
					zoomBy(2f, e.getX(), e.getY());
				}
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// Drags are ignored during a pinch so that only one gesture moves the matrix at a
				// time, and they are ignored at the fitted zoom.
				if (mZoom > 1f && !mScaleDetector.isInProgress()) {
					mMatrix.postTranslate(-distanceX, -distanceY);
					keepInView();
				}
				return true;
			}
		});
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		fitImage();
	}

	@Override
	public void setImageResource(int resId) {
		super.setImageResource(resId);
		fitImage();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fitImage();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		mScaleDetector.onTouchEvent(event);
		mGestureDetector.onTouchEvent(event);
		// Every event is consumed so the detectors see whole gestures; clicks arrive only through
		// performClick on a confirmed single tap.
		return true;
	}

	@Override
	public boolean performClick() {
		return super.performClick();
	}

	private int contentWidth() {
		return getWidth() - getPaddingLeft() - getPaddingRight();
	}

	private int contentHeight() {
		return getHeight() - getPaddingTop() - getPaddingBottom();
	}

	/** Scales the image to fit inside the view, centred, and resets the zoom. */
	private void fitImage() {
		Drawable d = getDrawable();
		// mScaleDetector is null only before init runs, that is, during the super constructor, and
		// fitting is skipped then. Zero content sizes before layout also skip it until
		// onSizeChanged.
		if (mScaleDetector == null || d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0
				|| contentWidth() <= 0 || contentHeight() <= 0) {
			return;
		}
		// Example: a 200x100 drawable in a 400x400 area gets scale min(2, 4) = 2, which makes it
		// 400x200, then shifts by (0, 100) to centre it.
		float scale = Math.min((float) contentWidth() / d.getIntrinsicWidth(),
				(float) contentHeight() / d.getIntrinsicHeight());
		mMatrix.setScale(scale, scale);
		mMatrix.postTranslate((contentWidth() - d.getIntrinsicWidth() * scale) / 2f,
				(contentHeight() - d.getIntrinsicHeight() * scale) / 2f);
		mZoom = 1f;
		setImageMatrix(mMatrix);
	}

	/** Zooms around a point given in view coordinates, keeping the zoom between 1 and MAX_ZOOM. */
	private void zoomBy(float factor, float x, float y) {
		if (getDrawable() == null) {
			return;
		}
		// Example: mZoom 3 and a pinch factor of 2 clamp to 4, so the factor actually applied
		// becomes 4/3 and the zoom lands exactly on MAX_ZOOM.
		float zoom = Math.max(1f, Math.min(mZoom * factor, MAX_ZOOM));
		factor = zoom / mZoom;
		mZoom = zoom;
		// The matrix works in content coordinates, so the padding is subtracted from the focus
		// point.
		mMatrix.postScale(factor, factor, x - getPaddingLeft(), y - getPaddingTop());
		keepInView();
	}

	/** Centres the image along an axis where it is smaller than the view, else closes any gap at the edges. */
	private void keepInView() {
		Drawable d = getDrawable();
		if (d == null) {
			return;
		}
		// Mapping the drawable's bounds through the matrix gives where the image lies on screen
		// now.
		mRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		mMatrix.mapRect(mRect);
		mMatrix.postTranslate(offset(mRect.left, mRect.right, contentWidth()),
				offset(mRect.top, mRect.bottom, contentHeight()));
		setImageMatrix(mMatrix);
	}

	/**
	 * Returns the shift for one axis. An image no longer than size is centred; a longer one is
	 * moved so that neither edge leaves a gap.
	 */
	private static float offset(float start, float end, int size) {
		// Example with size 400: a span of 20..320 (300 long) shifts by 50 - 20 = 30 to 50..350; a
		// span of 10..810 shifts by -10; a span of -500..300 shifts by 100.
		if (end - start <= size) {
			return (size - (end - start)) / 2f - start;
		}
		if (start > 0) {
			return -start;
		}
		return end < size ? size - end : 0;
	}

}
