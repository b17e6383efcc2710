/*
 * Builds each page in code: a FrameLayout holding an ImageViewTouch and, along the bottom, a
 * translucent strip with the title and caption. The texts come from the argument Bundle filled by
 * newInstance. Taps and long presses on the photo go to Gallery42234_Content, which must be the
 * host activity because onCreateView casts to it. The photo is requested from AssetImageManager by
 * filename: a cached bitmap is shown at once, otherwise ImageViewCallback gets it later.
 * showOverlay lets the host show or hide the strip on pages that already exist.
 */
package com.mivorio.dev333687.app371919;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One page of the photo pager: the zoomable photo with its title and caption over it.
 */
public class PhotoViewerFragment extends Fragment {
    private View overlay;

    /**
     * Values go in the arguments rather than fields, so they survive the fragment being re-created
     * from saved state.
     */
    public static PhotoViewerFragment newInstance(String filename, String title, String caption, boolean overlayVisible, int displayMode) {
        Bundle args = new Bundle();
        args.putString("filename", filename);
        args.putString("title", title);
        args.putString("caption", caption);
        args.putBoolean("overlayVisible", overlayVisible);
        args.putInt("displayMode", displayMode);
        PhotoViewerFragment fragment = new PhotoViewerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Gallery42234_Content content = (Gallery42234_Content) getActivity();
        final String filename = getArguments().getString("filename");
        FrameLayout page = new FrameLayout(content);
        ImageViewTouch photo = new ImageViewTouch(content);
        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                content.toggleOverlay();
            }
        });
        photo.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The page's filename is used as the asset path for the wallpaper.
                content.setWallpaper(filename);
                return true;
            }
        });
        page.addView(photo);

        LinearLayout texts = new LinearLayout(content);
        texts.setOrientation(LinearLayout.VERTICAL);
        // Black at partial alpha, so the photo shows through the strip.
        texts.setBackgroundColor(0x99000000);
        texts.setPadding(16, 16, 16, 16);
        texts.addView(text(content, getArguments().getString("title"), 20));
        texts.addView(text(content, getArguments().getString("caption"), 14));
        page.addView(texts, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        overlay = texts;
        // Pages made after a toggle read the activity's flag, which newInstance handed on.
        showOverlay(getArguments().getBoolean("overlayVisible"));

        // The tag is set before the request, and a late callback applies only while the tag still
        // names this file. The tag is cleared when the image is already cached.
        photo.setTag(filename);
        BitmapDrawable drawable = AssetImageManager.getInstance(content).loadDrawable(filename, new ImageViewCallback(photo, filename));
        if (drawable != null) {
            photo.setImageDrawable(drawable);
            photo.setTag(null);
        }
        return page;
    }

    private static TextView text(Context context, String value, int size) {
        TextView view = new TextView(context);
        view.setText(value);
        view.setTextSize(size);
        view.setTextColor(Color.WHITE);
        return view;
    }

    void showOverlay(boolean visible) {
        if (overlay != null) {
            overlay.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
