/*
 * Caches a dashboard row's title, subtitle and thumbnail views so getView can skip findViewById on
 * recycled rows.
 */
package com.mivorio.dev333687.app371919;

import android.widget.ImageView;
import android.widget.TextView;

final class DashboardViewHolder {
    TextView titleView;
    TextView subtitleView;
    ImageView thumbnailView;
    int position;

    DashboardViewHolder() {
        titleView = null;
        subtitleView = null;
        thumbnailView = null;
        position = 0;
    }
}
