/*
 * Shows a success toast on a broadcast only while the gallery's wallpaperPending flag is set. It
 * then clears the flag through Gallery42234's static helper, so later broadcasts are ignored.
 */
package com.mivorio.dev333687.app371919;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

final class WallpaperReceiver extends BroadcastReceiver {
	final Gallery42234 gallery;

    WallpaperReceiver(Gallery42234 gallery) {

        this.gallery = gallery;
    }

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (gallery.wallpaperPending) {
            Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
            Gallery42234.clearWallpaperPending(gallery);
        }
	}
}
