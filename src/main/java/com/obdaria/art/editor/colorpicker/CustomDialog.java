/*
 * Shows a caller-supplied view as the entire content of a compat dialog, with the title bar
 * removed when the dialog is built.
 */
package com.obdaria.art.editor.colorpicker;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.view.View;
import android.view.Window;

public class CustomDialog extends AppCompatDialog {

    private View view;

    public CustomDialog(Context context,View v) {
        super(context);
        view = v;
        // The no-title feature must be requested before any content is set, so it runs here, ahead
        // of the setContentView call in onCreate.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(view);
        super.onCreate(savedInstanceState);
    }
}
