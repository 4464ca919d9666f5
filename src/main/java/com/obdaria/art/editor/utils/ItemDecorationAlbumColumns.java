package com.obdaria.art.editor.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves the same gap, in pixels, on every side of each grid cell.
 */
public class ItemDecorationAlbumColumns extends RecyclerView.ItemDecoration {

    private final int gridSpacingPx;

    public ItemDecorationAlbumColumns(int gridSpacingPx) {
        this.gridSpacingPx = gridSpacingPx;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(gridSpacingPx, gridSpacingPx, gridSpacingPx, gridSpacingPx);
    }
}
