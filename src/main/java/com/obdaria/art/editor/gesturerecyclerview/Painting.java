/*
 * Builds immutable painting records from five parallel resource arrays, matching their entries by
 * index.
 */
package com.obdaria.art.editor.gesturerecyclerview;

import android.content.res.Resources;
import android.content.res.TypedArray;

import com.obdaria.art.editor.R;

public class Painting {

  public final int imageId;
  public final int thumbId;
  public final String author;
  public final String title;
  public final String link;

  private Painting(int imageId, int thumbId, String author, String title, String link) {
    this.imageId = imageId;
    this.thumbId = thumbId;
    this.author = author;
    this.title = title;
    this.link = link;
  }

  public static Painting[] list(Resources res) {
    String[] authors = res.getStringArray(R.array.paintings_authors);
    String[] titles = res.getStringArray(R.array.paintings_titles);
    String[] links = res.getStringArray(R.array.paintings_links);
    TypedArray images = res.obtainTypedArray(R.array.paintings_images);
    TypedArray thumbs = res.obtainTypedArray(R.array.paintings_thumbs);

    // The count comes from titles only, so every other array needs at least as many entries. For
    // example, with 3 titles but 2 authors, authors[2] throws at i = 2.
    final int len = titles.length;
    Painting[] items = new Painting[len];

    for (int i = 0; i < len; i++) {
      // An entry that is not a resource reference yields the default of -1.
      int img = images.getResourceId(i, -1);
      int thumb = thumbs.getResourceId(i, -1);
      items[i] = new Painting(img, thumb, authors[i], titles[i], links[i]);
    }

    // Recycling comes only after every getResourceId read, because a recycled TypedArray must not
    // be used again.
    images.recycle();
    thumbs.recycle();

    return items;
  }

}
