/*
 * Worker task that drains the shared AssetImageManager request queue. It turns each asset path
 * into a bitmap, either from the manager's cache or by decoding the asset, and posts the result
 * through the manager's handler. Cached hits go out as CachedBitmapNotifier and fresh decodes as
 * LoadedDrawableNotifier, so callbacks run on the handler's thread rather than this one.
 */
package com.mivorio.dev333687.app371919;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;
import java.io.InputStream;

final class AssetBitmapLoader implements Runnable {
	final AssetImageManager loader;

    AssetBitmapLoader(AssetImageManager loader) {
		this.loader = loader;
	}

	@Override
	public final void run() {
        synchronized (this) {
            // Requests are taken from the front, so they are served in the order they were queued;
            // a null entry ends the whole run at once.
            while (loader.requests.size() > 0) {
                AssetRequest request = loader.requests.remove(0);
                if (request != null) {
                    Bitmap bmp = null;
                    if (loader.bitmapCache.contains(request.path)) {
                        bmp = loader.bitmapCache.getBitmap(request.path);
                        // If the cache reports the path but returns no bitmap, bmp stays null and
                        // the asset is decoded as if it were not cached.
                        if (bmp != null) {
                            loader.handler.post(new CachedBitmapNotifier(this, request));
                        }
                    }

                    if (bmp != null) {
                        continue;
                    }
        
                    Context ctx = null;
                    if (loader.contextRef != null) {
                        ctx = loader.contextRef.get();
                    }
        
                    // With no live Context, or when opening the asset throws IOException, the
                    // request is dropped and its callback is never called.
                    if (ctx != null) {
                        try {
                            InputStream istr = ctx.getResources().getAssets().open(request.path);
                            try {
                                bmp = ImageUtils.decodeSampledBitmap(istr);
                                if (bmp != null) {
                                    // The bitmap is cached before the callback is posted, so a
                                    // later request for the same path takes the cached branch
                                    // above.
                                    loader.bitmapCache.putBitmap(request.path, bmp);
                                    BitmapDrawable drawable = new BitmapDrawable(ctx.getResources(), bmp);
                                    loader.handler.post(new LoadedDrawableNotifier(this, request, drawable));
                                }
                            } finally {
                                istr.close();
                            }
                        } catch (IOException e) {
                        }
                    }
                } else {
                    return;
                }
            }
        }
	}
}
