package com.dortatia.dortatia;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Lists laid out as on a phone's screen: every row binds, as when the user scrolls to the end. */
public final class Rows {
    private Rows() {
    }

    /** Scrolls the list through to its last row, laying it out at phone size with the looper idle between. */
    public static RecyclerView bindAll(View list) {
        RecyclerView rows = (RecyclerView) list;
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            rows.scrollToPosition(i);
            layOut(rows);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return rows;
    }

    /** Row i, scrolled to and bound. */
    public static View row(RecyclerView rows, int i) {
        bindAll(rows);
        rows.scrollToPosition(i);
        layOut(rows);
        return rows.findViewHolderForAdapterPosition(i).itemView;
    }

    /** Lays the list out in a phone's screen (1080 x 1920 px). */
    private static void layOut(RecyclerView rows) {
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
    }
}
