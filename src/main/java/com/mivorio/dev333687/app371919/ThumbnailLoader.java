/*
 * Owns a synchronized request list, a position-keyed drawable cache and one worker Runnable. The
 * runnable takes requests from the front until the list is empty and asks ThumbnailProvider for
 * each drawable using the current resources. It then caches the drawable and posts the callback to
 * the main looper. The worker Thread is created here but not started. resources is volatile
 * because setResources may swap it while the worker reads it.
 */
package com.mivorio.dev333687.app371919;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Loads dashboard thumbnails by position on the worker thread, keeps them in cache and hands each
 * to its request's callback on the main thread. DashboardAdapter queues requests and starts the
 * worker.
 */
public final class ThumbnailLoader {
    final ThumbnailCache cache = new ThumbnailCache();
    final List<ThumbnailRequest> requests = Collections.synchronizedList(new ArrayList<ThumbnailRequest>());
    final Runnable workerTask;
    Thread worker;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile Resources resources;

    public ThumbnailLoader(final ThumbnailProvider provider, Context context) {
        resources = context.getResources();
        workerTask = new Runnable() {
            @Override
            public void run() {
                // The loop ends once the list is empty, so requests added later need a new run.
                while (!requests.isEmpty()) {
                    final ThumbnailRequest request = requests.remove(0);
                    final Drawable drawable = provider.getThumbnail(request.position, resources);
                    // A null drawable (a row without a thumbnail) is neither cached nor reported,
                    // so that callback never fires.
                    if (drawable != null) {
                        cache.put(request.position, drawable);
                        handler.post(() -> request.callback.onThumbnailLoaded(drawable));
                    }
                }
            }
        };
        worker = new Thread(workerTask);
    }

    /**
     * Thumbnails loaded from now on come from these resources; the cached ones are dropped.
     */
    public void setResources(Resources res) {
        resources = res;
        cache.clear();
    }

    public void release() {
        // Pending requests are dropped. One already taken by the worker still finishes and posts.
        requests.clear();
        cache.clear();
    }

    /**
     * Every method locks, because the worker writes the cache while setResources and release clear
     * it.
     */
    static final class ThumbnailCache {
        private final SparseArray<Drawable> drawables = new SparseArray<>();

        synchronized boolean contains(int position) {
            return drawables.indexOfKey(position) >= 0;
        }

        synchronized Drawable getDrawable(int position) {
            return drawables.get(position);
        }

        synchronized void put(int position, Drawable drawable) {
            drawables.put(position, drawable);
        }

        synchronized void clear() {
            drawables.clear();
        }
    }
}
