package com.dortatia.dortatia.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * Text folded to 3 lines with a way to unfold it. After the text is laid out the callback is
 * told which case holds: onLoss when it fits in 3 lines (nothing to fold), else onExpand when
 * shown whole or onCollapse when folded; setChanged switches between whole and folded.
 */
public class ExpandTextView extends AppCompatTextView {

    public interface Callback {
        void onExpand();

        void onCollapse();

        void onLoss();
    }

    private static final int FOLDED_LINES = 3;

    private boolean expanded;
    private Callback callback;

    public ExpandTextView(Context context) {
        super(context);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setText(CharSequence text, boolean expanded, Callback callback) {
        this.expanded = expanded;
        this.callback = callback;
        setMaxLines(Integer.MAX_VALUE);
        setText(text);
        post(this::applyState);
    }

    /** True shows the whole text, false folds it to 3 lines. */
    public void setChanged(boolean expanded) {
        this.expanded = expanded;
        setMaxLines(Integer.MAX_VALUE);
        requestLayout();
        post(this::applyState);
    }

    private void applyState() {
        if (getLayout() == null) {
            return;
        }
        if (getLayout().getLineCount() <= FOLDED_LINES) {
            if (callback != null) {
                callback.onLoss();
            }
            return;
        }
        if (expanded) {
            setMaxLines(Integer.MAX_VALUE);
            if (callback != null) {
                callback.onExpand();
            }
        } else {
            setMaxLines(FOLDED_LINES);
            if (callback != null) {
                callback.onCollapse();
            }
        }
    }
}
