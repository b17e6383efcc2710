/*
 * Runs on the loader's handler and hands a cached bitmap to the request's callback as a drawable.
 * The cache is read again at run time, so if the entry is gone by then the callback is skipped.
 */
package com.mivorio.dev333687.app371919;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

final class CachedBitmapNotifier implements Runnable {
	final AssetBitmapLoader loader;
	final AssetRequest request;

    CachedBitmapNotifier(AssetBitmapLoader assetBitmapLoader, AssetRequest request) {
        loader = assetBitmapLoader;
        this.request = request;
    }

	@Override
	public final void run() {
		if (request.callback != null) {
			Bitmap cachedBmp = loader.loader.bitmapCache.getBitmap(request.path);
			if (cachedBmp != null) {
				BitmapDrawable cachedDrawable = new BitmapDrawable(cachedBmp);
				request.callback.onDrawableLoaded(cachedDrawable);
            }
		}
	}
}
