package com.obdaria.art.editor.gesturerecyclerview;

import com.alexvasilkov.gestures.views.interfaces.GestureView;

/**
 * Lets each implementation push its own gesture settings onto a view.
 */
public interface SettingsController {
  /** Applies desired settings to given view. */
  void apply(GestureView view);
}
