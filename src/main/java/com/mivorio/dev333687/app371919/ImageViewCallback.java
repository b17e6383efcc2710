/*
 * Callback that puts a loaded drawable into an ImageView only while the view is still reachable
 * and its tag is a String equal, ignoring case, to the tag given here. A cell recycled for another
 * image is therefore left alone, and the tag is cleared once the image is set.
 */
package com.mivorio.dev333687.app371919;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

public final class ImageViewCallback implements DrawableCallback {
    private final String expectedTag;
    private final SoftReference<ImageView> viewRef;

    public ImageViewCallback(ImageView imageView, String tag) {
        viewRef = new SoftReference<>(imageView);
        expectedTag = tag;
    }

    @Override
    public final void onDrawableLoaded(BitmapDrawable drawable) {
        ImageView imageView = viewRef.get();
        if (imageView != null) {
            Object tagObj = imageView.getTag();
            if (tagObj instanceof String) {
                String tag = (String) tagObj;
                if (tag.equalsIgnoreCase(expectedTag)) {
                    imageView.setImageDrawable(drawable);
                    imageView.setTag(null);
                }
            }
        }
    }
}
