/*
 * Keeps one asset image loader per application context. loadDrawable answers from the LRU bitmap
 * cache when it can. Otherwise it appends an AssetRequest to the shared synchronized requests list
 * and makes sure a worker thread running AssetBitmapLoader exists. The requests list, cache,
 * main-looper handler and context are package fields, so the AssetBitmapLoader handed this manager
 * can reach them. getInstance accepts any context and always reduces it to the application context
 * first.
 */
package com.mivorio.dev333687.app371919;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Loads bitmaps from the assets on a worker thread (AssetBitmapLoader) and keeps them in a memory
 * cache. One manager is shared by the whole application.
 */
public final class AssetImageManager {
    /**
     * Replaced by getInstance whenever the stored application context has been collected or
     * differs from the caller's.
     */
    private static AssetImageManager instance;

    final List<AssetRequest> requests = Collections.synchronizedList(new ArrayList<AssetRequest>());
    final BitmapCache bitmapCache = new BitmapCache();
    final Handler handler = new Handler(Looper.getMainLooper());
    final WeakReference<Context> contextRef;
    /**
     * The thread last started for the queue. A new one is started only when none exists or the
     * last one has terminated.
     */
    Thread worker;

    private AssetImageManager(Context context) {
        contextRef = new WeakReference<>(context);
    }

    public static synchronized AssetImageManager getInstance(Context context) {
        Context application = context.getApplicationContext();
        // A new manager starts with an empty cache and queue. Otherwise every caller shares the
        // same instance.
        if (instance == null || instance.contextRef.get() != application) {
            instance = new AssetImageManager(application);
        }
        return instance;
    }

    /**
     * Returns the cached drawable at once. Otherwise queues the load and returns null; the
     * callback then gets the drawable on the main thread.
     */
    public BitmapDrawable loadDrawable(String path, DrawableCallback callback) {
        Bitmap bmp = bitmapCache.getBitmap(path);
        Context context = contextRef.get();
        // The drawable needs both the bitmap and a live context. With either missing, the path is
        // queued as if it were not cached.
        if (bmp != null && context != null) {
            return new BitmapDrawable(context.getResources(), bmp);
        }
        requests.add(new AssetRequest(path, callback));
        // A thread that is still alive is reused, not doubled.
        if (worker == null || worker.getState() == Thread.State.TERMINATED) {
            worker = new Thread(new AssetBitmapLoader(this));
            worker.start();
        }
        return null;
    }

    /**
     * Bitmaps by asset path, up to an eighth of the heap.
     */
    static final class BitmapCache extends LruCache<String, Bitmap> {
        BitmapCache() {
            // The capacity is in bytes as counted by sizeOf. For example, a 256 MB heap gives 32
            // MB.
            super((int) (Runtime.getRuntime().maxMemory() / 8));
        }

        @Override
        protected int sizeOf(String path, Bitmap bitmap) {
            // Counting each entry by its pixel bytes makes the capacity a byte budget. For
            // example, a 750x500 ARGB_8888 bitmap costs 1,500,000.
            return bitmap.getByteCount();
        }

        boolean contains(String path) {
            // Like getBitmap, a hit counts as a use and moves the entry to the most recent end of
            // the LRU order.
            return get(path) != null;
        }

        Bitmap getBitmap(String path) {
            return get(path);
        }

        void putBitmap(String path, Bitmap bitmap) {
            put(path, bitmap);
        }
    }
}
