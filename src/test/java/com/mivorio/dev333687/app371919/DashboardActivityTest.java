/*
 * Robolectric tests that launch the dashboard through StartApp and find its ListView as the first
 * child of the content frame. They check the first row's title and subtitle, and that the second
 * row hides its subtitle. They check that the second row's thumbnail arrives from the worker with
 * its tag cleared, and that tapping the first row starts Gallery42234.
 */
package com.mivorio.dev333687.app371919;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {
    private static ListView list(Activity activity) {
        // onCreate sets the ListView itself as the content view, so it is child 0 of
        // android.R.id.content.
        return (ListView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void rowsShowTitlesAndSubtitlesAndThumbnailsArriveFromTheWorker() throws Exception {
        ListView list = list(StartApp.launch());
        View gallery = list.getChildAt(0);
        View photos = list.getChildAt(1);
        assertEquals("Gallery", ((TextView) gallery.findViewById(R.id.dashboard_title)).getText().toString());
        TextView subtitle = gallery.findViewById(R.id.dashboard_subtitle);
        assertEquals("Browse all photos", subtitle.getText().toString());
        assertEquals(View.VISIBLE, subtitle.getVisibility());
        assertEquals(View.GONE, photos.findViewById(R.id.dashboard_subtitle).getVisibility());

        final ImageView thumbnail = photos.findViewById(R.id.dashboard_thumbnail);
        // Waits for the worker thread and the main-thread post. The cleared tag then shows that
        // ThumbnailCallback accepted the result.
        StartApp.await(() -> thumbnail.getDrawable() != null);
        assertNotNull(thumbnail.getDrawable());
        assertNull(thumbnail.getTag());
    }

    @Test
    public void tappingARowOpensItsScreen() throws Exception {
        Activity dashboard = StartApp.launch();
        ListView list = list(dashboard);
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals(Gallery42234.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
    }
}
