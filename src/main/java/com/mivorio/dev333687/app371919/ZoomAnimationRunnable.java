/*
 * Zooms the view around a fixed centre, changing the scale linearly with elapsed time and
 * reposting itself through the view's handler until the duration has passed.
 */
package com.mivorio.dev333687.app371919;

final class ZoomAnimationRunnable implements Runnable {
	final ImageViewTouchBase view;
	final float duration;
	final long startTime;
	final float startScale;
	final float scaleDelta;
	final float centerX;
	final float centerY;

    ZoomAnimationRunnable(ImageViewTouchBase imageViewTouchBase, float duration2, long startTime2, float startScale2, float scaleDelta2, float centerX2, float centerY2) {
        view = imageViewTouchBase;
        duration = duration2;
        startTime = startTime2;
        startScale = startScale2;
        scaleDelta = scaleDelta2;
        centerX = centerX2;
        centerY = centerY2;
    }

	@Override
	public final void run() {
        long elapsed = System.currentTimeMillis() - startTime;
		float time = Math.min(duration, elapsed);
		// scaleDelta is a change per millisecond. Example: a start of 1.0, scaleDelta 0.005 and a
		// duration of 200 give 1.5 at 100 ms and 2.0 on the last frame, where time is clamped to
		// the duration.
		float scale = startScale + scaleDelta * time;
		view.zoomTo(scale, centerX, centerY);
		if (time < duration) {
			view.handler.post(this);
        }
	}
}
