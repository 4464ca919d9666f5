/*
 * Seeds pictures only when no media.root property is given, then registers the provider under
 * authority "media". It builds MainActivity through setup() and drains the main looper before
 * printing texts and rendering the decor view. The printed texts and the PNG both come from the
 * same settled view tree.
 */
package com.obdaria.art.editor;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdaria.art.editor.activity.MainActivity;

import mediastore.MediaStoreProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The app's start in its host, README's start command: Robolectric launches MainActivity as the
 * launcher does, with the media-store stand-in over the pictures in -Dmedia.root (else a few made
 * here), prints the texts that the screen shows and writes it to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        if (System.getProperty("media.root") == null) {
            Pictures.write("Camera", "first.png");
            Pictures.write("Camera", "second.png");
            Pictures.write("Trips", "beach.png");
        }
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // MainActivity's fragment commit() is posted to the main looper, so the main screen's
        // tiles would not yet be in the tree without this idle.
        shadowOf(getMainLooper()).idle();
        View screen = activity.getWindow().getDecorView();
        print(screen);
        // The bitmap matches the decor view's laid-out size, and draw() paints the whole tree into
        // it.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: target/screen.png");
    }

    private static void print(View view) {
        // An invisible or gone view is skipped together with its whole subtree, so only what the
        // screen would show gets printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("screen shows: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
