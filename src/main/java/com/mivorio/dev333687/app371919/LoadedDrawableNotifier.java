/*
 * Runs on the loader's handler and passes a drawable decoded by AssetBitmapLoader to the request's
 * callback; a request without a callback is skipped.
 */
package com.mivorio.dev333687.app371919;

import android.graphics.drawable.BitmapDrawable;

final class LoadedDrawableNotifier implements Runnable {
	final AssetBitmapLoader loader;
	final AssetRequest request;
	final BitmapDrawable drawable;

    LoadedDrawableNotifier(AssetBitmapLoader assetBitmapLoader, AssetRequest request, BitmapDrawable drawable) {
        loader = assetBitmapLoader;
        this.request = request;
        this.drawable = drawable;
    }

	@Override
	public final void run() {
		if (request.callback != null) {
			request.callback.onDrawableLoaded(drawable);
		}
	}
}
