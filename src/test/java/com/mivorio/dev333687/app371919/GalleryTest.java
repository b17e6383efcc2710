/*
 * Robolectric tests against a Gallery42234 built for each test and its GridView. They cover
 * thumbnail loading off the main thread and caching in AssetImageManager, blanking a recycled
 * cell, and the index_position extra on tap. They also cover setting the wallpaper with its
 * confirming toast, downsampling in ImageUtils, and ImageViewCallback dropping a drawable whose
 * path no longer matches the view's tag. Most tests first idle the main looper so the grid has
 * laid out its cells.
 */
package com.mivorio.dev333687.app371919;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    /**
     * Field initialisers run for each test method, so every test gets its own activity.
     */
    private final Gallery42234 gallery = Robolectric.buildActivity(Gallery42234.class).setup().get();
    private final GridView grid = (GridView) ((ViewGroup) gallery.findViewById(android.R.id.content)).getChildAt(0);

    @Test
    public void gridShowsACellPerFileAndLoadsThumbnailsOffTheMainThread() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, grid.getChildCount());
        final ImageView thumbnail = grid.getChildAt(2).findViewById(R.id.thumbnail);
        // Each cell's width is expected to equal thumbnailSize.
        assertEquals(gallery.thumbnailSize, thumbnail.getLayoutParams().width);
        StartApp.await(() -> thumbnail.getDrawable() != null);
        assertEquals(240, thumbnail.getDrawable().getIntrinsicHeight());
        // Once cached, the same thumbnail comes back at once.
        assertNotNull(AssetImageManager.getInstance(gallery).loadDrawable(Gallery42234.PHOTO_DIR + "thumb_3.png", null));
    }

    @Test
    public void aRecycledCellDropsItsOldPhotoWhileTheNextLoads() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        final ImageView thumbnail = grid.getChildAt(0).findViewById(R.id.thumbnail);
        StartApp.await(() -> thumbnail.getDrawable() != null);
        // Emptying the cache makes getView for position 1 queue a load. The reused cell must then
        // be blank until that load arrives, rather than keep position 0's image.
        AssetImageManager.getInstance(gallery).bitmapCache.evictAll();
        grid.getAdapter().getView(1, grid.getChildAt(0), grid);
        assertNull(thumbnail.getDrawable());
    }

    @Test
    public void tappingACellOpensThePhotoAtItsIndex() {
        shadowOf(Looper.getMainLooper()).idle();
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent started = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Gallery42234_Content.class.getName(), started.getComponent().getClassName());
        // The tapped position is passed on so the pager opens at it.
        assertEquals(1, started.getIntExtra("index_position", -1));
    }

    @Test
    public void longPressSetsTheWallpaperAndTheBroadcastConfirmsIt() {
        shadowOf(Looper.getMainLooper()).idle();
        // Calls the listener directly for position 2. The stored bitmap's height is checked as
        // evidence that the asset was written.
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(2), 2, 2);
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(gallery)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(1600, wallpaper.getHeight());
        assertTrue(gallery.wallpaperPending);

        // The broadcast must reach the receiver, show the toast and clear wallpaperPending; idling
        // the looper runs the delivery.
        gallery.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Wallpaper set successfully", ShadowToast.getTextOfLatestToast());
        assertFalse(gallery.wallpaperPending);
    }

    @Test
    public void aWallpaperChangeWithNothingPendingShowsNoToast() {
        // Without an earlier long press the flag is false, so the receiver must stay silent.
        gallery.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void largeImagesAreDownsampledToFit() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 3000x2000 image is expected back at 750x500, a quarter on each side.
        Bitmap.createBitmap(3000, 2000, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Bitmap decoded = ImageUtils.decodeSampledBitmap(new ByteArrayInputStream(png.toByteArray()));
        assertEquals(750, decoded.getWidth());
        assertEquals(500, decoded.getHeight());
    }

    @Test
    public void aLateDrawableIsDroppedWhenTheViewShowsAnotherPath() {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        BitmapDrawable drawable = new BitmapDrawable(gallery.getResources(), Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        view.setTag("b.png");
        // The tag b.png against a callback for a.png means the drawable is dropped. A callback for
        // B.PNG is applied and clears the tag, so the path match ignores letter case.
        new ImageViewCallback(view, "a.png").onDrawableLoaded(drawable);
        assertNull(view.getDrawable());
        new ImageViewCallback(view, "B.PNG").onDrawableLoaded(drawable);
        assertSame(drawable, view.getDrawable());
        assertNull(view.getTag());
    }
}
