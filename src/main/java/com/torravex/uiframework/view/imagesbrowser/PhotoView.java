/*
 * Keeps the photo's placement in two matrices: fitMatrix fits the drawable into the view, and
 * translateMatrix holds the zooms and pans on top of it. applyMatrix combines them and refreshes
 * imageRect after every change. Pinches change the zoom directly through the ScaleGestureDetector,
 * while drags, flings and taps come through the gesture listener. When the last finger lifts,
 * settle queues an animated zoom back into 1..MAX_SCALE or a move back into bounds, and
 * Transformer plays it one frame at a time. A new photo or a size change calls fitImage, which
 * stops animations and resets all of this.
 */
package com.torravex.uiframework.view.imagesbrowser;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.OverScroller;
import android.widget.Scroller;

/**
 * ImageView for browsing one photo: it shows the photo fitted to the view, zooms with a pinch or a
 * double tap, pans a zoomed photo with a drag or a fling, lets a drag pull the photo a little past
 * its edges against growing resistance, and settles back into place when the finger lifts.
 * PhotoGestureListener drives the drags, flings and taps through the package-private state below.
 */
public class PhotoView extends ImageView {

    /**
     * settle zooms back to this value when a pinch leaves the photo larger, and to 1 when it
     * leaves the photo smaller than fitted.
     */
    private static final float MAX_SCALE = 3f;
    private static final int ANIMATION_MS = 300;

    /** The view's own bounds. */
    final RectF widgetRect = new RectF();
    /** The photo as shown now. */
    final RectF imageRect = new RectF();
    /** The photo's visible part when a pull past its edges began; resistance grows away from it. */
    final RectF baseRect = new RectF();
    /**
     * Centre of the view, set on every size change; a zoom back up from below 1 pivots here.
     */
    final PointF screenCenter = new PointF();
    /** Fixed point of the next animated zoom. */
    final PointF scaleCenter = new PointF();
    /**
     * Product of all pinch and animation factors since the last fit, where 1 means fitted; it
     * tracks the zoom held in translateMatrix.
     */
    float scale = 1f;
    /** Sum of the pans since the photo was last fitted. */
    float translateX;
    float translateY;
    /** Whether the photo is wider (taller) than the view and so can be panned that way. */
    boolean canTranslateX;
    boolean canTranslateY;
    /**
     * True from the start of a pinch until the last finger lifts, which is when settle clears it.
     */
    boolean isScaling;
    /** Set while a drag pulls the photo past its edges; cleared by the next touch. */
    boolean hasOverTranslate;
    /** The zooms and pans applied on top of the fitted photo. */
    final Matrix translateMatrix = new Matrix();
    final Transformer transformer = new Transformer();
    /**
     * Runs the listener given to setOnClickListener. It is removed from the queue on detach, so a
     * pending click never reaches a view that has left its window.
     */
    final Runnable clickRunnable = new Runnable() {
        @Override
        public void run() {
            if (clickListener != null) {
                clickListener.onClick(PhotoView.this);
            }
        }
    };

    /** Fits the photo into the view, centred. */
    private final Matrix fitMatrix = new Matrix();
    /**
     * fitMatrix followed by translateMatrix, rebuilt by every applyMatrix and set as the image
     * matrix.
     */
    private final Matrix drawMatrix = new Matrix();
    /** The photo when fitted (scale 1, no pan). */
    private final RectF fitRect = new RectF();
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private OnClickListener clickListener;
    private boolean zoomable = true;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The image matrix takes effect only under ScaleType.MATRIX, so the scale type is set
        // through super here.
        super.setScaleType(ScaleType.MATRIX);
        gestureDetector = new GestureDetector(context, new PhotoGestureListener(this));
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                isScaling = true;
                // A pinch takes over from any running animation, so the two never move the photo
                // at once.
                transformer.stop();
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                scale *= factor;
                // Each step zooms about the fingers' focus, so the point under them stays put, and
                // scale keeps the running product.
                translateMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
    }

    /** With zoom off the photo stays fitted and touches act as on a plain ImageView. */
    public void setZoomable(boolean zoomable) {
        this.zoomable = zoomable;
        if (!zoomable) {
            // Turning zoom off drops any zoom or pan at once; turning it on changes nothing until
            // the next touch.
            fitImage();
        }
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        super.setOnClickListener(listener);
        // Kept here as well so that clickRunnable can call it.
        clickListener = listener;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The super constructor may set the photo before this view's fields exist.
        if (transformer != null) {
            fitImage();
        }
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        fitImage();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        widgetRect.set(0, 0, w, h);
        screenCenter.set(w / 2f, h / 2f);
        // A new size changes the fitted rectangle, so any zoom and pan are dropped and the photo
        // is fitted again.
        fitImage();
    }

    /** Back to the fitted photo, undoing every zoom and pan. */
    private void fitImage() {
        transformer.stop();
        Drawable drawable = getDrawable();
        float w = widgetRect.width();
        float h = widgetRect.height();
        fitMatrix.reset();
        // Before the first layout the width is 0, and a drawable without an intrinsic size cannot
        // be fitted; in both cases the identity matrix is kept and the whole view counts as the
        // photo.
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0 && w > 0) {
            float dw = drawable.getIntrinsicWidth();
            float dh = drawable.getIntrinsicHeight();
            // The smaller ratio keeps the whole photo inside the view. Example: a 2000x1000 photo
            // in a 1080x1920 view gives s = 0.54, so the photo shows at 1080x540, moved down by
            // 690, and fitRect is (0, 690, 1080, 1230).
            float s = Math.min(w / dw, h / dh);
            fitMatrix.setScale(s, s);
            fitMatrix.postTranslate((w - dw * s) / 2f, (h - dh * s) / 2f);
            fitRect.set(0, 0, dw, dh);
            fitMatrix.mapRect(fitRect);
        } else {
            fitRect.set(widgetRect);
        }
        translateMatrix.reset();
        scale = 1f;
        translateX = translateY = 0;
        applyMatrix();
    }

    /** Shows the photo with the current zoom and pan and updates imageRect and the can-pan flags. */
    void applyMatrix() {
        drawMatrix.set(fitMatrix);
        // postConcat applies the zoom and pan after the fit, in view coordinates, so imageRect is
        // found by mapping fitRect through translateMatrix alone.
        drawMatrix.postConcat(translateMatrix);
        setImageMatrix(drawMatrix);
        translateMatrix.mapRect(imageRect, fitRect);
        // The comparison is strict: a photo exactly as wide as the view cannot be panned sideways.
        canTranslateX = imageRect.width() > widgetRect.width();
        canTranslateY = imageRect.height() > widgetRect.height();
    }

    /** Whether a drag by dx (as GestureDetector reports it) pans the photo without passing an edge. */
    boolean canScrollByX(float dx) {
        if (!canTranslateX || dx == 0) {
            return false;
        }
        // A negative dx asks for content to the left, which exists only while the photo's left
        // edge lies beyond the view's. Rounding ignores a sub-pixel remainder, such as a left edge
        // at -0.3.
        return dx < 0 ? Math.round(imageRect.left) < widgetRect.left : Math.round(imageRect.right) > widgetRect.right;
    }

    boolean canScrollByY(float dy) {
        if (!canTranslateY || dy == 0) {
            return false;
        }
        return dy < 0 ? Math.round(imageRect.top) < widgetRect.top : Math.round(imageRect.bottom) > widgetRect.bottom;
    }

    /** Called before each pull past the edges; the first one of a drag records where it starts from. */
    void prepareOverTranslate() {
        if (!hasOverTranslate) {
            // The overlap of the photo and the view, taken only once per pull because
            // hasOverTranslate stays set until the next touch.
            baseRect.set(Math.max(widgetRect.left, imageRect.left), Math.max(widgetRect.top, imageRect.top),
                    Math.min(widgetRect.right, imageRect.right), Math.min(widgetRect.bottom, imageRect.bottom));
        }
    }

    /** A horizontal step while overshoot px past baseRect: the further out, the smaller. */
    float resistScroll(float overshoot, float distance) {
        return damp(overshoot, distance, widgetRect.width());
    }

    /** The vertical counterpart of resistScroll. */
    float dampScroll(float overshoot, float distance) {
        return damp(overshoot, distance, widgetRect.height());
    }

    private static float damp(float overshoot, float distance, float size) {
        // Resistance reaches full strength a third of the view away. Example: width 900 gives
        // limit 300, so a 20 px step at 150 px out becomes 20 * 150 / 300 = 10, and at 300 px or
        // more it becomes 0.
        float limit = Math.max(1f, size / 3f);
        return distance * Math.max(0f, limit - Math.abs(overshoot)) / limit;
    }

    /**
     * Starts moving the photo back where it belongs: a photo larger than the view must cover it, a
     * smaller one is centred. Nothing moves when it is already there.
     */
    void clampToBounds(RectF rect) {
        float dx = correction(rect.left, rect.right, widgetRect.left, widgetRect.right);
        float dy = correction(rect.top, rect.bottom, widgetRect.top, widgetRect.bottom);
        if (dx != 0 || dy != 0) {
            // The move starts from the current pan so that Transformer can apply it as deltas; it
            // only plays once transformer.start is called.
            transformer.withTranslate(translateX, translateY, dx, dy);
        }
    }

    private static float correction(float start, float end, float min, float max) {
        // Returns the shift along one axis. Example with the view at 0..1000: a photo at 100..800
        // fits, so it is centred by 500 - 450 = 50. A photo at 50..1550 is too wide and leaves a
        // gap on the left, so it moves by -50. A photo at -200..1300 already covers the view and
        // gets 0.
        if (end - start <= max - min) {
            return (min + max) / 2f - (start + end) / 2f;
        }
        if (start > min) {
            return min - start;
        }
        if (end < max) {
            return max - end;
        }
        return 0;
    }

    /** After the last finger lifts: zoom back into range, or else move back into place. */
    private void settle() {
        isScaling = false;
        // A running animation, such as a fling started during the gesture, is left to finish;
        // Transformer.run clamps the photo when it ends.
        if (transformer.isRunning) {
            return;
        }
        if (scale < 1f || scale > MAX_SCALE) {
            if (scale < 1f) {
                // Zooming back up pivots on the view's centre. Zooming back down from above
                // MAX_SCALE keeps scaleCenter, which onTouchEvent last set to the pinch focus.
                scaleCenter.set(screenCenter.x, screenCenter.y);
            }
            transformer.withScale(scale, scale < 1f ? 1f : MAX_SCALE);
        } else {
            clampToBounds(imageRect);
        }
        // Posted even when nothing was queued, so run still performs its end-of-animation checks
        // on the next frame.
        transformer.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!zoomable) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_POINTER_DOWN && getParent() != null) {
            // Two fingers zoom the photo; the pager around it must not take them.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        scaleDetector.onTouchEvent(event);
        if (isScaling) {
            // Updated on every event of a pinch, so an animated zoom after it pivots where the
            // fingers were.
            scaleCenter.set(scaleDetector.getFocusX(), scaleDetector.getFocusY());
        }
        gestureDetector.onTouchEvent(event);
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            settle();
        }
        // Every touch is consumed so that the rest of the gesture keeps arriving here.
        return true;
    }

    /** A pager around the photo turns the page only once a zoomed photo has reached its edge. */
    @Override
    public boolean canScrollHorizontally(int direction) {
        // ReboundViewPager's childCanScroll asks this. direction maps onto canScrollByX's sign, so
        // -1 gives true while content lies left of the view.
        return zoomable && canScrollByX(direction);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return zoomable && canScrollByY(direction);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pending frames and clicks are dropped so that nothing runs against a detached view.
        transformer.stop();
        removeCallbacks(clickRunnable);
        super.onDetachedFromWindow();
    }

    /** Animates flings, pans and zooms of the photo, one frame at a time. */
    class Transformer implements Runnable {
        boolean isRunning;
        /**
         * Three scrollers that can run at once; every frame adds each one's movement since the
         * previous frame to translateMatrix.
         */
        final OverScroller flingScroller;
        private final Scroller translateScroller;
        private final Scroller scaleScroller;
        private int lastFlingX;
        private int lastFlingY;
        private int lastTranslateX;
        private int lastTranslateY;

        Transformer() {
            flingScroller = new OverScroller(getContext(), new DecelerateInterpolator());
            translateScroller = new Scroller(getContext(), new DecelerateInterpolator());
            scaleScroller = new Scroller(getContext(), new DecelerateInterpolator());
        }

        /** A fling from the current place, kept within the range where the photo still covers the view. */
        void withFling(float velocityX, float velocityY) {
            // The fling scroller starts at 0, so its position is the offset from where the fling
            // began.
            lastFlingX = lastFlingY = 0;
            // The limits keep the photo covering the view. Example: a view at 0..1080 and a photo
            // at -500..1580 give minX -500 and maxX 500; a photo narrower than the view gets 0..0
            // and does not move that way.
            int minX = (int) Math.min(0, widgetRect.right - imageRect.right);
            int maxX = (int) Math.max(0, widgetRect.left - imageRect.left);
            int minY = (int) Math.min(0, widgetRect.bottom - imageRect.bottom);
            int maxY = (int) Math.max(0, widgetRect.top - imageRect.top);
            flingScroller.fling(0, 0, (int) velocityX, (int) velocityY, minX, maxX, minY, maxY);
        }

        /** A pan from (fromX, fromY) by (dx, dy). */
        void withTranslate(float fromX, float fromY, float dx, float dy) {
            // The scroller works in whole-pixel pan coordinates starting at the current pan, and
            // run applies only the difference from lastTranslateX and lastTranslateY.
            lastTranslateX = Math.round(fromX);
            lastTranslateY = Math.round(fromY);
            translateScroller.startScroll(lastTranslateX, lastTranslateY, Math.round(dx), Math.round(dy), ANIMATION_MS);
        }

        /** A zoom about scaleCenter. */
        void withScale(float from, float to) {
            // Scroller holds ints, so the scale is carried times 10000: zooming from 0.8 back to 1
            // scrolls from 8000 by 2000.
            scaleScroller.startScroll((int) (from * 10000), 0, (int) ((to - from) * 10000), 0, ANIMATION_MS);
        }

        void start() {
            isRunning = true;
            // Any queued frame is removed first, so only one frame is ever pending.
            removeCallbacks(this);
            postOnAnimation(this);
        }

        void stop() {
            isRunning = false;
            removeCallbacks(this);
            // Forcing the scrollers to finish means a later run finds nothing active.
            flingScroller.forceFinished(true);
            translateScroller.forceFinished(true);
            scaleScroller.forceFinished(true);
        }

        @Override
        public void run() {
            if (!isRunning) {
                return;
            }
            boolean active = false;
            if (scaleScroller.computeScrollOffset()) {
                float newScale = scaleScroller.getCurrX() / 10000f;
                // The ratio to the scale already applied, so the matrix reaches newScale exactly;
                // going from 0.8 to 0.85 posts a factor of 1.0625.
                float factor = newScale / scale;
                translateMatrix.postScale(factor, factor, scaleCenter.x, scaleCenter.y);
                scale = newScale;
                active = true;
            }
            if (translateScroller.computeScrollOffset()) {
                int x = translateScroller.getCurrX();
                int y = translateScroller.getCurrY();
                translate(x - lastTranslateX, y - lastTranslateY);
                lastTranslateX = x;
                lastTranslateY = y;
                active = true;
            }
            if (flingScroller.computeScrollOffset()) {
                int x = flingScroller.getCurrX();
                int y = flingScroller.getCurrY();
                translate(x - lastFlingX, y - lastFlingY);
                lastFlingX = x;
                lastFlingY = y;
                active = true;
            }
            // Applied once per frame, after all three scrollers have moved the photo.
            applyMatrix();
            if (active) {
                postOnAnimation(this);
                return;
            }
            isRunning = false;
            // The choice to snap or to clamp is made only when every scroller has stopped.
            if (Math.abs(scale - 1f) < 0.001f) {
                // Back at the fitted size: drop the rounding left by the steps.
                translateMatrix.reset();
                scale = 1f;
                translateX = translateY = 0;
                applyMatrix();
            } else {
                // A photo left out of bounds after a fling or zoom is moved back. clampToBounds
                // starts the translate scroller only when a correction is needed, so the animation
                // restarts in that case and otherwise ends here.
                clampToBounds(imageRect);
                if (!translateScroller.isFinished()) {
                    start();
                }
            }
        }

        private void translate(float dx, float dy) {
            translateMatrix.postTranslate(dx, dy);
            // translateX and translateY keep the total pan so that withTranslate can start from
            // the current place.
            translateX += dx;
            translateY += dy;
        }
    }
}
