// Replacement for the maker's list spacing: the space between the items of a RecyclerView, in a list or
// in a grid's columns, and with includeEdge also around its outer edges.
package com.evvenix.wallet.widget;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpace;
    private final boolean mIncludeEdge;

    public SpacesItemDecoration(int space, boolean includeEdge) {
        mSpace = space;
        mIncludeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spans = parent.getLayoutManager() instanceof GridLayoutManager ? ((GridLayoutManager) parent.getLayoutManager()).getSpanCount() : 1;
        int position = parent.getChildAdapterPosition(view);
        int column = position % spans;
        // Each column takes its share of the space, so that all cells keep one width.
        if (mIncludeEdge) {
            outRect.set(mSpace - column * mSpace / spans, position < spans ? mSpace : 0, (column + 1) * mSpace / spans, mSpace);
        } else {
            outRect.set(column * mSpace / spans, position < spans ? 0 : mSpace, mSpace - (column + 1) * mSpace / spans, 0);
        }
    }
}
