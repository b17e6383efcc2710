/*
 * Animates a pan of the view by distanceX and distanceY over 500 ms with a cubic ease-out. It
 * reposts itself through the view's handler each frame and recentres the image once the time is
 * up.
 */
package com.mivorio.dev333687.app371919;

import android.graphics.RectF;

final class ScrollAnimationRunnable implements Runnable {
	final ImageViewTouchBase view;
	final long startTime;
	final float duration;
	final float distanceX;
	final float distanceY;
	float currentX;
	float currentY;

	ScrollAnimationRunnable(ImageViewTouchBase imageViewTouchBase, long time, float x, float y) {
		view = imageViewTouchBase;
		duration = 500.0f;
		startTime = time;
		distanceX = x;
		distanceY = y;
		currentX = 0.0f;
		currentY = 0.0f;
	}

	@Override
	public final void run() {
        long elapsed = System.currentTimeMillis() - startTime;
		float time = Math.min(duration, elapsed);
		float x = Easing.easeOutCubic(time, distanceX, duration);
		float y = Easing.easeOutCubic(time, distanceY, duration);
		// Only the change since the previous frame is applied. Example: a distanceX of 300 at 250
		// ms gives 262.5 in total, so a frame that had reached 200 pans by 62.5; at 500 ms the
		// total is exactly 300.
		view.panBy(x - currentX, y - currentY);
		currentX = x;
		currentY = y;
		if (time < duration) {
			view.handler.post(this);
        } else {
            RectF centerRect = view.getCenter();
			if ((centerRect.left != 0.0f) || (centerRect.top != 0.0f)) {
				view.scrollBy(centerRect.left, centerRect.top);
            }
        }
	}
}
