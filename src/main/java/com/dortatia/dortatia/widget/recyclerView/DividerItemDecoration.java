/*
 * Reserves a bottom gap of one strip height under every child of a RecyclerView and paints a grey
 * strip into it. The strip spans the child's width including its left and right margins. Unlike
 * the grid divider, the last row is not skipped.
 */
package com.dortatia.dortatia.widget.recyclerView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * One-pixel grey line under every row of a list (or under every cell of a grid).
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int size;

    public DividerItemDecoration(Context context) {
        paint.setColor(Color.parseColor("#EEEEEE"));
        // Strip height is the display density truncated to whole pixels, never below 1.
        size = Math.max(1, (int) context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, size);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The strip starts right below the child's bottom margin, where getItemOffsets left
            // room.
            int top = child.getBottom() + lp.bottomMargin;
            c.drawRect(child.getLeft() - lp.leftMargin, top, child.getRight() + lp.rightMargin, top + size, paint);
        }
    }
}
