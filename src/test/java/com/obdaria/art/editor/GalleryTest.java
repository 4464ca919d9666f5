/*
 * Tests the gallery flow end to end in Robolectric. Before each test, two pictures are written to
 * the Camera album and one to Trips, and the media provider is registered. Helpers start each next
 * activity from the intent the previous one recorded. They also dispatch real down and up events
 * with a chosen hold time, so taps and long presses pass through the grid's gesture handling.
 * Idling advances the main looper's clock to run delayed work.
 */
package com.obdaria.art.editor;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.ActionBarContextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.obdaria.art.editor.activity.BlurActivity;
import com.obdaria.art.editor.activity.GallaryActivity;
import com.obdaria.art.editor.activity.GallaryImageActivity;
import com.obdaria.art.editor.activity.MainActivity;
import com.obdaria.art.editor.activity.MirrorActivity;
import com.obdaria.art.editor.activity.PIPActivity;
import com.obdaria.art.editor.activity.PhotoEditorActivity;
import com.obdaria.art.editor.activity.PhotoLabActitivy;
import com.obdaria.art.editor.utils.Constant;
import com.obdaria.art.editor.view.GestureImageView;

import mediastore.MediaStoreProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLegacyTypeface;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    private File first, second, trip;

    @Before
    public void setUp() throws Exception {
        first = Pictures.write("Camera", "first.png");
        second = Pictures.write("Camera", "second.png");
        trip = Pictures.write("Trips", "beach.png");
        // Registered under authority "media", the provider answers the media store queries that
        // the activities make.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    }

    private static void idle(long millis) {
        // idleFor advances the main looper's clock and runs tasks posted with delays up to millis;
        // idle(0) runs only what is due now.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Starts the activity that the given one started last. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity removes the recorded intent, so each call consumes one start. The
        // class check fails at once if a different activity was started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building from the recorded intent passes its extras, such as the path or album id, to
        // the new activity just as a real start would.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** From the start: the tile, then the album's cover; the album's grid after its delayed setup. */
    private GallaryImageActivity openAlbum(int tile, String album) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(tile).performClick();
        GallaryActivity albums = next(main, GallaryActivity.class);
        RecyclerView list = albums.findViewById(R.id.gallary_recyclerview);
        // Lets the album list lay out its children before they are searched by name.
        idle(0);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i).findViewById(R.id.album_name)).getText().toString().equals(album)) {
                // Clicks the cover of the album whose name text matches. If no name matches,
                // next() below finds no started activity.
                list.getChildAt(i).findViewById(R.id.gallary_image).performClick();
            }
        }
        GallaryImageActivity grid = next(albums, GallaryImageActivity.class);
        idle(1000);
        return grid;
    }

    /** Touches the grid's item at position and lifts after holdMillis. */
    private static void touch(Activity activity, int position, long holdMillis) {
        RecyclerView grid = activity.findViewById(R.id.gallary_recyclerview);
        View item = grid.getLayoutManager().findViewByPosition(position);
        // getX and getY are relative to the grid, so the touch lands at the item's centre in the
        // grid's own coordinates.
        float x = item.getX() + item.getWidth() / 2f;
        float y = item.getY() + item.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        // Both events share the down time, and the up time is read after idling, so the gap
        // between them equals holdMillis. A 50 ms hold reads as a tap and 1000 ms as a long press,
        // with the detector's long-press timeout falling between them.
        grid.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        idle(holdMillis);
        grid.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        // The half second after lifting lets posted click handling and animations settle before
        // the test reads the screen.
        idle(500);
    }

    private static Toolbar toolbar(Activity activity) {
        return activity.findViewById(R.id.gallery_toolbar);
    }

    private static int mark(Activity activity, int position) {
        RecyclerView grid = activity.findViewById(R.id.gallary_recyclerview);
        // Returns the visibility of the item's selected mark, which the assertions expect to be
        // VISIBLE when the item is selected and GONE when it is not.
        return grid.getLayoutManager().findViewByPosition(position).findViewById(R.id.selected).getVisibility();
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(500);
    }

    @Test
    public void eachTileSetsItsTypeAndOpensTheAlbums() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] tiles = {R.id.layout_gallary, R.id.layout_photo_editor, R.id.layout_pip_camera, R.id.layout_mirror_photo, R.id.layout_dslr_blur, R.id.layout_photo_lab};
        String[] types = {"gallary", "obdaria editor", "pip", "mirror", "blur", "obdaria lab"};
        for (int i = 0; i < tiles.length; i++) {
            main.findViewById(tiles[i]).performClick();
            GallaryActivity albums = next(main, GallaryActivity.class);
            // Constant.type is static, so each tile tap overwrites it and this check reads the
            // value set by the latest tap.
            assertEquals(types[i], Constant.type);
            RecyclerView list = albums.findViewById(R.id.gallary_recyclerview);
            assertEquals(2, list.getAdapter().getItemCount());
            // Only the first tile, "gallary", gets two columns; every editor tile gets three.
            assertEquals(i == 0 ? 2 : 3, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        }
    }

    @Test
    public void anAlbumOpensTitledGridOfItsImagesOnly() {
        GallaryImageActivity grid = openAlbum(R.id.layout_gallary, "Trips");
        // The album name travels as the albumname extra and becomes the toolbar title.
        assertEquals("Trips", grid.getIntent().getStringExtra("albumname"));
        assertEquals("Trips", toolbar(grid).getTitle());
        RecyclerView list = grid.findViewById(R.id.gallary_recyclerview);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.GONE, grid.findViewById(R.id.progress).getVisibility());
        // Every TextView in the toolbar, the title among them, must use the mon_regular asset
        // font.
        for (int i = 0; i < toolbar(grid).getChildCount(); i++) {
            if (toolbar(grid).getChildAt(i) instanceof TextView) {
                Typeface font = ((TextView) toolbar(grid).getChildAt(i)).getTypeface();
                assertEquals("textfont/mon_regular.ttf", ((ShadowLegacyTypeface) Shadow.extract(font)).getFontDescription().getFamilyName());
            }
        }
    }

    @Test
    public void inEditorModesATapHandsThePathToThatEditor() {
        int[] tiles = {R.id.layout_photo_editor, R.id.layout_pip_camera, R.id.layout_mirror_photo, R.id.layout_dslr_blur, R.id.layout_photo_lab};
        Class<?>[] editors = {PhotoEditorActivity.class, PIPActivity.class, MirrorActivity.class, BlurActivity.class, PhotoLabActitivy.class};
        for (int i = 0; i < tiles.length; i++) {
            GallaryImageActivity grid = openAlbum(tiles[i], "Camera");
            // Position 1 of the Camera grid is expected to be the second picture. In an editor
            // mode, a short tap starts that editor with the file path instead of opening the
            // viewer.
            touch(grid, 1, 50);
            Intent intent = shadowOf(grid).getNextStartedActivity();
            assertEquals(editors[i].getName(), intent.getComponent().getClassName());
            assertEquals(second.getPath(), intent.getStringExtra("path"));
        }
    }

    @Test
    public void viewerZoomsInShowsTheAdOnEvery15thPageAndBackReturns() {
        GallaryImageActivity grid = openAlbum(R.id.layout_gallary, "Camera");
        touch(grid, 1, 50);
        ViewPager pager = grid.findViewById(R.id.recycler_pager);
        assertEquals(View.VISIBLE, pager.getVisibility());
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.VISIBLE, grid.findViewById(R.id.recycler_full_background).getVisibility());
        GestureImageView page = (GestureImageView) pager.getChildAt(0);
        assertEquals(4f, page.getController().getSettings().getMaxZoom(), 0f);
        // Opening the viewer logs nothing under the Ads tag, and the first page change logs
        // exactly one entry.
        assertTrue(ShadowLog.getLogsForTag("Ads").isEmpty());
        pager.setCurrentItem(0);
        assertEquals(1, ShadowLog.getLogsForTag("Ads").size());

        // The first back closes the viewer: the menu empties and the full background turns
        // invisible, but the activity stays. Only the second back finishes it.
        grid.onBackPressed();
        idle(1000);
        assertEquals(0, toolbar(grid).getMenu().size());
        assertEquals(View.INVISIBLE, grid.findViewById(R.id.recycler_full_background).getVisibility());
        assertFalse(grid.isFinishing());
        grid.onBackPressed();
        assertTrue(grid.isFinishing());
    }

    @Test
    public void menuOfTheOpenImageSharesEditsShowsInfoAndDeletes() {
        GallaryImageActivity grid = openAlbum(R.id.layout_gallary, "Camera");
        assertEquals(0, toolbar(grid).getMenu().size());
        touch(grid, 0, 50);
        // swiped on to the second image: the menu acts on the image shown
        ((ViewPager) grid.findViewById(R.id.recycler_pager)).setCurrentItem(1);
        Menu menu = toolbar(grid).getMenu();

        menu.performIdentifierAction(R.id.share, 0);
        Intent chooser = shadowOf(grid).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared stream is the file URI of the image now shown, second, not of first, which
        // was tapped.
        assertEquals(Uri.fromFile(second), share.getParcelableExtra(Intent.EXTRA_STREAM));

        menu.performIdentifierAction(R.id.edit, 0);
        Intent edit = shadowOf(grid).getNextStartedActivity();
        assertEquals(PhotoEditorActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(second.getPath(), edit.getStringExtra("path"));

        menu.performIdentifierAction(R.id.info, 0);
        Dialog info = ShadowDialog.getLatestDialog();
        assertEquals("Path: " + second.getPath(), ((TextView) info.findViewById(R.id.path)).getText().toString());
        // The info dialog prints the path and the raw lastModified milliseconds rather than a
        // formatted date.
        assertEquals("Date: " + second.lastModified(), ((TextView) info.findViewById(R.id.date)).getText().toString());
        info.findViewById(R.id.dialogButtonOK).performClick();

        menu.performIdentifierAction(R.id.delete, 0);
        confirm();
        assertFalse(second.exists());
        assertTrue(first.exists());
        // Deleting removes the image from both the grid's adapter and the pager's adapter, so the
        // two stay the same length.
        assertEquals(1, ((RecyclerView) grid.findViewById(R.id.gallary_recyclerview)).getAdapter().getItemCount());
        assertEquals(1, ((ViewPager) grid.findViewById(R.id.recycler_pager)).getAdapter().getCount());

        // the last image gone, the pager shows the one before it, and the menu acts on that
        toolbar(grid).getMenu().performIdentifierAction(R.id.edit, 0);
        assertEquals(first.getPath(), shadowOf(grid).getNextStartedActivity().getStringExtra("path"));
        // with no image left, none is open
        toolbar(grid).getMenu().performIdentifierAction(R.id.delete, 0);
        confirm();
        assertFalse(first.exists());
        assertEquals(0, toolbar(grid).getMenu().size());
    }

    @Test
    public void longPressSelectsTapsToggleAndDeleteRemovesTheSelection() throws Exception {
        // A third Camera picture is added so that one can be deleted from the viewer first,
        // leaving first and second for the selection part.
        File third = Pictures.write("Camera", "third.png");
        GallaryImageActivity grid = openAlbum(R.id.layout_gallary, "Camera");
        // an image deleted from the viewer first
        touch(grid, 2, 50);
        toolbar(grid).getMenu().performIdentifierAction(R.id.delete, 0);
        confirm();
        assertFalse(third.exists());
        // Back leaves the viewer, and a second of idle time lets it close before the long press
        // below.
        grid.onBackPressed();
        idle(1000);

        // A 1000 ms hold is a long press. It starts the action mode with a count title of 1 and
        // marks item 0.
        touch(grid, 0, 1000);
        ActionBarContextView mode = grid.findViewById(R.id.action_mode_bar);
        assertEquals("1", mode.getTitle());
        assertEquals(View.VISIBLE, mark(grid, 0));
        touch(grid, 1, 50);
        assertEquals("2", mode.getTitle());
        touch(grid, 1, 50);
        touch(grid, 0, 50);
        // Tapping item 1 off and then item 0 off empties the selection, which closes the action
        // mode.
        assertEquals(View.GONE, mode.getVisibility());

        // closing the mode by its button drops the selection
        touch(grid, 1, 1000);
        grid.findViewById(R.id.action_mode_close_button).performClick();
        idle(500);
        // After the close button no item keeps its mark, and the next long press starts a fresh
        // count at 1.
        assertEquals(View.GONE, mark(grid, 1));
        touch(grid, 1, 1000);
        mode = grid.findViewById(R.id.action_mode_bar);
        assertEquals(View.VISIBLE, mode.getVisibility());
        assertEquals("1", mode.getTitle());
        for (View view : mode.getTouchables()) {
            // The Delete action is found by its visible text among the mode bar's touchable views.
            if (view instanceof TextView && ((TextView) view).getText().toString().equals("Delete")) {
                view.performClick();
            }
        }
        confirm();
        assertTrue(first.exists());
        assertFalse(second.exists());
        // Only the selected second picture is removed; first and the Trips picture stay, leaving
        // one item in the Camera grid.
        assertTrue(trip.exists());
        assertEquals(1, ((RecyclerView) grid.findViewById(R.id.gallary_recyclerview)).getAdapter().getItemCount());

        // after the delete a tap opens the image again
        touch(grid, 0, 50);
        ViewPager pager = grid.findViewById(R.id.recycler_pager);
        assertEquals(View.VISIBLE, pager.getVisibility());
        // The pager now holds the single remaining image, and the menu shows its four items again.
        assertEquals(1, pager.getChildCount());
        assertEquals(4, toolbar(grid).getMenu().size());
    }

    @Test
    public void anUnknownAlbumGivesAnEmptyGridAndBackBeforeSetupLeaves() {
        // With an album id that no seeded picture carries, the grid must still finish its setup,
        // showing no items and hiding the progress indicator.
        Intent intent = new Intent().putExtra("albumid", "0").putExtra("albumname", "None");
        GallaryImageActivity empty = Robolectric.buildActivity(GallaryImageActivity.class, intent).setup().get();
        idle(1000);
        assertEquals(0, ((RecyclerView) empty.findViewById(R.id.gallary_recyclerview)).getAdapter().getItemCount());
        assertEquals(View.GONE, empty.findViewById(R.id.progress).getVisibility());

        GallaryImageActivity early = Robolectric.buildActivity(GallaryImageActivity.class, intent).setup().get();
        // Back pressed right after setup, before any idle time, must finish the activity at once
        // without waiting for the delayed setup.
        early.onBackPressed();
        assertTrue(early.isFinishing());
    }
}
