/*
 * Mutable request: position and callback are filled in after construction, and loader records
 * which ThumbnailLoader it belongs to.
 */
package com.mivorio.dev333687.app371919;

/**
 * One queued dashboard thumbnail: the row position and who gets the drawable.
 */
final class ThumbnailRequest {
    final ThumbnailLoader loader;
    int position;
    ThumbnailCallback callback;

    ThumbnailRequest(ThumbnailLoader loader) {
        this.loader = loader;
    }
}
