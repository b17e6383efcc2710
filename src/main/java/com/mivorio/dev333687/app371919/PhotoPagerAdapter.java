/*
 * Pager adapter that builds one PhotoViewerFragment for each entry of the photo files array,
 * pairing it with the same index in the titles and captions arrays. It also keeps a weak reference
 * to each live fragment by position, set in instantiateItem and cleared in destroyItem.
 * getExistingFragment uses these to hand back the page currently shown without keeping it alive.
 */
package com.mivorio.dev333687.app371919;

import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
	private Map<Integer, WeakReference<Fragment>> fragments;
	final Gallery42234_Content content;

    public PhotoPagerAdapter(Gallery42234_Content content2, FragmentManager fm) {
        super(fm);
        fragments = new HashMap<>();
        content = content2;
    }

	public final Fragment getExistingFragment(int position) {
        WeakReference<Fragment> reference = fragments.get(position);
		if (reference != null) {
			// Null when no page was created at this position, when that page was destroyed, or
			// when its fragment has been collected.
			return reference.get();
        } else {
			return null;
        }
	}

	@Override
	public final void destroyItem(ViewGroup container, int position, Object object) {
		super.destroyItem(container, position, object);

		WeakReference<Fragment> reference = fragments.get(position);
        if (reference != null) {
            reference.clear();
        }
	}

	@Override
	public final int getCount() {
		// The array is read from resources on every call rather than kept.
		return content.getResources().getStringArray(R.array.Gallery42234_photo_files).length;
	}

	@Override
	public final Fragment getItem(int position) {
        PhotoViewerFragment photoViewer = null;

        Resources resources = content.getResources();
        if (resources != null) {
            String[] filenames = resources.getStringArray(R.array.Gallery42234_photo_files);
            String[] titles = resources.getStringArray(R.array.Gallery42234_photo_titles);
            String[] captions = resources.getStringArray(R.array.Gallery42234_photo_captions);
            if ((filenames != null) && (titles != null) && (captions != null)) {
                String filename = Gallery42234.PHOTO_DIR + filenames[position];
                // The three arrays are indexed in parallel, so titles and captions need at least
                // as many entries as filenames. Overlay visibility and display mode are taken as
                // they stand when the fragment is created.
                photoViewer = PhotoViewerFragment.newInstance(filename, titles[position], captions[position], content.overlayVisible, content.displayMode);
            }
        }
		return photoViewer;
	}

	@Override
	public final Object instantiateItem(ViewGroup container, int position) {
        Object object = super.instantiateItem(container, position);
        if (object != null) {
            // The superclass may return a fragment restored from saved state instead of one from
            // getItem, which is why the reference is recorded here rather than in getItem.
            Fragment fragment = (PhotoViewerFragment) object;
            WeakReference<Fragment> reference = fragments.get(position);
            if (reference != null) {
                reference.clear();
            }
            fragments.put(position, new WeakReference<>(fragment));
        }
        return object;
	}
}
