/*
 * Single-method callback accepted by AssetImageManager.loadDrawable for a drawable that was not
 * yet cached.
 */
package com.mivorio.dev333687.app371919;

import android.graphics.drawable.BitmapDrawable;

/**
 * Receives a drawable that AssetImageManager loaded, on the main thread.
 */
public interface DrawableCallback {
    void onDrawableLoaded(BitmapDrawable drawable);
}
