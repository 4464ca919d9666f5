/*
 * Static Glide wrappers that load drawable resource ids into an ImageView, either a thumbnail
 * alone or a full image preceded by its thumbnail, and that clear a view.
 */
package com.obdaria.art.editor.gesturerecyclerview;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

public class GlideHelper {

  private GlideHelper() {
    // Prevents initialization
  }

  public static void loadThumb(ImageView view, int thumbId) {
    // Skips disk caching, keeps the source's original pixel size and applies no crop or scale
    // transformation, so the drawable is shown exactly as stored.
    RequestOptions options = new RequestOptions()
        .diskCacheStrategy(DiskCacheStrategy.NONE)
        .override(Target.SIZE_ORIGINAL)
        .dontTransform();
    Glide.with(view)
        .load(thumbId)
        .apply(options)
        .into(view);
  }

  public static void loadFull(ImageView view, int imageId, int thumbId) {
    RequestOptions options = new RequestOptions()
        .diskCacheStrategy(DiskCacheStrategy.NONE)
        .override(Target.SIZE_ORIGINAL)
        .dontTransform();
    // Built with the same options and passed to thumbnail(), so Glide shows the thumbnail until
    // the full image finishes loading.
    RequestBuilder<Drawable> thumbnailRequest = Glide.with(view)
        .load(thumbId)
        .apply(options);
    Glide.with(view)
        .load(imageId)
        .apply(options)
        .thumbnail(thumbnailRequest)
        .into(view);
  }

  public static void clear(ImageView view) {
    // Cancels any pending Glide request for the view before the drawable is emptied.
    Glide.with(view).clear(view);
    view.setImageDrawable(null);
  }

}
