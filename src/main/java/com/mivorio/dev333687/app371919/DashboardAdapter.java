/*
 * Adapter for a list of dashboard rows whose titles and subtitles come from two parallel
 * string-array resources and whose thumbnails come from a ThumbnailLoader. getView takes a row's
 * thumbnail from the loader's cache by position, or it queues a ThumbnailRequest and starts the
 * loader's worker thread, leaving the image empty until the request's callback fills it. recycle
 * releases the loader and the typed array, and updateResources points the loader at new Resources.
 */
package com.mivorio.dev333687.app371919;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public class DashboardAdapter extends BaseAdapter {
    protected final LayoutInflater inflater;
    private final Context context;
    protected int layoutRes;
    protected int thumbnailId;
    protected int titleId;
    protected int subtitleId;
    private int backgroundColor;
    private String[] titles;
    private String[] subtitles;
    private ThumbnailLoader imageLoader = null;
    private TypedArray typedArray;
    private Bitmap placeholder = null;
    private final boolean showSubtitle;

    public DashboardAdapter(Context context2) {
        context = context2;
        inflater = LayoutInflater.from(context2);
        layoutRes = R.layout.mivorio_dashboard_list_row;
        thumbnailId = R.id.dashboard_thumbnail;
        titleId = R.id.dashboard_title;
        subtitleId = R.id.dashboard_subtitle;
        showSubtitle = true;
        Resources res = context2.getResources();
        if (res != null) {
            titles = res.getStringArray(R.array.activity_000_titles);
            subtitles = res.getStringArray(R.array.activity_000_subtitles);
            imageLoader = new ThumbnailLoader(new ThumbnailProvider(context2), context2);
            try {
                backgroundColor = res.getColor(R.color.secondary_color);
                // The early return skips the fallback colour below, which is used only when
                // getResources returned null or the colour resource was not found.
                return;
            } catch (Resources.NotFoundException e) {
            }
        }
        backgroundColor = -16743231;
    }

    /**
     * Call once the adapter is no longer shown; each step is skipped when its object was never
     * created.
     */
    public final void recycle() {
        if (typedArray != null) {
            typedArray.recycle();
        }
        if (imageLoader != null) {
            imageLoader.release();
        }
    }

    public final void updateResources(Context context2) {
        Resources res;
        if (context2 != null && imageLoader != null && (res = context2.getResources()) != null) {
            imageLoader.setResources(res);
        }
    }

    @Override
    public int getCount() {
        // The row count comes from the titles array alone, so the subtitles array needs at least
        // as many entries for getView to index it.
        return titles.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are the row positions themselves, and the arrays are never reassigned after
        // construction.
        return true;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(layoutRes, parent, false);
            if (view != null) {
                DashboardViewHolder viewHolder = new DashboardViewHolder();
                viewHolder.titleView = view.findViewById(titleId);
                viewHolder.subtitleView = view.findViewById(subtitleId);
                viewHolder.thumbnailView = view.findViewById(thumbnailId);
                view.setTag(viewHolder);
            }
        }
        if (view != null) {
            DashboardViewHolder viewHolder2 = (DashboardViewHolder) view.getTag();
            if (viewHolder2 != null) {
                if (viewHolder2.thumbnailView != null) {
                    ThumbnailCallback callback = new ThumbnailCallback(viewHolder2.thumbnailView, position);
                    // The Integer position tag marks which row this view currently shows; it is
                    // cleared again on a cache hit.
                    viewHolder2.thumbnailView.setTag(position);
                    ThumbnailLoader loader = imageLoader;
                    Drawable drawable = null;
                    // Example: if row 3 is already cached, its drawable is shown at once;
                    // otherwise a request for position 3, carrying this view's callback, joins the
                    // loader's queue.
                    if (loader.cache.contains(position)) {
                        drawable = loader.cache.getDrawable(position);
                    }
                    if (drawable == null) {
                        // not cached: queue the request and make sure the worker thread runs
                        ThumbnailRequest request = new ThumbnailRequest(loader);
                        request.position = position;
                        request.callback = callback;
                        loader.requests.add(request);
                        // A Java Thread can be started only once, so a finished worker is replaced
                        // by a new Thread on the same task. A worker in any other state is left as
                        // it is.
                        if (loader.worker.getState() == Thread.State.NEW) {
                            loader.worker.start();
                        } else if (loader.worker.getState() == Thread.State.TERMINATED) {
                            loader.worker = new Thread(loader.workerTask);
                            loader.worker.start();
                        }
                    }
                    if (drawable != null) {
                        viewHolder2.thumbnailView.setImageDrawable(drawable);
                        viewHolder2.thumbnailView.setTag(null);
                    } else {
                        // Clears the image that a recycled row still shows from its previous
                        // position while the request is pending.
                        viewHolder2.thumbnailView.setImageBitmap(null);
                    }
                }
                if (viewHolder2.subtitleView != null) {
                    String curSubtitle = subtitles[position];
                    viewHolder2.subtitleView.setText(curSubtitle);
                    // showSubtitle is always true, so only an empty subtitle hides the view.
                    if (!showSubtitle || curSubtitle.equals("")) {
                        viewHolder2.subtitleView.setVisibility(View.GONE);
                    } else {
                        viewHolder2.subtitleView.setVisibility(View.VISIBLE);
                    }
                }
                if (viewHolder2.titleView != null) {
                    viewHolder2.titleView.setText(titles[position]);
                }
            }
        }
        return view;
    }
}
