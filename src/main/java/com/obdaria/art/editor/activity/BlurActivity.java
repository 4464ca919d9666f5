package com.obdaria.art.editor.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

/**
 * DSLR blur: the photo of extra "path" blurred as an out-of-focus lens blurs it, by a box blur
 * along the rows, then along the columns.
 */
public class BlurActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bitmap source = BitmapFactory.decodeFile(getIntent().getStringExtra("path"));
        int width = source.getWidth();
        int height = source.getHeight();
        // the blur grows with the photo: a fiftieth of its shorter side, 1 pixel at least
        int radius = Math.max(1, Math.min(width, height) / 50);
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        pixels = blur(pixels, height, width, 1, width, radius);
        pixels = blur(pixels, width, height, width, 1, radius);
        ImageView photo = new ImageView(this);
        photo.setImageBitmap(Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888));
        setContentView(photo);
    }

    /**
     * Sets each pixel of each line to the mean of the 2 * radius + 1 pixels around it on that line,
     * the line's end pixels standing in past its ends. A line starts at line * lineStep, and its
     * pixels lie pixelStep apart.
     */
    private static int[] blur(int[] in, int lines, int length, int pixelStep, int lineStep, int radius) {
        int[] out = new int[in.length];
        int window = 2 * radius + 1;
        for (int line = 0; line < lines; line++) {
            int start = line * lineStep;
            int[] sum = new int[4];
            for (int i = -radius; i <= radius; i++) {
                add(sum, in[start + Math.max(0, Math.min(i, length - 1)) * pixelStep], 1);
            }
            for (int i = 0; i < length; i++) {
                out[start + i * pixelStep] = sum[0] / window << 24 | sum[1] / window << 16 | sum[2] / window << 8 | sum[3] / window;
                add(sum, in[start + Math.min(i + radius + 1, length - 1) * pixelStep], 1);
                add(sum, in[start + Math.max(i - radius, 0) * pixelStep], -1);
            }
        }
        return out;
    }

    private static void add(int[] sum, int color, int sign) {
        for (int channel = 0; channel < 4; channel++) {
            sum[channel] += sign * (color >>> (24 - 8 * channel) & 0xff);
        }
    }
}
