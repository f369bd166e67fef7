/*
 * Measures and draws a centred row of count rounded squares, each pointSize wide with space
 * between them; the one at selection gets selectedColor and the others normalColor. setCount
 * changes the size and so asks for a new layout, while setSeletion only asks for a redraw.
 */
package com.torravex.uiframework.view.autoscroll;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.torravex.uiframework.R;

/**
 * A row of dots, one per page, with the current page's dot in the selected colour.
 */
public class FlowIndicator extends View {

    private int count;
    private int selection;
    private final int space;
    private final int pointSize;
    private final float radius;
    private final int selectedColor;
    private final int normalColor;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FlowIndicator(Context context) {
        this(context, null);
    }

    public FlowIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlowIndicator);
        count = a.getInteger(R.styleable.FlowIndicator_count, 0);
        space = a.getDimensionPixelSize(R.styleable.FlowIndicator_space, (int) (6 * density));
        pointSize = a.getDimensionPixelSize(R.styleable.FlowIndicator_point_size, (int) (6 * density));
        radius = a.getDimension(R.styleable.FlowIndicator_point_radius, pointSize / 2f);
        selectedColor = a.getColor(R.styleable.FlowIndicator_point_seleted_color, 0xFFFFFFFF);
        normalColor = a.getColor(R.styleable.FlowIndicator_point_normal_color, 0x80FFFFFF);
        a.recycle();
    }

    public void setCount(int count) {
        this.count = count;
        // A selection past the new count falls back to the first dot.
        if (selection >= count) {
            selection = 0;
        }
        // The width depends on count, so a new measure is needed, not just a redraw.
        requestLayout();
        invalidate();
    }

    public void setSeletion(int index) {
        selection = index;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example with 4 dots of 12px and 12px gaps: 4*12 + 3*12 = 84px plus padding; with no dots
        // the row is 0 wide.
        int width = getPaddingLeft() + getPaddingRight() + count * pointSize + Math.max(0, count - 1) * space;
        int height = getPaddingTop() + getPaddingBottom() + pointSize;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int rowWidth = count * pointSize + Math.max(0, count - 1) * space;
        // The row is centred in the full view width and height.
        float left = (getWidth() - rowWidth) / 2f;
        float cy = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == selection ? selectedColor : normalColor);
            float x = left + i * (pointSize + space);
            // With the default radius of half the size each dot is a circle; a smaller radius
            // gives rounded squares.
            canvas.drawRoundRect(x, cy - pointSize / 2f, x + pointSize, cy + pointSize / 2f, radius, radius, paint);
        }
    }
}
