/*
 * Applies each pinch step to the view: it multiplies the stored scale by the step's factor, clamps
 * the result between 0.9 and max zoom, zooms about the pinch centre and marks the view as scaled.
 * Example: 2.0 times 1.5 with a max zoom of 2.5 gives 2.5.
 */
package com.mivorio.dev333687.app371919;

final class ZoomListener implements OnScaleListener {
	final ImageViewTouch view;

    ZoomListener(ImageViewTouch imageViewTouch) {

		view = imageViewTouch;
	}

	@Override
    public final boolean onScale(float scaleFactor, float centerX, float centerY) {
		view.scaled = true;
		float scale = view.currentScale * scaleFactor;
		scale = Math.min(view.getMaxZoom(), Math.max(scale, 0.9f));
		view.zoomTo(scale, centerX, centerY);
		view.currentScale = scale;
		view.gestureState = 1;
		view.invalidate();
		return true;
	}
}
