/*
 * Opens the Gallery42234_Content activity for a tapped grid cell and passes the cell position as
 * the index_position extra. The class is looked up by name at click time; if it cannot be found,
 * the click does nothing.
 */
package com.mivorio.dev333687.app371919;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class GalleryItemClickListener implements AdapterView.OnItemClickListener {
	final Gallery42234 gallery;

    GalleryItemClickListener(Gallery42234 gallery) {
		this.gallery = gallery;
	}

	@Override
	public final void onItemClick(AdapterView adapter, View view, int index, long id) {
		try {
            Class content = Class.forName("com.mivorio.dev333687.app371919.Gallery42234_Content");
            Intent intent = new Intent(gallery, content);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("index_position", index);
            gallery.startActivity(intent);
        } catch (ClassNotFoundException e) {
        }
	}
}
