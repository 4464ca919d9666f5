package com.obdaria.art.editor;

import android.os.Environment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Picture files in album folders of the device's storage, where the media-store stand-in finds them.
 */
public final class Pictures {

    private Pictures() {
    }

    /**
     * A 64 x 48 PNG: a red gradient from left to right over a checkerboard of 4-pixel squares.
     */
    public static File write(String album, String name) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), album + "/" + name);
        file.getParentFile().mkdirs();
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 48; y++) {
                image.setRGB(x, y, x * 4 << 16 | ((x / 4 + y / 4) % 2) * 255);
            }
        }
        ImageIO.write(image, "png", file);
        return file;
    }
}
