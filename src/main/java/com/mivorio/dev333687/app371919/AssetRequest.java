/*
 * Immutable pair of an asset path and the DrawableCallback to receive its drawable, queued by
 * AssetImageManager.loadDrawable.
 */
package com.mivorio.dev333687.app371919;

/**
 * One queued asset load: the asset path and who gets the drawable.
 */
final class AssetRequest {
    final String path;
    final DrawableCallback callback;

    AssetRequest(String path, DrawableCallback callback) {
        this.path = path;
        this.callback = callback;
    }
}
