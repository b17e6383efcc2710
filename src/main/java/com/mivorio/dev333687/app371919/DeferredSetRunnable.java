/*
 * Captures a view, an image holder and an animate flag so setImage can run later. The holder's
 * image and transform are read when it runs, not when it is constructed.
 */
package com.mivorio.dev333687.app371919;

final class DeferredSetRunnable implements Runnable {
	final ImageViewTouchBase view;
	final ImageHolder state;
	final boolean animate;

	DeferredSetRunnable(ImageViewTouchBase imageViewTouchBase, ImageHolder holder, boolean animate) {
		view = imageViewTouchBase;
		state = holder;
		this.animate = animate;
	}

	@Override
	public final void run() {
		view.setImage(state.image, state.getTransform(), animate);
	}
}
