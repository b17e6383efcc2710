/*
 * Grid adapter that shows one square thumbnail for each entry of the photo index string array.
 * Each cell builds its asset path by prefixing Gallery42234.PHOTO_DIR, tags its ImageView with
 * that path and asks the shared AssetImageManager for a drawable. It passes an ImageViewCallback
 * that fills the view later only if the tag still matches.
 */
package com.mivorio.dev333687.app371919;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

public final class GalleryGridAdapter extends BaseAdapter {
	final Gallery42234 gallery;
    private final LayoutInflater inflater;
	int photoIndexRes;
	private AssetImageManager loader;
	Resources resources;
	String[] photoFiles;
    private Context context;

    public GalleryGridAdapter(Gallery42234 gallery, Context context2) {
        photoIndexRes = R.array.Gallery42234_photo_index_files;
		this.gallery = gallery;
        context = context2;
        inflater = LayoutInflater.from(context2);
        resources = gallery.getResources();
        // photoFiles is loaded once, so the cell count and the paths stay fixed for the adapter's
        // life.
        photoFiles = resources.getStringArray(photoIndexRes);
        loader = AssetImageManager.getInstance(context2);
	}

	@Override
	public final int getCount() {
		return photoFiles.length;
	}

	@Override
	public final Object getItem(int position) {
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		GalleryViewHolder viewHolder = null;
        View view = null;

		// A negative position yields a null view rather than an index error.
		if (position < 0) {
            return view;
        }

		view = convertView;
		if (view == null) {
			if (inflater != null) {
				view = inflater.inflate(R.layout.index_grid_entry, parent, false);
				if (view != null) {
					viewHolder = new GalleryViewHolder();
					viewHolder.thumbnail = view.findViewById(R.id.thumbnail);
					// Width and height both take the gallery's thumbnailSize, so every cell is a
					// square of the same size.
					viewHolder.thumbnail.setLayoutParams(new LinearLayout.LayoutParams(gallery.thumbnailSize, gallery.thumbnailSize));
					view.setTag(viewHolder);
				}
            }
		}

		if (view != null) {
			viewHolder = (GalleryViewHolder) view.getTag();
			if ((viewHolder != null) && (viewHolder.thumbnail != null)) {
				String item = Gallery42234.PHOTO_DIR + photoFiles[position];
				ImageViewCallback callback = new ImageViewCallback(viewHolder.thumbnail, item);
				// The tag is set before loading so the callback can compare it with its own path
				// when a result arrives.
				viewHolder.thumbnail.setTag(item);
				BitmapDrawable drawable = loader.loadDrawable(item, callback);
				// A drawable returned at once is shown and the tag is cleared. A later callback
				// for this path then fails ImageViewCallback's String tag check and leaves the
				// image in place.
				if (drawable != null) {
					viewHolder.thumbnail.setImageDrawable(drawable);
                    viewHolder.thumbnail.setTag(null);
				} else {
					// Clears a recycled cell's old photo while the new thumbnail is loading.
					viewHolder.thumbnail.setImageDrawable(null);
				}
			}
		}
		return view;
	}
}
