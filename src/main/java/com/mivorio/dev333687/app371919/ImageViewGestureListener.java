/*
 * Turns gestures on an ImageViewTouch into zoom, fling, pan, click and long-click actions, reading
 * and updating the view's scale state. Fling and scroll act only with a single pointer and only
 * while the view's scale detector is idle, so they stay out of a pinch.
 */
package com.mivorio.dev333687.app371919;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class ImageViewGestureListener extends GestureDetector.SimpleOnGestureListener {
	final ImageViewTouch view;

    ImageViewGestureListener(ImageViewTouch imageViewTouch) {
        super();
		view = imageViewTouch;
	}

	@Override
	public final boolean onDoubleTap(MotionEvent event) {
		float scale = view.getScale();
		float targetScale = view.computeDoubleTapScale(scale, view.getMaxZoom());
		// The target is clamped to the range from 0.9 to max zoom and stored in currentScale
		// before the 200 ms animation starts, so a pinch that follows multiplies from the target.
		targetScale = Math.min(view.getMaxZoom(), Math.max(targetScale, 0.9f));
		view.currentScale = targetScale;
		view.animateZoomTo(targetScale, event.getX(), event.getY(), 200.0f);
		view.invalidate();
		return super.onDoubleTap(event);
	}

	@Override
	public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		if ((e1.getPointerCount() <= 1) && (e2.getPointerCount() <= 1)) {
            if (!view.scaleDetector.isInProgress()) {
                view.fling(velocityX / 3.0f, velocityY / 3.0f);
                view.invalidate();
                return super.onFling(e1, e2, velocityX, velocityY);
            }
        }
        return false;
	}

	@Override
	public final void onLongPress(MotionEvent event) {
		super.onLongPress(event);
		// Once ZoomListener has set scaled on a pinch step, a long press does nothing.
		if (!view.scaled) {
			view.performLongClick();
			ImageViewTouch.handleLongPress();
		}
	}

	@Override
	public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		if (e1 != null) {
			if (e2 != null) {
                if ((e1.getPointerCount() <= 1) && (e2.getPointerCount() <= 1)) {
                    if (!view.scaleDetector.isInProgress()) {
                        // An image at a scale of exactly 1.0 is not panned, and the event is then
                        // reported as unhandled.
                        if (view.getScale() != 1.0f) {
                            view.scrollBy(-distanceX, -distanceY);
                            view.invalidate();
                            return super.onScroll(e1, e2, distanceX, distanceY);
                        }
                    }
                }
            }
        }
        return false;
	}

	@Override
	public final boolean onSingleTapConfirmed(MotionEvent event) {
		// performClick is true when a click listener took the tap; otherwise the default result is
		// returned.
		return (view.performClick()) ? true : super.onSingleTapConfirmed(event);
	}
}
