/*
 * Keeps the gesture options (pan, zoom, rotation, maximum zoom and fit method) in private fields
 * and exposes them through one SettingsController whose apply() copies them onto a GestureView's
 * settings. A subclass calls getSettingsController().apply(view) for each view it owns and
 * implements onSettingsChanged() to apply them again after a change.
 */
package com.obdaria.art.editor.activity;

import android.support.v7.app.AppCompatActivity;

import com.alexvasilkov.gestures.Settings;
import com.alexvasilkov.gestures.views.interfaces.GestureView;
import com.obdaria.art.editor.gesturerecyclerview.SettingsController;

/**
 * Holds the gesture settings of this activity's zoomable views; getSettingsController() pushes them
 * onto a view, and a subclass re-applies them in onSettingsChanged().
 */
public abstract class BaseSettingsActivity extends AppCompatActivity {

    private boolean isPanEnabled = true;
    private boolean isZoomEnabled = true;
    private boolean isRotationEnabled = false;
    private float maxZoom = 4f;
    private Settings.Fit fitMethod = Settings.Fit.INSIDE;

    private final SettingsController settingsController = new SettingsController() {
        @Override
        public void apply(GestureView view) {
            // The fields are read at each apply call, not when the controller is built. Double tap
            // follows the zoom flag, so turning zoom off also turns off double-tap zoom.
            view.getController().getSettings()
                    .setPanEnabled(isPanEnabled)
                    .setZoomEnabled(isZoomEnabled)
                    .setDoubleTapEnabled(isZoomEnabled)
                    .setRotationEnabled(isRotationEnabled)
                    .setMaxZoom(maxZoom)
                    .setFitMethod(fitMethod);
        }
    };

    protected SettingsController getSettingsController() {
        return settingsController;
    }

    protected abstract void onSettingsChanged();
}
