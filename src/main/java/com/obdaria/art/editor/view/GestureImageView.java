package com.obdaria.art.editor.view;

import android.content.Context;

/**
 * The library's zoomable image view, under the app's own view package.
 */
public class GestureImageView extends com.alexvasilkov.gestures.views.GestureImageView {

    public GestureImageView(Context context) {
        super(context);
    }
}
