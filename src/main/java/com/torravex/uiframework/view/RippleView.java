/*
 * Draws an expanding, fading ripple over this layout and its children, and optionally zooms it in
 * and back out. A ripple starts from a tap, performClick or a new listener; nextFrame then runs on
 * the main thread every frameRate ms, counting frames until duration has passed, and each frame
 * calls invalidate so dispatchDraw repaints the ripple from frame. When the count runs out, frame
 * returns to -1 and the pending listener is taken and called once.
 */
package com.torravex.uiframework.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;

import com.torravex.uiframework.R;

/**
 * Layout that plays a ripple over itself and its children when it is tapped, then reports the end
 * of the ripple to its OnRippleCompleteListener. Callers set the listener in the click handler of
 * a child and act in onComplete, so the action follows the animation; a listener is reported once,
 * at the end of the ripple, and one set during a ripple replaces the one before. A listener set
 * while no ripple plays (a click that came with no touch, or on a view outside this one) plays one
 * from the centre, so its completion is always reported.
 * performClick on this view plays one the same way.
 *
 * Attributes (RippleView styleable): rv_color, rv_alpha (0-255), rv_rippleDuration and
 * rv_framerate (ms), rv_type (simpleRipple, doubleRipple, rectangle), rv_centered,
 * rv_ripplePadding, rv_zoom with rv_zoomScale and rv_zoomDuration (ms).
 */
public class RippleView extends RelativeLayout {

	public interface OnRippleCompleteListener {
		void onComplete(RippleView rippleView);
	}

	/**
	 * Any other rv_type value, such as the default 0, draws a single circle.
	 */
	private static final int TYPE_DOUBLE = 1;
	private static final int TYPE_RECTANGLE = 2;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final int rippleAlpha;
	private final int duration;
	private final int frameRate;
	private final int rippleType;
	private final int ripplePadding;
	private final boolean centered;
	private final boolean zoom;
	private final float zoomScale;
	private final int zoomDuration;

	private OnRippleCompleteListener onCompletionListener;
	/** Frames played of the current ripple; -1 while none plays. */
	private int frame = -1;
	private float originX;
	private float originY;

	/**
	 * With the defaults of 400ms and 10ms this runs 40 times: at frame 40, 40*10 is no longer
	 * below 400, so the ripple ends.
	 */
	private final Runnable nextFrame = new Runnable() {
		@Override
		public void run() {
			frame++;
			invalidate();
			if (frame * frameRate < duration) {
				handler.postDelayed(this, frameRate);
				return;
			}
			frame = -1;
			OnRippleCompleteListener listener = onCompletionListener;
			// The listener is cleared before it is called, so a listener set inside onComplete is
			// kept and starts its own ripple, since frame is already -1.
			onCompletionListener = null;
			if (listener != null) {
				listener.onComplete(RippleView.this);
			}
		}
	};

	public RippleView(Context context) {
		this(context, null);
	}

	public RippleView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RippleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RippleView);
		paint.setColor(a.getColor(R.styleable.RippleView_rv_color, Color.WHITE));
		rippleAlpha = a.getInt(R.styleable.RippleView_rv_alpha, 90);
		// Both timings are held at 1 or more, since dispatchDraw divides by duration and a frame
		// rate of 0 would repost with no delay.
		duration = Math.max(1, a.getInt(R.styleable.RippleView_rv_rippleDuration, 400));
		frameRate = Math.max(1, a.getInt(R.styleable.RippleView_rv_framerate, 10));
		rippleType = a.getInt(R.styleable.RippleView_rv_type, 0);
		ripplePadding = a.getDimensionPixelSize(R.styleable.RippleView_rv_ripplePadding, 0);
		centered = a.getBoolean(R.styleable.RippleView_rv_centered, false);
		zoom = a.getBoolean(R.styleable.RippleView_rv_zoom, false);
		zoomScale = a.getFloat(R.styleable.RippleView_rv_zoomScale, 1.03f);
		zoomDuration = a.getInt(R.styleable.RippleView_rv_zoomDuration, 200);
		a.recycle();
	}

	public void setOnRippleCompleteListener(OnRippleCompleteListener listener) {
		onCompletionListener = listener;
		// If a ripple is already playing, the new listener simply waits for that one to end.
		if (listener != null && frame < 0) {
			playRipple(getWidth() / 2f, getHeight() / 2f);
		}
	}

	@Override
	public boolean performClick() {
		if (frame < 0) {
			playRipple(getWidth() / 2f, getHeight() / 2f);
		}
		return super.performClick();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Seen here, before any child, so a tap on a clickable child ripples too.
		if (isEnabled() && event.getActionMasked() == MotionEvent.ACTION_UP
				&& event.getX() >= 0 && event.getX() <= getWidth()
				&& event.getY() >= 0 && event.getY() <= getHeight()) {
			// The touch still goes on to the children below; this only starts the animation, from
			// the centre when rv_centered is set.
			playRipple(centered ? getWidth() / 2f : event.getX(), centered ? getHeight() / 2f : event.getY());
		}
		return super.dispatchTouchEvent(event);
	}

	private void playRipple(float x, float y) {
		originX = x;
		originY = y;
		frame = 0;
		// A new ripple restarts from frame 0 and drops the pending frame, so only one frame chain
		// ever runs; the waiting listener is kept.
		handler.removeCallbacks(nextFrame);
		handler.postDelayed(nextFrame, frameRate);
		if (zoom) {
			// The pivot is the ripple origin in pixels; one reversed repeat grows the view and
			// shrinks it back, over twice zoomDuration.
			ScaleAnimation scale = new ScaleAnimation(1f, zoomScale, 1f, zoomScale, x, y);
			scale.setDuration(zoomDuration);
			scale.setRepeatMode(Animation.REVERSE);
			scale.setRepeatCount(1);
			startAnimation(scale);
		}
		invalidate();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// Children are drawn first, so the ripple paints over them.
		super.dispatchDraw(canvas);
		if (frame < 0) {
			return;
		}
		float progress = Math.min(1f, frame * frameRate / (float) duration);
		// The ripple fades as it grows: with alpha 90, frame 20 of a 400ms, 10ms ripple gives
		// progress 0.5 and alpha 45.
		paint.setAlpha((int) (rippleAlpha * (1f - progress)));
		int save = canvas.save();
		canvas.clipRect(ripplePadding, ripplePadding, getWidth() - ripplePadding, getHeight() - ripplePadding);
		if (rippleType == TYPE_RECTANGLE) {
			canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
		} else {
			// The radius reaches the farthest corner at full progress: a 200x100 view tapped at
			// (50,30) gives hypot(150,70), about 165.5px.
			float far = (float) Math.hypot(Math.max(originX, getWidth() - originX),
					Math.max(originY, getHeight() - originY));
			canvas.drawCircle(originX, originY, far * progress, paint);
			if (rippleType == TYPE_DOUBLE) {
				// The inner circle is painted over the outer one with the same translucent paint,
				// so the centre shows stronger.
				canvas.drawCircle(originX, originY, far * progress * 0.6f, paint);
			}
		}
		canvas.restoreToCount(save);
	}
}
