/*
 * Lets an ImageView take a height fixed as a multiple of the width it is offered, instead of
 * following the image's own size.
 */
package com.torravex.uiframework.view.staggeredgridview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView whose height follows its width: height = width * heightRatio. A ratio of 0 (the
 * default) leaves the height to the layout.
 */
public class DynamicHeightImageView extends ImageView {

	private double heightRatio;

	public DynamicHeightImageView(Context context) {
		super(context);
	}

	public DynamicHeightImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setHeightRatio(double ratio) {
		// Only a changed ratio triggers a new layout pass.
		if (ratio != heightRatio) {
			heightRatio = ratio;
			requestLayout();
		}
	}

	public double getHeightRatio() {
		return heightRatio;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (heightRatio > 0) {
			int width = MeasureSpec.getSize(widthMeasureSpec);
			// The width is the spec's size whatever its mode. Ratio 1.5 at 400 px gives 600 px,
			// and the cast truncates any fraction.
			setMeasuredDimension(width, (int) (width * heightRatio));
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}
}
