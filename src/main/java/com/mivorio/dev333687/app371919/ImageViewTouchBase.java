/*
 * Keeps its own Matrix as the single source of the displayed transform. setImage rebuilds it as a
 * fit-and-centre scale (baseScale) plus an optional transform. Zoom, pan and scroll steps post
 * further operations onto it before pushing it with setImageMatrix. getScale divides the x scale
 * by baseScale, so 1 means fitted. Images set before the view has width wait in deferredSet until
 * onLayout, and animated zooms and scrolls are posted to a main-looper handler.
 */
package com.mivorio.dev333687.app371919;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

/**
 * An ImageView drawn through an image matrix: the image is fitted to the view, then zoomed and
 * panned, and kept in place by getCenter.
 */
public class ImageViewTouchBase extends ImageView {
    final Handler handler = new Handler(Looper.getMainLooper());
    private final Matrix matrix = new Matrix();
    private final float[] values = new float[9];
    private float baseScale = 1.0f;
    private Runnable deferredSet;

    public ImageViewTouchBase(Context context) {
        super(context);
        // MATRIX makes ImageView draw with the matrix set here instead of its own fitting.
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // Plain setImageDrawable calls take the same fitting path, with the fade-in.
        setImage(drawable, null, true);
    }

    /**
     * Shows the image fitted and centred in the view, then applies transform. An image that comes
     * before the view has its size is set once the view is laid out; animate fades it in.
     */
    public void setImage(Drawable image, Matrix transform, boolean animate) {
        // Before layout the width is 0, so the fit would give a zero scale. A later call replaces
        // an earlier pending one.
        if (getWidth() <= 0) {
            deferredSet = new DeferredSetRunnable(this, new ImageHolder(image, transform), animate);
            return;
        }
        super.setImageDrawable(image);
        matrix.reset();
        // Reset so that getScale stays meaningful when the image is null.
        baseScale = 1.0f;
        if (image != null) {
            float width = image.getIntrinsicWidth();
            float height = image.getIntrinsicHeight();
            // For example, a 1000x500 image in a 500x500 view gives min(0.5, 1.0) = 0.5. It is
            // drawn 500x250 and shifted down by (500-250)/2 = 125.
            baseScale = Math.min(getWidth() / width, getHeight() / height);
            matrix.setScale(baseScale, baseScale);
            matrix.postTranslate((getWidth() - width * baseScale) / 2.0f, (getHeight() - height * baseScale) / 2.0f);
            if (transform != null) {
                // postConcat applies the transform after the fit, in view coordinates.
                matrix.postConcat(transform);
            }
        }
        setImageMatrix(matrix);
        if (animate) {
            setAlpha(0.0f);
            animate().alpha(1.0f);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Runnable pending = deferredSet;
        if (pending != null && getWidth() > 0) {
            // Cleared before running so the pending image is applied only once.
            deferredSet = null;
            pending.run();
        }
    }

    /**
     * The zoom over the fitted image: 1 when it just fits.
     */
    public float getScale() {
        matrix.getValues(values);
        // For example, baseScale 0.5 with a matrix scale of 1.0 gives 2, twice the fitted size.
        return values[Matrix.MSCALE_X] / baseScale;
    }

    /**
     * Three times the fitted size, or three times the image's own size when it is larger.
     */
    public float getMaxZoom() {
        // baseScale 0.5 (an image larger than the view) gives 6, which is three times the image's
        // pixel size. baseScale 2 gives 3.
        return Math.max(1.0f, 1.0f / baseScale) * 3.0f;
    }

    public void zoomTo(float scale, float centerX, float centerY) {
        // The factor is relative to the current zoom: going from 2 to 3 scales by 1.5 about the
        // given point. scrollBy(0, 0) then brings the image back into place and pushes the matrix,
        // which postScale alone does not do.
        float factor = scale / getScale();
        matrix.postScale(factor, factor, centerX, centerY);
        scrollBy(0.0f, 0.0f);
    }

    public void animateZoomTo(float scale, float centerX, float centerY, float durationMs) {
        float oldScale = getScale();
        // Passes the start time, the start scale and the scale change per millisecond. For
        // example, going from 1 to 2 over 200 ms is 0.005 per ms.
        handler.post(new ZoomAnimationRunnable(this, durationMs, System.currentTimeMillis(), oldScale, (scale - oldScale) / durationMs, centerX, centerY));
    }

    public void panBy(float dx, float dy) {
        // No bounds are applied here. Callers that must keep the image in place go through
        // scrollBy.
        matrix.postTranslate(dx, dy);
        setImageMatrix(matrix);
    }

    /**
     * Pans, then brings the image back into place.
     */
    public void scrollBy(float dx, float dy) {
        // The correction is measured on the rect as it would be after the move, so one translate
        // both pans and corrects.
        RectF center = getCenter(getBitmapRect(dx, dy));
        panBy(dx + center.left, dy + center.top);
    }

    /**
     * Pans by (dx, dy) over 500 ms, stopping where the image would leave its place.
     */
    void animateScrollBy(float dx, float dy) {
        RectF center = getCenter(getBitmapRect(dx, dy));
        // The target, including the correction, is computed once at the start and handed over as
        // the total distance.
        handler.post(new ScrollAnimationRunnable(this, System.currentTimeMillis(), dx + center.left, dy + center.top));
    }

    /**
     * The image's bounds on the view, moved by (dx, dy).
     */
    RectF getBitmapRect(float dx, float dy) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            // Without a drawable the view's own box is returned, and offset leaves that box
            // unmoved.
            return new RectF(0.0f, 0.0f, getWidth(), getHeight());
        }
        RectF rect = new RectF(0.0f, 0.0f, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        matrix.mapRect(rect);
        rect.offset(dx, dy);
        return rect;
    }

    /**
     * The offsets (left, top) that bring the image back into place: centred where it is smaller
     * than the view, with no gap at an edge where it is larger.
     */
    public RectF getCenter() {
        return getCenter(getBitmapRect(0.0f, 0.0f));
    }

    private RectF getCenter(RectF rect) {
        // right and bottom are always zero; only left and top carry offsets.
        return new RectF(offset(rect.left, rect.right, getWidth()), offset(rect.top, rect.bottom, getHeight()), 0.0f, 0.0f);
    }

    private static float offset(float start, float end, float size) {
        // An image smaller than the view is centred. For example, width 300 at left 50 in 500
        // gives (500-300)/2 - 50 = 50.
        if (end - start < size) {
            return (size - (end - start)) / 2.0f - start;
        } else if (start > 0.0f) {
            return -start;
        } else if (end < size) {
            return size - end;
        }
        return 0.0f;
    }
}
