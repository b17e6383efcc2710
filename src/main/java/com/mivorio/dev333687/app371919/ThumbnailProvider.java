/*
 * Resolves the activity_000_thumbnails typed array to resource ids once, at construction, and then
 * recycles the array. getThumbnail loads by position from whatever Resources it is given, so the
 * same provider serves fresh resources.
 */
package com.mivorio.dev333687.app371919;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

/**
 * Gives each dashboard row's thumbnail from the activity_000_thumbnails array.
 */
final class ThumbnailProvider {
    private final int[] drawableIds;

    ThumbnailProvider(Context context) {
        TypedArray thumbnails = context.getResources().obtainTypedArray(R.array.activity_000_thumbnails);
        drawableIds = new int[thumbnails.length()];
        for (int i = 0; i < drawableIds.length; i++) {
            // A missing or non-reference entry yields 0, which getThumbnail treats as no
            // thumbnail.
            drawableIds[i] = thumbnails.getResourceId(i, 0);
        }
        thumbnails.recycle();
    }

    /**
     * Returns null for a row without a thumbnail.
     */
    Drawable getThumbnail(int position, Resources resources) {
        if (position >= drawableIds.length || drawableIds[position] == 0) {
            return null;
        }
        return resources.getDrawable(drawableIds[position], null);
    }
}
