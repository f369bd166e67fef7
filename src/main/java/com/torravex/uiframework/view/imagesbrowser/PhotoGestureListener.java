/*
 * Turns GestureDetector callbacks into pans, flings, delayed single-tap clicks and double-tap
 * zooms on a PhotoView, reading and writing the view's package fields directly. A pan posts
 * translations onto translateMatrix and keeps translateX and translateY in step. When the view
 * allows scrolling on an axis, the step is clamped to the widget bounds; otherwise it is slowed by
 * a resistance function and flagged as over-translation. Flings and double taps set up the view's
 * transformer and start it, while onDown resets the per-gesture flags and cancels any pending
 * click.
 */
package com.torravex.uiframework.view.imagesbrowser;

import android.view.GestureDetector;
import android.view.MotionEvent;

class PhotoGestureListener extends GestureDetector.SimpleOnGestureListener {

    final PhotoView photoView;

    PhotoGestureListener(PhotoView photoView) {
        this.photoView = photoView;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Each touch starts with no over-translation and no scaling. It also cancels a click
        // posted by an earlier tap, so a new touch within 250 ms stops that click.
        photoView.hasOverTranslate = false;
        photoView.isScaling = false;
        photoView.removeCallbacks(photoView.clickRunnable);
        return super.onDown(e);
    }

    @Override
    public boolean onFling(final MotionEvent e1, final MotionEvent e2, final float vX, final float vY) {
        // A fling happens only when not scaling, when the image can move on some axis, and when no
        // earlier fling is still running.
        if (!photoView.isScaling && (photoView.canTranslateX || photoView.canTranslateY)
                && photoView.transformer.flingScroller.isFinished()) {
            float velocityX = vX;
            float velocityY = vY;

            // No fling along an axis where the image already touches the widget edge
            if (Math.round(photoView.imageRect.left) >= photoView.widgetRect.left
                    || Math.round(photoView.imageRect.right) <= photoView.widgetRect.right) {
                velocityX = 0;
            }
            if (Math.round(photoView.imageRect.top) >= photoView.widgetRect.top
                    || Math.round(photoView.imageRect.bottom) <= photoView.widgetRect.bottom) {
                velocityY = 0;
            }
            // The image rect is clamped to its bounds before the fling starts from it.
            photoView.clampToBounds(photoView.imageRect);
            photoView.transformer.withFling(velocityX, velocityY);
            photoView.transformer.start();

            return super.onFling(e1, e2, vX, vY);
        }
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        // Stop any running animation
        if (photoView.transformer.isRunning) {
            photoView.transformer.stop();
        }

        // Pan the bitmap
        if (photoView.canScrollByX(distanceX)) {
            // Clamps the step so the image edge does not move inside the widget edge.
            if (distanceX < 0 && (photoView.imageRect.left - distanceX) > photoView.widgetRect.left) {
                distanceX = photoView.imageRect.left;
            }
            if (distanceX > 0 && (photoView.imageRect.right - distanceX) < photoView.widgetRect.right) {
                // Example: with the right edge at 1100, the widget right at 1080 and distanceX at
                // 50, the edge would land at 1050, so the step is cut to 20 and the edges meet.
                distanceX = photoView.imageRect.right - photoView.widgetRect.right;
            }
            photoView.translateMatrix.postTranslate(-distanceX, 0);
            photoView.translateX -= distanceX;
        } else if (photoView.canTranslateX || photoView.isScaling || photoView.hasOverTranslate) {
            photoView.prepareOverTranslate();
            if (!photoView.isScaling) {
                // Add some resistance
                if (distanceX < 0 && (photoView.imageRect.left - distanceX) > photoView.baseRect.left) {
                    // Past the base rect edges, resistScroll shrinks the step using how far the
                    // edge already sits beyond the base. While scaling, the step is applied
                    // unchanged.
                    distanceX = photoView.resistScroll(photoView.imageRect.left - photoView.baseRect.left,
                            distanceX);
                }
                if (distanceX > 0 && (photoView.imageRect.right - distanceX) < photoView.baseRect.right) {
                    distanceX = photoView.resistScroll(photoView.imageRect.right - photoView.baseRect.right,
                            distanceX);
                }
            }
            photoView.translateX -= distanceX;
            photoView.translateMatrix.postTranslate(-distanceX, 0);
            // Once this flag is set, later moves on either axis also take the over-translate
            // branch.
            photoView.hasOverTranslate = true;
        }

        // Pan the image
        if (photoView.canScrollByY(distanceY)) {
            // The same edge clamping as the horizontal pan, applied to top and bottom.
            if (distanceY < 0 && (photoView.imageRect.top - distanceY) > photoView.widgetRect.top) {
                distanceY = photoView.imageRect.top;
            }
            if (distanceY > 0 && (photoView.imageRect.bottom - distanceY) < photoView.widgetRect.bottom) {
                distanceY = photoView.imageRect.bottom - photoView.widgetRect.bottom;
            }
            photoView.translateMatrix.postTranslate(0, -distanceY);
            photoView.translateY -= distanceY;
        } else if (photoView.canTranslateY || photoView.hasOverTranslate || photoView.isScaling) {
            photoView.prepareOverTranslate();
            if (!photoView.isScaling) {
                // Add some resistance
                if (distanceY < 0 && (photoView.imageRect.top - distanceY) > photoView.baseRect.top) {
                    // Vertical resistance uses dampScroll rather than resistScroll.
                    distanceY = photoView.dampScroll(photoView.imageRect.top - photoView.baseRect.top, distanceY);
                }
                if (distanceY > 0 && (photoView.imageRect.bottom - distanceY) < photoView.baseRect.bottom) {
                    distanceY = photoView.dampScroll(photoView.imageRect.bottom - photoView.baseRect.bottom, distanceY);
                }
            }
            photoView.translateMatrix.postTranslate(0, -distanceY);
            photoView.translateY -= distanceY;
            photoView.hasOverTranslate = true;
        }

        // Applies the combined matrix to the view once, for both axes.
        photoView.applyMatrix();

        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Delay the click so that a following tap can cancel it
        photoView.postDelayed(photoView.clickRunnable, 250);
        return false;
    }

    @Override
    public boolean onDoubleTap(MotionEvent event) {

        photoView.transformer.stop();

        float toScale;
        float fromScale;

        // A double tap toggles the zoom. At scale 1 it zooms to 2.5; otherwise it animates back to
        // 1 and translates by the negated offsets, undoing any pan.
        if (photoView.scale == 1) {
            toScale = 2.5f;
            fromScale = 1f;
            // An image narrower than the widget zooms around the screen centre. A wider one zooms
            // around the tap's x, with y kept at the screen centre.
            if (photoView.imageRect.width() < photoView.widgetRect.width()) {
                photoView.scaleCenter.set(photoView.screenCenter.x, photoView.screenCenter.y);
            } else {
                photoView.scaleCenter.set(event.getX(), photoView.screenCenter.y);
            }
        } else {
            toScale = 1f;
            fromScale = photoView.scale;
            photoView.transformer.withTranslate(photoView.translateX, photoView.translateY,
                    -photoView.translateX, -photoView.translateY);
        }
        photoView.transformer.withScale(fromScale, toScale);
        photoView.transformer.start();
        return false;
    }
}
