/*
 * Adds touch input to ImageViewTouchBase. Every event goes first to the TwoPointerGesture pinch
 * detector, whose span ratio goes to ZoomListener, and then to a GestureDetector with
 * ImageViewGestureListener. ACTION_DOWN resets the per-gesture state those listeners share:
 * scaled, gestureState and currentScale. canScrollHorizontally tells a parent pager whether the
 * zoomed image still has room to pan. computeDoubleTapScale and fling hold the double-tap and
 * fling rules the listeners can apply.
 */
package com.mivorio.dev333687.app371919;

import android.content.Context;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * The zoomable photo: pinch (scaleDetector) and double-tap zoom, drag to pan, fling, tap and long
 * press (ImageViewGestureListener).
 */
public class ImageViewTouch extends ImageViewTouchBase {
    /** Set by a pinch; it keeps the gesture's long press from firing until the next gesture. */
    boolean scaled;
    /** The zoom that pinches and double taps build on. */
    float currentScale = 1.0f;
    /** 1 while the gesture has zoomed by pinching, else 0. */
    int gestureState;
    final TwoPointerGesture scaleDetector;
    private final GestureDetector gestureDetector;

    public ImageViewTouch(Context context) {
        super(context);
        final OnScaleListener zoomListener = new ZoomListener(this);
        scaleDetector = new TwoPointerGesture(context, new TwoPointerGestureListener() {
            @Override
            public boolean onTwoPointerScale(TwoPointerGesture gesture) {
                // The ratio is this step's change only. For example, a span going from 200 to 220
                // pixels gives 1.1.
                return zoomListener.onScale(gesture.getSpan() / gesture.getPrevSpan(), gesture.focusX, gesture.focusY);
            }
        });
        gestureDetector = new GestureDetector(context, new ImageViewGestureListener(this));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Reset on each new first finger so a pinch from the previous gesture doesn't carry
            // over. currentScale restarts from the matrix's actual zoom.
            scaled = false;
            gestureState = 0;
            currentScale = getScale();
        }
        scaleDetector.onTouchEvent(event);
        if (scaleDetector.isInProgress() && getParent() != null) {
            // A pinch stays with the photo rather than turning the page.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        gestureDetector.onTouchEvent(event);
        // Always true, so the view keeps receiving the rest of every gesture.
        return true;
    }

    /**
     * Doubles the zoom up to maxZoom; at maxZoom it goes back to the fitted size.
     */
    float computeDoubleTapScale(float scale, float maxZoom) {
        // With maxZoom 3: 1 becomes 2, 2 becomes 3 (capped), and 3 goes back to 1.
        return scale < maxZoom ? Math.min(maxZoom, scale * 2.0f) : 1.0f;
    }

    /**
     * Glides on by half the velocity's pixels, stopping at the image's edges.
     */
    void fling(float velocityX, float velocityY) {
        // For example, a velocity of 2000 px/s gives 1000 px of travel, which getCenter then
        // trims.
        animateScrollBy(velocityX / 2.0f, velocityY / 2.0f);
    }

    /**
     * A zoomed photo pans before the pager may turn the page: it can scroll towards a side until
     * that side's edge is reached.
     */
    @Override
    public boolean canScrollHorizontally(int direction) {
        RectF rect = getBitmapRect(0.0f, 0.0f);
        // The 1-pixel slack absorbs float rounding. An image no wider than the view has nothing to
        // pan, so the pager may turn.
        if (rect.width() <= getWidth() + 1.0f) {
            return false;
        }
        EdgeSide edge = rect.left >= -1.0f ? EdgeSide.LEFT : rect.right <= getWidth() + 1.0f ? EdgeSide.RIGHT : EdgeSide.NONE;
        // With the left edge flush, only a positive direction can still scroll, and with the right
        // edge flush only a negative one. Between the edges, both directions can scroll.
        return edge == EdgeSide.NONE || (edge == EdgeSide.LEFT) == (direction > 0);
    }

    /**
     * Called after a long press has been handed to performLongClick; no state is shared between
     * views, so nothing is left to do.
     */
    static void handleLongPress() {
    }
}
