/*
 * Tests the five editors in Robolectric, opening each with a freshly written Camera picture as its
 * "path" extra. The PIP and lab tests check the photo view's background resource before and after
 * a tap on the second list item, and the items' highlight colours. The mirror and blur tests
 * compare the shown bitmap with the decoded file. The text test drives the font dialog and checks
 * the overlay's text and typeface.
 */
package com.obdaria.art.editor;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdaria.art.editor.activity.BlurActivity;
import com.obdaria.art.editor.activity.MirrorActivity;
import com.obdaria.art.editor.activity.PIPActivity;
import com.obdaria.art.editor.activity.PhotoEditorActivity;
import com.obdaria.art.editor.activity.PhotoLabActitivy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLegacyTypeface;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class EditorsTest {

    private File photo;

    @Before
    public void setUp() throws Exception {
        // Each test writes its own picture before opening an editor, since every editor reads the
        // file from the path extra.
        photo = Pictures.write("Camera", "photo.png");
    }

    /** Starts an editor as GallaryImageActivity does. */
    private <T extends Activity> T open(Class<T> editor) {
        T activity = Robolectric.buildActivity(editor, new Intent().putExtra("path", photo.getPath())).setup().get();
        // Idling the main looper runs work posted during setup before the test reads the views.
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    private static int resourceOf(ImageView view) {
        // Reads back the drawable resource id the background was created from, as recorded by
        // Robolectric's drawable shadow.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    private static int colorOf(RecyclerView list, int position, int frame) {
        // The cast expects a plain colour background on the item's frame view; the tests compare
        // that colour with the selected and unselected colours.
        return ((ColorDrawable) list.getChildAt(position).findViewById(frame).getBackground()).getColor();
    }

    private Bitmap shown(Activity editor) {
        ViewGroup content = editor.findViewById(android.R.id.content);
        // The mirror and blur editors set a bare ImageView as the content view. It is therefore
        // content's first child, and its drawable holds the computed bitmap.
        return ((BitmapDrawable) ((ImageView) content.getChildAt(0)).getDrawable()).getBitmap();
    }

    @Test
    public void pipPutsTheTappedFrameAroundThePhoto() {
        PIPActivity pip = open(PIPActivity.class);
        ImageView photoView = pip.findViewById(R.id.photo);
        RecyclerView frames = pip.findViewById(R.id.editor_list);
        assertEquals(R.drawable.pip_frame_1, resourceOf(photoView));
        frames.getChildAt(1).findViewById(R.id.img_pip).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(R.drawable.pip_frame_2, resourceOf(photoView));
        // Item 1 takes the accent colour and item 0 returns to the primary colour, so the
        // selection moves rather than accumulates.
        assertEquals(ContextCompat.getColor(pip, R.color.colorAccent), colorOf(frames, 1, R.id.frame));
        assertEquals(ContextCompat.getColor(pip, R.color.colorPrimary), colorOf(frames, 0, R.id.frame));
    }

    @Test
    public void labPutsTheTappedBackgroundBehindThePhoto() {
        PhotoLabActitivy lab = open(PhotoLabActitivy.class);
        ImageView photoView = lab.findViewById(R.id.photo);
        RecyclerView backgrounds = lab.findViewById(R.id.editor_list);
        assertEquals(R.drawable.bg_1, resourceOf(photoView));
        // Unlike the PIP list, the tap here goes to the whole item view.
        backgrounds.getChildAt(1).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(R.drawable.bg_2, resourceOf(photoView));
        assertEquals(ContextCompat.getColor(lab, R.color.gray), colorOf(backgrounds, 1, R.id.frame));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void mirrorReflectsTheLeftHalfOntoTheRight() {
        Bitmap original = BitmapFactory.decodeFile(photo.getPath());
        Bitmap mirrored = shown(open(MirrorActivity.class));
        int width = mirrored.getWidth();
        for (int y = 0; y < mirrored.getHeight(); y++) {
            for (int x = 0; x < width / 2; x++) {
                // Each left-half pixel must equal the source, and column x must equal column width
                // - 1 - x. With width 4, for example, columns 0 and 1 mirror to 3 and 2.
                assertEquals(original.getPixel(x, y), mirrored.getPixel(x, y));
                assertEquals(mirrored.getPixel(x, y), mirrored.getPixel(width - 1 - x, y));
            }
        }
        // This check fails on a symmetric source, since the loop alone could pass without the
        // editor changing anything.
        assertFalse(original.sameAs(mirrored));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void blurSmoothsThePhoto() {
        Bitmap original = BitmapFactory.decodeFile(photo.getPath());
        Bitmap blurred = shown(open(BlurActivity.class));
        assertEquals(original.getWidth(), blurred.getWidth());
        // Roughness must fall by more than half. The box blur averages neighbours along each row,
        // which shrinks the steps between them.
        assertTrue(roughness(blurred) < roughness(original) / 2);
    }

    /** The sum of the squared blue steps between neighbours along the rows. */
    private static long roughness(Bitmap bitmap) {
        long sum = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 1; x < bitmap.getWidth(); x++) {
                // The mask & 0xff keeps the low byte of the ARGB int, the blue channel. Steps are
                // squared so rises and falls both add to the sum.
                int step = (bitmap.getPixel(x, y) & 0xff) - (bitmap.getPixel(x - 1, y) & 0xff);
                sum += step * step;
            }
        }
        return sum;
    }

    @Test
    public void textActionWritesTheTypedTextInTheTappedStylesFont() {
        PhotoEditorActivity editor = open(PhotoEditorActivity.class);
        editor.findViewById(R.id.text_action).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.input)).setText("Hello");
        GridView fonts = dialog.findViewById(R.id.fonts);
        assertEquals(9, fonts.getAdapter().getCount());
        // Position 1 is the second of the nine styles; its font must come from
        // textfont/diamondspearls.ttf, and the dialog must close after the tap.
        fonts.performItemClick(null, 1, 1);
        TextView text = editor.findViewById(R.id.text);
        assertEquals("Hello", text.getText().toString());
        ShadowLegacyTypeface font = Shadow.extract(text.getTypeface());
        assertEquals("textfont/diamondspearls.ttf", font.getFontDescription().getFamilyName());
        assertFalse(dialog.isShowing());
    }
}
