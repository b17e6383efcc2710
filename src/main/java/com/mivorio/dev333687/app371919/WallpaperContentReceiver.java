/*
 * Reacts to a broadcast only while the content activity has a wallpaper request pending. It then
 * shows a success toast and clears the flag, so a repeat broadcast shows nothing.
 */
package com.mivorio.dev333687.app371919;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

final class WallpaperContentReceiver extends BroadcastReceiver {
	final Gallery42234_Content content;

    WallpaperContentReceiver(Gallery42234_Content gallery42234_Content) {

		content = gallery42234_Content;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (content.wallpaperPending) {
			Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
			Gallery42234_Content.clearWallpaperPending(content);
		}
	}
}
