/*
 * Draws a Gallery as a cover flow by giving each child its own transformation at draw time. The
 * transformation depends on how far the child's centre lies from the gallery's centre. The
 * constructor reads the styled attributes once and switches on the two ViewGroup hooks this class
 * overrides. getChildStaticTransformation sets each child's alpha, rotation and scale, and
 * getChildDrawingOrder puts the selected child on top. The reflection getters return fixed values.
 */
package com.torravex.uiframework.view.fancycoverflow;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;

import com.torravex.uiframework.R;

/**
 * Cover flow on a Gallery: the centred item is shown as it is, the others fade (unselectedAlpha),
 * shrink (unselectedScale, toward scaleDownGravity: 0 top, 0.5 centre, 1 bottom) and turn away
 * (up to maxRotation degrees) the further they are from the centre, fully so at actionDistance px
 * (by default half the width). Items come from a CoverFlowAdapter, wrapped for an optional
 * reflection, which this cover flow leaves off.
 */
@SuppressWarnings("deprecation")
public class FancyCoverFlow extends Gallery {

    private final float unselectedAlpha;
    private final float unselectedScale;
    private final int maxRotation;
    private final float scaleDownGravity;
    /** 0: half the cover flow's width. */
    private final int actionDistance;
    /**
     * Fixed values handed out by the getters below; nothing in this class changes them.
     */
    private final boolean reflectionEnabled = false;
    private final float reflectionRatio = 0.4f;
    private final int reflectionGap = 20;
    private final Camera camera = new Camera();

    public FancyCoverFlow(Context context) {
        this(context, null);
    }

    public FancyCoverFlow(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.galleryStyle);
    }

    public FancyCoverFlow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Each attribute falls back to its default when the layout leaves it out, and the
        // TypedArray is recycled straight after reading, as the framework requires.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FancyCoverFlow);
        unselectedAlpha = a.getFloat(R.styleable.FancyCoverFlow_unselectedAlpha, 0.3f);
        unselectedScale = a.getFloat(R.styleable.FancyCoverFlow_unselectedScale, 0.75f);
        maxRotation = a.getInteger(R.styleable.FancyCoverFlow_maxRotation, 0);
        scaleDownGravity = a.getFloat(R.styleable.FancyCoverFlow_scaleDownGravity, 0.5f);
        actionDistance = a.getInteger(R.styleable.FancyCoverFlow_actionDistance, 0);
        a.recycle();
        // Static transformations make the Gallery call getChildStaticTransformation for every
        // child at draw time, and the custom drawing order makes it consult getChildDrawingOrder;
        // without these two calls neither override runs.
        setStaticTransformationsEnabled(true);
        setChildrenDrawingOrderEnabled(true);
    }

    public boolean isReflectionEnabled() {
        return reflectionEnabled;
    }

    public float getReflectionRatio() {
        return reflectionRatio;
    }

    public int getReflectionGap() {
        return reflectionGap;
    }

    /** The selected item is drawn last, over its neighbours that the negative spacing overlaps. */
    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        // Index of the selected item among the attached children, which start at the first visible
        // position; when it is not among them the natural order is kept. Example: 5 children with
        // selected 2 give the order 0, 1, 3, 4, 2.
        int selected = getSelectedItemPosition() - getFirstVisiblePosition();
        if (selected < 0 || selected >= childCount) {
            return i;
        }
        if (i == childCount - 1) {
            return selected;
        }
        return i >= selected ? i + 1 : i;
    }

    @Override
    protected boolean getChildStaticTransformation(View child, Transformation t) {
        int center = getWidth() / 2;
        int childCenter = child.getLeft() + child.getWidth() / 2;
        // With actionDistance unset the reach is half the width, kept at least 1 so that a zero
        // width never divides by zero.
        int distance = actionDistance > 0 ? actionDistance : Math.max(1, center);
        // Signed fraction of the reach, clamped to -1..1, so items beyond it get the full effect.
        // Example: width 1000 and child centre 750 give 250 / 500 = 0.5, so with the defaults
        // alpha is 1 - 0.7 * 0.5 = 0.65 and scale is 1 - 0.25 * 0.5 = 0.875.
        float effect = Math.max(-1f, Math.min(1f, (childCenter - center) / (float) distance));

        // The same Transformation is reused from child to child, so it is cleared first; TYPE_BOTH
        // makes the alpha apply as well as the matrix.
        t.clear();
        t.setTransformationType(Transformation.TYPE_BOTH);
        t.setAlpha(1f - (1f - unselectedAlpha) * Math.abs(effect));

        Matrix matrix = t.getMatrix();
        float halfWidth = child.getWidth() / 2f;
        if (maxRotation != 0) {
            // Camera turns about the origin, so the matrix is shifted to put the child's
            // horizontal centre there and then shifted back; items right of centre turn one way
            // and those on the left the other.
            camera.save();
            camera.rotateY(-maxRotation * effect);
            camera.getMatrix(matrix);
            camera.restore();
            matrix.preTranslate(-halfWidth, 0);
            matrix.postTranslate(halfWidth, 0);
        }
        float scale = 1f - (1f - unselectedScale) * Math.abs(effect);
        // Scales about the child's horizontal centre and a height chosen by scaleDownGravity; for
        // example, 0 keeps the top edge in place.
        matrix.postScale(scale, scale, halfWidth, child.getHeight() * scaleDownGravity);
        // True tells the Gallery to apply t when it draws this child.
        return true;
    }
}
