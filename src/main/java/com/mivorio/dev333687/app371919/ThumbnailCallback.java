/*
 * Holds the target ImageView only softly, so a pending thumbnail doesn't keep the view alive. It
 * compares the view's tag as an Integer with the requested position, so a recycled row now showing
 * another position ignores the result. ThumbnailLoader posts onThumbnailLoaded to the main looper.
 */
package com.mivorio.dev333687.app371919;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

/**
 * Applies a thumbnail only while the view's tag is still the row position it was asked for, then
 * clears the tag.
 */
final class ThumbnailCallback {
    private final SoftReference<ImageView> viewRef;
    private final int position;

    ThumbnailCallback(ImageView imageView, int position) {
        viewRef = new SoftReference<>(imageView);
        this.position = position;
    }

    void onThumbnailLoaded(Drawable drawable) {
        ImageView imageView = viewRef.get();
        if (imageView != null && Integer.valueOf(position).equals(imageView.getTag())) {
            imageView.setImageDrawable(drawable);
            imageView.setTag(null);
        }
    }
}
