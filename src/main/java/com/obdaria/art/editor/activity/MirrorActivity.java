/*
 * Decodes the file named by the "path" extra and copies its pixels into one array. It then
 * overwrites the right half of every row with the left half reversed and shows the result as a new
 * bitmap filling the activity.
 */
package com.obdaria.art.editor.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

/**
 * The photo of extra "path" mirrored: its left half kept and reflected onto its right half.
 */
public class MirrorActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bitmap source = BitmapFactory.decodeFile(getIntent().getStringExtra("path"));
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int y = 0; y < height; y++) {
            for (int x = width / 2; x < width; x++) {
                // Column x takes column width - 1 - x. With width 5, columns 2, 3 and 4 take 2, 1
                // and 0, so the middle column of an odd width keeps its own pixels.
                pixels[y * width + x] = pixels[y * width + width - 1 - x];
            }
        }
        ImageView photo = new ImageView(this);
        photo.setImageBitmap(Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888));
        setContentView(photo);
    }
}
