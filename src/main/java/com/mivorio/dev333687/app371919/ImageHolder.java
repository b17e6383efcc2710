/*
 * Immutable pair kept in a DeferredSetRunnable when ImageViewTouchBase.setImage runs before
 * layout. The transform may be null, meaning no matrix beyond the fit.
 */
package com.mivorio.dev333687.app371919;

import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

/**
 * An image and its transform, kept until the view can show them.
 */
final class ImageHolder {
    final Drawable image;
    private final Matrix transform;

    ImageHolder(Drawable image, Matrix transform) {
        this.image = image;
        this.transform = transform;
    }

    Matrix getTransform() {
        return transform;
    }
}
