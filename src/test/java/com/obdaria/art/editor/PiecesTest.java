/*
 * Robolectric tests that check the paintings read from the app's resources and that GlideHelper
 * puts a painting's drawable into an ImageView and takes it out again.
 */
package com.obdaria.art.editor;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.ImageView;

import com.obdaria.art.editor.gesturerecyclerview.GlideHelper;
import com.obdaria.art.editor.gesturerecyclerview.Painting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PiecesTest {

    @Test
    public void paintingsListTheArraysEntries() {
        Painting[] paintings = Painting.list(RuntimeEnvironment.getApplication().getResources());
        // The resources hold two paintings; the second has the same drawable as its image and its
        // thumbnail.
        assertEquals(2, paintings.length);
        assertEquals("Claude Monet", paintings[1].author);
        assertEquals("Impression, Sunrise", paintings[1].title);
        assertEquals(R.drawable.painting_sunrise, paintings[1].imageId);
        assertEquals(R.drawable.painting_sunrise, paintings[1].thumbId);
    }

    @Test
    public void glideHelperLoadsAndClears() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        ImageView view = new ImageView(context);
        // Gives the view a 64 x 64 size, so Glide, which waits for a target's size, can start the
        // load.
        view.layout(0, 0, 64, 64);
        Painting painting = Painting.list(context.getResources())[0];
        GlideHelper.loadFull(view, painting.imageId, painting.thumbId);
        // Polls at most 50 times, 20 ms apart (about one second), idling the main looper so queued
        // callbacks can set the drawable; stops once it is set.
        for (int i = 0; i < 50 && view.getDrawable() == null; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull(view.getDrawable());
        GlideHelper.clear(view);
        assertNull(view.getDrawable());
    }
}
