/*
 * Draws grey divider strips between RecyclerView cells and reserves room for them. getItemOffsets
 * asks for a right and a bottom gap of one strip width per cell, and onDraw paints strips into
 * those gaps. Both work out a cell's column and row from its adapter position alone. They use the
 * span count of a grid or staggered-grid layout manager, or 1 for any other. A cell that ends a
 * row of spans gets no right strip, and cells in the last row get no bottom strip.
 */
package com.dortatia.dortatia.widget.recyclerView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * One-pixel grey lines between the cells of a grid (right of every cell but the last column,
 * under every cell but the last row); in a plain list, a line under every row but the last.
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int size;

    public DividerGridItemDecoration(Context context) {
        paint.setColor(Color.parseColor("#EEEEEE"));
        // Strip width is the display density truncated to whole pixels and never below 1: density
        // 2.75 gives 2, and density 0.75 gives 1.
        size = Math.max(1, (int) context.getResources().getDisplayMetrics().density);
    }

    private int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            return ((GridLayoutManager) lm).getSpanCount();
        }
        if (lm instanceof StaggeredGridLayoutManager) {
            return ((StaggeredGridLayoutManager) lm).getSpanCount();
        }
        // A plain linear layout counts as one span, so every cell is in the last column and only
        // bottom strips remain.
        return 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        int spans = spanCount(parent);
        outRect.set(0, 0, lastColumn(position, spans) ? 0 : size, lastRow(position, spans, count) ? 0 : size);
    }

    private static boolean lastColumn(int position, int spans) {
        // Columns follow position order only. With 3 spans, positions 2, 5 and 8 end a row,
        // whatever span size an item takes.
        return (position + 1) % spans == 0;
    }

    private static boolean lastRow(int position, int spans, int count) {
        // Compares the item's row with the index of the last row, where the row count is count
        // divided by spans rounded up. With 7 items in 3 spans there are 3 rows, and only position
        // 6 (row 6/3 = 2) is last. With 9 items, positions 6 to 8 are last.
        return position / spans == (count + spans - 1) / spans - 1;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        int spans = spanCount(parent);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Strips sit outside the child's margins, in the gap getItemOffsets reserved.
            int bottom = child.getBottom() + lp.bottomMargin;
            int right = child.getRight() + lp.rightMargin;
            if (!lastRow(position, spans, count)) {
                // The bottom strip runs one strip width past the right edge, so it also fills the
                // corner square under this cell's vertical strip.
                c.drawRect(child.getLeft() - lp.leftMargin, bottom, right + size, bottom + size, paint);
            }
            if (!lastColumn(position, spans)) {
                // The vertical strip spans the child's height including its top and bottom
                // margins.
                c.drawRect(right, child.getTop() - lp.topMargin, right + size, bottom, paint);
            }
        }
    }
}
