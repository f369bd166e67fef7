/*
 * Draws a hint line for the state that ZrcListView passes through setState, with a circle to its
 * left. The circle is half a ring while pulling, a full ring past the release point, and a turning
 * 270° arc while refreshing. The result state draws only its message, centred. getHeaderHeight
 * reports a fixed 56 dp, while drawing uses the view's laid-out height.
 */
package cn.com.elsatra.android.widget.zrcListView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.View;

import cn.com.elsatra.android.R;

/**
 * Refresh header of ZrcListView: a circle and a line of text. While pulling the circle is half
 * drawn, past the release point it is whole, while refreshing an arc turns; a refresh result
 * shows its message alone.
 */
public class SimpleHeader extends View {

	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF mArc = new RectF();
	private final int mHeight;
	private int mTextColor = 0xFF666666;
	private int mCircleColor = 0xFF33BBEE;
	private int mState = ZrcListView.STATE_PULL;
	private String mMessage;

	public SimpleHeader(Context context) {
		super(context);
		float density = context.getResources().getDisplayMetrics().density;
		mHeight = (int) (56 * density);
		mPaint.setTextSize(14 * density);
		mPaint.setStrokeWidth(2 * density);
	}

	public void setTextColor(int color) {
		mTextColor = color;
		invalidate();
	}

	public void setCircleColor(int color) {
		mCircleColor = color;
		invalidate();
	}

	int getHeaderHeight() {
		return mHeight;
	}

	void setState(int state, String message) {
		// The message is compared by reference, so an equal but new string still redraws; an
		// unchanged state and message skip the invalidate.
		if (state != mState || message != mMessage) {
			mState = state;
			mMessage = message;
			invalidate();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		String text;
		if (mState == ZrcListView.STATE_RESULT) {
			text = mMessage;
		} else if (mState == ZrcListView.STATE_REFRESHING) {
			text = getResources().getString(R.string.refreshing);
		} else if (mState == ZrcListView.STATE_RELEASE) {
			text = getResources().getString(R.string.release_to_refresh);
		} else {
			text = getResources().getString(R.string.pull_refresh);
		}
		float cy = getHeight() / 2f;
		// A radius of a sixth of the height makes the circle span the middle third.
		float radius = getHeight() / 6f;
		float textWidth = mPaint.measureText(text);
		if (mState != ZrcListView.STATE_RESULT) {
			// The circle sits left of the text, the pair centred
			float cx = (getWidth() - textWidth) / 2f - radius;
			// Example: a width of 400, text 100 wide and radius 10 put the circle centre at 140
			// and the text start at 160, leaving a gap of one radius.
			mArc.set(cx - radius, cy - radius, cx + radius, cy + radius);
			mPaint.setStyle(Paint.Style.STROKE);
			mPaint.setColor(mCircleColor);
			if (mState == ZrcListView.STATE_REFRESHING) {
				// Same timing as the footer: one full turn every 1000 ms, redrawn every 16 ms
				// while refreshing.
				float start = (SystemClock.uptimeMillis() % 1000) * 0.36f;
				canvas.drawArc(mArc, start, 270, false, mPaint);
				postInvalidateDelayed(16);
			} else {
				// Starting at -90° draws from the top; a 180° sweep covers the right half.
				canvas.drawArc(mArc, -90, mState == ZrcListView.STATE_RELEASE ? 360 : 180, false, mPaint);
			}
		}
		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setColor(mTextColor);
		float tx = mState == ZrcListView.STATE_RESULT ? (getWidth() - textWidth) / 2f
				: (getWidth() - textWidth) / 2f + radius;
		// Shifting the baseline by half of descent plus ascent (ascent is negative) centres the
		// glyphs vertically on cy.
		canvas.drawText(text, tx, cy - (mPaint.descent() + mPaint.ascent()) / 2f, mPaint);
	}

}
