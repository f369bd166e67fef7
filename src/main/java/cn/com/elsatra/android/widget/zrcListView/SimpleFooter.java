/*
 * Draws, in the middle of a 48 dp row, a ring whose diameter is a third of the row height.
 * setLoading switches it to a 270° arc that turns once a second. While loading, each draw
 * schedules the next one 16 ms later, so the animation runs only while mLoading stays true and the
 * view keeps being drawn.
 */
package cn.com.elsatra.android.widget.zrcListView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.View;
import android.widget.AbsListView;

/**
 * Load-more footer of ZrcListView: a circle, turning while a load runs.
 */
public class SimpleFooter extends View {

	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF mArc = new RectF();
	private int mCircleColor = 0xFF33BBEE;
	private boolean mLoading;

	public SimpleFooter(Context context) {
		super(context);
		float density = context.getResources().getDisplayMetrics().density;
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeWidth(2 * density);
		setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
				(int) (48 * density)));
	}

	public void setCircleColor(int color) {
		mCircleColor = color;
		invalidate();
	}

	void setLoading(boolean loading) {
		mLoading = loading;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		float radius = getHeight() / 6f;
		mArc.set(cx - radius, cy - radius, cx + radius, cy + radius);
		mPaint.setColor(mCircleColor);
		if (mLoading) {
			// Example: at an uptime of 1250 ms, 250 ms into the current second, the arc starts at
			// 250 × 0.36 = 90°; 1000 ms maps to one full 360° turn.
			float start = (SystemClock.uptimeMillis() % 1000) * 0.36f;
			canvas.drawArc(mArc, start, 270, false, mPaint);
			postInvalidateDelayed(16);
		} else {
			canvas.drawCircle(cx, cy, radius, mPaint);
		}
	}

}
