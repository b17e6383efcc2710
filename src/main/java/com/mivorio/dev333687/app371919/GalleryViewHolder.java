/*
 * Holds one grid cell's thumbnail view, stored as the cell's tag for reuse.
 */
package com.mivorio.dev333687.app371919;

import android.widget.ImageView;

final class GalleryViewHolder {
    ImageView thumbnail = null;
}
