/*
 * Hosts a ViewPager of PhotoViewerFragment pages from PhotoPagerAdapter, opening at the
 * index_position extra (0 when absent). Pages call back into toggleOverlay and setWallpaper.
 * toggleOverlay flips the shared overlayVisible flag and pushes it to every page the adapter still
 * holds. setWallpaper reuses Gallery42234.setWallpaper and marks wallpaperPending.
 * WallpaperContentReceiver, registered for the activity's lifetime, can clear that flag through
 * clearWallpaperPending.
 */
package com.mivorio.dev333687.app371919;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

/**
 * Pages through the gallery's photos, starting at the index_position extra. A tap on a photo
 * shows or hides the title and caption on every page, a long press sets it as the wallpaper.
 */
public class Gallery42234_Content extends FragmentActivity {
    boolean overlayVisible = true;
    int displayMode;
    boolean wallpaperPending;
    private PhotoPagerAdapter adapter;
    private WallpaperContentReceiver wallpaperReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new PhotoPagerAdapter(this, getSupportFragmentManager());
        ViewPager pager = new ViewPager(this);
        // A ViewPager fed by a FragmentManager-backed adapter needs a view id, and R.id.pager
        // gives it one.
        pager.setId(R.id.pager);
        pager.setAdapter(adapter);
        pager.setCurrentItem(getIntent().getIntExtra("index_position", 0));
        setContentView(pager);
        wallpaperReceiver = new WallpaperContentReceiver(this);
        registerReceiver(wallpaperReceiver, new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED));
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(wallpaperReceiver);
        super.onDestroy();
    }

    void toggleOverlay() {
        overlayVisible = !overlayVisible;
        for (int i = 0; i < adapter.getCount(); i++) {
            PhotoViewerFragment page = (PhotoViewerFragment) adapter.getExistingFragment(i);
            // Pages not yet created, or already destroyed, come back null and are skipped.
            if (page != null) {
                page.showOverlay(overlayVisible);
            }
        }
    }

    void setWallpaper(String path) {
        if (Gallery42234.setWallpaper(this, path)) {
            wallpaperPending = true;
        }
    }

    static void clearWallpaperPending(Gallery42234_Content content) {
        content.wallpaperPending = false;
    }
}
