/*
 * Measures, lays out and draws a single child item, and can paint a mirrored copy of the item's
 * lower strip underneath it. onMeasure sizes the wrapper to the item plus room for the reflection.
 * onLayout pins the item to the top-left corner. dispatchDraw paints the item and then the
 * reflection into the extra space. Only toggling reflection requests a new layout; the ratio and
 * gap are read at the next measure and draw.
 */
package com.torravex.uiframework.view.fancycoverflow;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.view.View;
import android.view.ViewGroup;

/**
 * Holds one cover flow item, at the item's own size. With reflection on, the item's lower part is
 * drawn again below it, upside down and fading out: reflectionRatio of its height, reflectionGap
 * px under it. A plain ViewGroup, so the item keeps its Gallery layout params, which
 * CoverFlowAdapter hands on to the wrapper.
 */
class FancyCoverFlowItemWrapper extends ViewGroup {

    private boolean reflectionEnabled;
    private float reflectionRatio;
    private int reflectionGap;
    /**
     * DST_IN keeps what is already in the bitmap only as opaque as the paint's own pixels, so
     * drawing a gradient over the mirrored strip fades it.
     */
    private final Paint fadePaint = new Paint();

    FancyCoverFlowItemWrapper(Context context) {
        super(context);
        fadePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    void setReflectionEnabled(boolean enabled) {
        // Turning reflection on or off changes the measured height, so a new layout is requested;
        // passing the current value does nothing.
        if (enabled != reflectionEnabled) {
            reflectionEnabled = enabled;
            requestLayout();
        }
    }

    void setReflectionRatio(float ratio) {
        reflectionRatio = ratio;
    }

    void setReflectionGap(int gap) {
        reflectionGap = gap;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without an item the wrapper falls back to ViewGroup's default sizing.
        if (getChildCount() == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        View item = getChildAt(0);
        LayoutParams lp = item.getLayoutParams();
        int width = lp == null ? LayoutParams.WRAP_CONTENT : lp.width;
        int height = lp == null ? LayoutParams.WRAP_CONTENT : lp.height;
        // The item is measured with its own layout params and no padding taken off; missing params
        // count as wrap_content.
        item.measure(getChildMeasureSpec(widthMeasureSpec, 0, width), getChildMeasureSpec(heightMeasureSpec, 0, height));
        // Room under the item for the gap and the reflection. Example: an item 200 px tall with
        // gap 20 and ratio 0.4 gives 20 + 80, so the wrapper is 280 px tall.
        int extra = reflectionEnabled ? reflectionGap + (int) (item.getMeasuredHeight() * reflectionRatio) : 0;
        setMeasuredDimension(item.getMeasuredWidth(), item.getMeasuredHeight() + extra);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (getChildCount() > 0) {
            View item = getChildAt(0);
            // The item sits at the top left; anything below its measured height is left for the
            // reflection.
            item.layout(0, 0, item.getMeasuredWidth(), item.getMeasuredHeight());
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (!reflectionEnabled || getChildCount() == 0) {
            return;
        }
        View item = getChildAt(0);
        int width = item.getWidth();
        // The bitmap is only as tall as the mirrored strip; nothing is drawn for a zero-size item
        // or for a ratio that rounds down to no rows.
        int height = (int) (item.getHeight() * reflectionRatio);
        if (width <= 0 || height <= 0) {
            return;
        }
        Bitmap reflection = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(reflection);
        // Mirror the item's bottom strip, then fade it out downwards.
        c.scale(1, -1);
        // After the flip and the shift, item row y lands at bitmap row height - y. For a 200 px
        // item with ratio 0.4, rows 200 down to 120 fill bitmap rows 0 to 80 and the rest falls
        // outside the bitmap.
        c.translate(0, -item.getHeight());
        item.draw(c);
        // Back to the identity matrix, so the fade rectangle covers the bitmap unflipped and is
        // most opaque at the top, where the strip meets the item.
        c.setMatrix(null);
        fadePaint.setShader(new LinearGradient(0, 0, 0, height, 0x70FFFFFF, 0x00FFFFFF, Shader.TileMode.CLAMP));
        c.drawRect(0, 0, width, height, fadePaint);
        // Drawn reflectionGap px below the item's bottom, after which the temporary bitmap is
        // freed; a new one is made on every draw.
        canvas.drawBitmap(reflection, item.getLeft(), item.getBottom() + reflectionGap, null);
        reflection.recycle();
    }
}
