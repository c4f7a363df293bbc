/*
 * Works out half the spacing dimension once, then gives every grid cell that same inset on all
 * four sides.
 */
package com.cyvonex.bff_wallpapers.utilities;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts half the given space around each cell, so neighbouring cells stand the whole space apart.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int halfSpace;

    public GridSpacingItemDecoration(Context context, int spaceDimenRes) {
        // Integer division: a 9 px dimension gives 4 px per side, so neighbouring cells end up 8
        // px apart.
        halfSpace = context.getResources().getDimensionPixelSize(spaceDimenRes) / 2;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(halfSpace, halfSpace, halfSpace, halfSpace);
    }
}
