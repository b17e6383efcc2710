/*
 * Checks the photo pager activity under Robolectric by sending it synthetic touches and reading
 * back its views. The setup opens the activity at position 1 and keeps the activity, the pager's
 * adapter and the photo view of page 1 in fields. It also sets a base time that every later event
 * counts from. Touches go through touch(), which builds each event with event() and hands it to
 * the photo view. views() searches the view tree so the tests can find titles and overlays on each
 * live page.
 */
package com.mivorio.dev333687.app371919;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PhotoViewerTest {
    private Gallery42234_Content content;
    private PhotoPagerAdapter adapter;
    private ImageViewTouch photo;
    private long time;

    @Before
    public void openTheSecondPhoto() throws Exception {
        Intent intent = new Intent().putExtra("index_position", 1);
        content = Robolectric.buildActivity(Gallery42234_Content.class, intent).setup().get();
        // The pager must be the first child of the content view; the casts fail otherwise.
        ViewPager pager = (ViewPager) ((ViewGroup) content.findViewById(android.R.id.content)).getChildAt(0);
        adapter = (PhotoPagerAdapter) pager.getAdapter();
        assertEquals(1, pager.getCurrentItem());
        photo = views(page(1), ImageViewTouch.class).get(0);
        // The photo arrives asynchronously, so the main looper is run until a drawable is set. If
        // it never comes, await gives up after about 2 s and later assertions fail.
        StartApp.await(() -> photo.getDrawable() != null);
        // Every event in a test uses this as its down time and adds its offset to get its event
        // time.
        time = SystemClock.uptimeMillis();
    }

    private View page(int position) {
        // Only pages the adapter currently holds can be read; the tests use positions 0 to 2
        // around the opening page.
        return adapter.getExistingFragment(position).getView();
    }

    /**
     * The search is depth-first with a parent before its children, so get(0) is the first match in
     * tree order.
     */
    private static <T extends View> List<T> views(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found.addAll(views(((ViewGroup) view).getChildAt(i), type));
        }
        return found;
    }

    private void touch(int action, long at, float... xy) {
        photo.dispatchTouchEvent(event(action, at, xy));
    }

    /** An event at ms after the test began; xy holds each pointer's x, y. */
    private MotionEvent event(int action, long at, float... xy) {
        // Each pointer takes an x, y pair, so an odd trailing value is ignored. For example, (100,
        // 200, 300, 200) makes pointer 0 at (100, 200) and pointer 1 at (300, 200).
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1.0f;
        }
        return MotionEvent.obtain(time, time + at, action, count, properties, coords, 0, 0, 1.0f, 1.0f, 0, 0, 0, 0);
    }

    /**
     * This is the action for a second pointer going down, with pointer index 1 placed in the index
     * bits.
     */
    private static final int SECOND_DOWN = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);

    /**
     * Both fingers sit on the vertical middle, centred at x = 160. pinch(100, 200) starts them at
     * 110 and 210 and moves them to 60 and 260, which doubles the span and gives the expected
     * scale of 2.0.
     */
    private void pinch(float fromSpan, float toSpan) {
        float y = photo.getHeight() / 2.0f;
        touch(MotionEvent.ACTION_DOWN, 0, 160 - fromSpan / 2, y);
        touch(SECOND_DOWN, 10, 160 - fromSpan / 2, y, 160 + fromSpan / 2, y);
        touch(MotionEvent.ACTION_MOVE, 20, 160 - toSpan / 2, y, 160 + toSpan / 2, y);
        // Pointer 1 lifts before pointer 0 so that the gesture ends with a single-finger
        // ACTION_UP.
        touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 30, 160 - toSpan / 2, y, 160 + toSpan / 2, y);
        touch(MotionEvent.ACTION_UP, 40, 160 - toSpan / 2, y);
    }

    @Test
    public void pagerOpensAtTheIndexWithItsPhotoTitleAndCaption() {
        List<TextView> texts = views(page(1), TextView.class);
        assertEquals("Green square", texts.get(0).getText().toString());
        assertEquals("A green square on a light ground", texts.get(1).getText().toString());
        assertEquals(800, photo.getDrawable().getIntrinsicWidth());
    }

    @Test
    public void aTapTogglesTheOverlayOnEveryLivePage() {
        // Taps are 1000 ms apart so they are not read as a double tap. Idling 1 s lets any delayed
        // tap handling run before the overlays are checked.
        for (int tap = 1; tap <= 2; tap++) {
            touch(MotionEvent.ACTION_DOWN, tap * 1000, 160, 100);
            touch(MotionEvent.ACTION_UP, tap * 1000 + 50, 160, 100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
            int shown = tap == 1 ? View.GONE : View.VISIBLE;
            for (int position = 0; position < 3; position++) {
                // The title's parent is the overlay whose visibility is checked. It must match on
                // every live page, not just the one in view.
                assertEquals(shown, ((View) views(page(position), TextView.class).get(0).getParent()).getVisibility());
            }
        }
        assertTrue(content.overlayVisible);
    }

    @Test
    public void aPinchZoomsUpToTheMaximum() {
        pinch(100, 200);
        assertEquals(2.0f, photo.getScale(), 0.01f);
        // A tenfold span asks for more than the maximum, so the scale stops at getMaxZoom().
        pinch(100, 1000);
        assertEquals(photo.getMaxZoom(), photo.getScale(), 0.01f);
        assertTrue(photo.scaled);
    }

    @Test
    public void aPinchMeasuresSpanAndFocusOnceClearOfTheScreenEdge() {
        // Holds span, previous span, focus x and focus y from the last callback.
        final float[] seen = new float[4];
        TwoPointerGesture gesture = new TwoPointerGesture(content, g -> {
            seen[0] = g.getSpan();
            seen[1] = g.getPrevSpan();
            seen[2] = g.focusX;
            seen[3] = g.focusY;
            return true;
        });
        gesture.onTouchEvent(event(MotionEvent.ACTION_DOWN, 0, 100, 200));
        gesture.onTouchEvent(event(SECOND_DOWN, 10, 100, 200, 300, 200));
        assertTrue(gesture.isInProgress());
        gesture.onTouchEvent(event(MotionEvent.ACTION_MOVE, 20, 100, 200, 400, 600));
        // Span is the distance from (100, 200) to (400, 600), which is sqrt(300² + 400²) = 500.
        // The previous span is 300 − 100 = 200, and the focus is the midpoint (250, 400).
        assertArrayEquals(new float[] {500, 200, 250, 400}, seen, 0.01f);
        gesture.onTouchEvent(event(MotionEvent.ACTION_UP, 30, 100, 200));
        assertFalse(gesture.isInProgress());

        // The first finger starts at x = 2, by the screen edge, so the second finger going down
        // does not start the gesture. It starts only once a move brings that finger clear to x =
        // 100.
        gesture.onTouchEvent(event(MotionEvent.ACTION_DOWN, 40, 2, 200));
        gesture.onTouchEvent(event(SECOND_DOWN, 50, 2, 200, 300, 200));
        assertFalse(gesture.isInProgress());
        gesture.onTouchEvent(event(MotionEvent.ACTION_MOVE, 60, 100, 200, 300, 200));
        assertTrue(gesture.isInProgress());
    }

    @Test
    public void aDoubleTapAnimatesTheZoom() throws Exception {
        touch(MotionEvent.ACTION_DOWN, 0, 160, 100);
        touch(MotionEvent.ACTION_UP, 10, 160, 100);
        touch(MotionEvent.ACTION_DOWN, 100, 160, 100);
        touch(MotionEvent.ACTION_UP, 110, 160, 100);
        // Straight after a double tap the scale is unchanged because the zoom animates; await then
        // waits for it to finish.
        assertEquals(1.0f, photo.getScale(), 0.01f);
        StartApp.await(() -> photo.getScale() > 1.99f);
        assertEquals(photo.computeDoubleTapScale(1.0f, photo.getMaxZoom()), photo.getScale(), 0.01f);
    }

    @Test
    public void aZoomedPhotoPansToItsEdgeBeforeThePagerTurns() {
        // At 3× the bitmap's left edge is off screen, so the view can scroll toward the left.
        photo.zoomTo(3.0f, 160, photo.getHeight() / 2.0f);
        float left = photo.getBitmapRect(0, 0).left;
        assertTrue(photo.canScrollHorizontally(-1));
        touch(MotionEvent.ACTION_DOWN, 0, 200, 100);
        // Dragging the finger left by 100 px moves the bitmap left by the same amount.
        touch(MotionEvent.ACTION_MOVE, 300, 150, 100);
        touch(MotionEvent.ACTION_MOVE, 600, 100, 100);
        assertEquals(left - 100, photo.getBitmapRect(0, 0).left, 0.5f);
        // A drag far past the edge stops at left = 0 instead of overshooting. Scrolling left is
        // then no longer possible, so the gesture can pass to the pager.
        touch(MotionEvent.ACTION_MOVE, 900, 2000, 100);
        touch(MotionEvent.ACTION_UP, 1200, 2000, 100);
        assertEquals(0.0f, photo.getBitmapRect(0, 0).left, 0.5f);
        assertFalse(photo.canScrollHorizontally(-1));
        assertTrue(photo.canScrollHorizontally(1));
    }

    @Test
    public void aFlingGlidesToTheEdge() throws Exception {
        photo.zoomTo(3.0f, 160, photo.getHeight() / 2.0f);
        // The finger covers 100 px in 20 ms and lifts at once, fast enough to fling. The bitmap's
        // right edge then glides until it meets the view's width.
        touch(MotionEvent.ACTION_DOWN, 0, 250, 100);
        touch(MotionEvent.ACTION_MOVE, 10, 200, 100);
        touch(MotionEvent.ACTION_MOVE, 20, 150, 100);
        touch(MotionEvent.ACTION_UP, 25, 150, 100);
        StartApp.await(() -> photo.getBitmapRect(0, 0).right < photo.getWidth() + 0.5f);
        assertEquals(photo.getWidth(), photo.getBitmapRect(0, 0).right, 0.5f);
    }

    @Test
    public void aLongPressSetsTheWallpaperAndTheBroadcastConfirmsIt() {
        touch(MotionEvent.ACTION_DOWN, 0, 160, 100);
        // Holding the finger down while the looper runs for 1 s makes a long press rather than a
        // tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        touch(MotionEvent.ACTION_UP, 1000, 160, 100);
        assertEquals(1600, shadowOf(WallpaperManager.getInstance(content)).getBitmap(WallpaperManager.FLAG_SYSTEM).getWidth());
        assertTrue(content.wallpaperPending);

        // Idling delivers the wallpaper-changed broadcast. Its handling shows a toast and clears
        // wallpaperPending, which stays true until then.
        content.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(ShadowToast.getLatestToast());
        assertFalse(content.wallpaperPending);
    }
}
