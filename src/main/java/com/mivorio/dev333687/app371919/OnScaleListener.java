/*
 * Callback that ImageViewTouch feeds with each pinch step's span ratio and focus point.
 */
package com.mivorio.dev333687.app371919;

/**
 * Receives each pinch step as a scale factor around the focus point.
 */
interface OnScaleListener {
    boolean onScale(float scaleFactor, float centerX, float centerY);
}
