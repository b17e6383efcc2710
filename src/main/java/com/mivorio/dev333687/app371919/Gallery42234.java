/*
 * Shows the gallery's asset photos as a three-column GridView, with GalleryGridAdapter filling the
 * cells and GalleryItemClickListener handling taps. A long press reads the filename at that
 * position from Gallery42234_photo_files. It writes the asset under PHOTO_DIR to the
 * WallpaperManager and, on success, sets wallpaperPending. A WallpaperReceiver given this activity
 * listens for ACTION_WALLPAPER_CHANGED for the activity's lifetime. clearWallpaperPending is the
 * static hook that resets the flag.
 */
package com.mivorio.dev333687.app371919;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Grid of the gallery's thumbnails. A tap opens the photo, a long press sets it as the wallpaper.
 */
public class Gallery42234 extends Activity implements AdapterView.OnItemLongClickListener {
    static final String PHOTO_DIR = "Gallery42234/gallery_371919_333687_42234/";
    private static final int COLUMNS = 3;

    int thumbnailSize;
    boolean wallpaperPending;
    private WallpaperReceiver wallpaperReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // For example, a 1080-pixel-wide display gives 360-pixel cells. Integer division drops any
        // remainder.
        thumbnailSize = getResources().getDisplayMetrics().widthPixels / COLUMNS;
        GridView grid = new GridView(this);
        grid.setNumColumns(COLUMNS);
        grid.setAdapter(new GalleryGridAdapter(this, this));
        grid.setOnItemClickListener(new GalleryItemClickListener(this));
        grid.setOnItemLongClickListener(this);
        setContentView(grid);
        wallpaperReceiver = new WallpaperReceiver(this);
        // Pairs with the unregister in onDestroy, so the receiver is not left registered after the
        // activity.
        registerReceiver(wallpaperReceiver, new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED));
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(wallpaperReceiver);
        super.onDestroy();
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        String filename = getResources().getStringArray(R.array.Gallery42234_photo_files)[position];
        if (setWallpaper(this, PHOTO_DIR + filename)) {
            wallpaperPending = true;
        }
        // Returns true even when setting failed, so the long press is always consumed.
        return true;
    }

    /**
     * Sets the asset at path as the wallpaper. Returns false when it can't be read or set.
     */
    static boolean setWallpaper(Context context, String path) {
        // try-with-resources closes the asset stream whether setStream succeeds or throws.
        try (InputStream istr = context.getAssets().open(path)) {
            WallpaperManager.getInstance(context).setStream(istr);
            return true;
        } catch (IOException e) {
            Log.w("Gallery42234", "Setting the wallpaper failed: " + e);
            return false;
        }
    }

    static void clearWallpaperPending(Gallery42234 gallery) {
        gallery.wallpaperPending = false;
    }
}
