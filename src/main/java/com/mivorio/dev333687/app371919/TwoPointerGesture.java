/*
 * Tracks a two-finger gesture from raw MotionEvents and reports each move to a
 * TwoPointerGestureListener, which reads spans, focus point, time and pressure from this object.
 * prevEvent holds the baseline copy that each move is measured against, and currEvent holds the
 * latest move. Both are copies from MotionEvent.obtain and are recycled when replaced or in reset.
 * The listener decides whether the baseline advances: returning true moves it to the current
 * event, and returning false keeps measuring from the old one.
 */
package com.mivorio.dev333687.app371919;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public final class TwoPointerGesture {
    private float span;
    private float spanX;
    private float spanY;
    private float prevSpan;
    private float prevSpanX;
    private float prevSpanY;
    float focusX;
    float focusY;
    float prevFocusX;
    float prevFocusY;
    float pressureSum;
    float prevPressureSum;
    /**
     * Edge margin in pixels, taken from ViewConfiguration.
     */
    float edgeSlop;
    long timeDelta;
    MotionEvent prevEvent;
    private MotionEvent currEvent;
    float cachedAngle;
    Context context;
    TwoPointerGestureListener listener;
    boolean dragging;
    boolean inProgress;

    public TwoPointerGesture(Context ctx, TwoPointerGestureListener listener2) {
        ViewConfiguration configuration = ViewConfiguration.get(ctx);
        context = ctx;
        listener = listener2;
        edgeSlop = configuration.getScaledEdgeSlop();
    }

    public final boolean isInProgress() {
        return inProgress;
    }

    /**
     * A pinch starts when a second pointer goes down, or, when one of the two pointers starts
     * within edgeSlop of the screen's edge, once both have left it (dragging meanwhile). Each
     * move then reports to the listener; a move that it takes becomes the new previous event.
     * The pinch ends when a pointer goes up.
     */
    public final boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // A first touch, a lifted pointer or a cancel ends the gesture, even if more than two
        // pointers remain down.
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_UP || action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            reset();
        } else if (action == MotionEvent.ACTION_POINTER_DOWN && prevEvent == null && event.getPointerCount() == 2) {
            prevEvent = MotionEvent.obtain(event);
            dragging = nearEdge(event);
            inProgress = !dragging;
        } else if (action == MotionEvent.ACTION_MOVE && dragging && !nearEdge(event)) {
            prevEvent.recycle();
            prevEvent = MotionEvent.obtain(event);
            dragging = false;
            inProgress = true;
        } else if (action == MotionEvent.ACTION_MOVE && inProgress) {
            updateEvents(event);
            if (listener.onTwoPointerScale(this)) {
                prevEvent.recycle();
                prevEvent = MotionEvent.obtain(event);
            }
        }
        // Every event is reported as consumed, whatever its action.
        return true;
    }

    private boolean nearEdge(MotionEvent event) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float right = metrics.widthPixels - edgeSlop;
        float bottom = metrics.heightPixels - edgeSlop;
        float x0 = event.getRawX();
        float y0 = event.getRawY();
        float x1 = getSecondPointerRawX(event);
        float y1 = getSecondPointerRawY(event);
        // True when any coordinate is below edgeSlop, or when an x or a y lies beyond the display
        // width or height minus edgeSlop.
        return Math.min(Math.min(x0, y0), Math.min(x1, y1)) < edgeSlop || Math.max(x0, x1) > right || Math.max(y0, y1) > bottom;
    }

    static float getSecondPointerRawX(MotionEvent event) {
        return (event.getX() - event.getRawX()) + event.getX(1);
    }

    static float getSecondPointerRawY(MotionEvent event) {
        return (event.getY() - event.getRawY()) + event.getY(1);
    }

    final void reset() {
        if (prevEvent != null) {
            prevEvent.recycle();
            prevEvent = null;
        }
        if (currEvent != null) {
            currEvent.recycle();
            currEvent = null;
        }
        dragging = false;
        inProgress = false;
    }

    public final float getSpan() {
        // A value of -1 marks the span as not yet computed for the current event, so the square
        // root is taken only on the first request.
        if (span == -1.0f) {
            span = (float) Math.sqrt((spanX * spanX) + (spanY * spanY));
        }
        return span;
    }

    /**
     * Same lazy rule, computed from the previous event's pointer offset (prevSpanX, prevSpanY).
     */
    public final float getPrevSpan() {
        if (prevSpan == -1.0f) {
            prevSpan = (float) Math.sqrt((prevSpanX * prevSpanX) + (prevSpanY * prevSpanY));
        }
        return prevSpan;
    }

    final void updateEvents(MotionEvent event) {
        if (currEvent != null) {
            currEvent.recycle();
        }
        currEvent = MotionEvent.obtain(event);
        // Resetting the cached values here makes getSpan and getPrevSpan recompute for the new
        // event.
        span = -1.0f;
        prevSpan = -1.0f;
        cachedAngle = -1.0f;
        // Needs a baseline and at least two pointers in both events, since index 1 is read from
        // each.
        MotionEvent event2 = prevEvent;
        float px0 = event2.getX(0);
        float py0 = event2.getY(0);
        float pfx = event2.getX(1);
        float pfy = event2.getY(1);
        float x0 = event.getX(0);
        float y0 = event.getY(0);
        float x1 = event.getX(1);
        float y1 = event.getY(1);
        prevSpanX = pfx - px0;
        prevSpanY = pfy - py0;
        // Example: pointers at (100, 200) and (300, 400) give a spanX and spanY of 200, a focus of
        // (200, 300) and a span of about 282.8.
        spanX = x1 - x0;
        spanY = y1 - y0;
        focusX = (spanX * 0.5f) + x0;
        focusY = (0.5f * spanY) + y0;
        timeDelta = event.getEventTime() - event2.getEventTime();
        pressureSum = event.getPressure(0) + event.getPressure(1);
        prevPressureSum = event2.getPressure(0) + event2.getPressure(1);
    }
}
