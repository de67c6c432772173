package com.dortatia.dortatia.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * Dialog made from a layout: the Builder records texts, click listeners and visibility for view
 * ids of that layout (in any order, before or after the layout is named) and applies them when
 * show() builds the dialog.
 */
public class AlertDialog extends Dialog {

    private AlertDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private int layoutRes;
        private boolean fullWidth;
        private final SparseArray<CharSequence> texts = new SparseArray<>();
        private final SparseArray<View.OnClickListener> listeners = new SparseArray<>();
        private final SparseBooleanArray visibles = new SparseBooleanArray();

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The layout that the dialog shows.
         */
        public Builder setContentView(int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        /**
         * Text of the TextView (or Button) with the given id.
         */
        public Builder setText(int viewId, CharSequence text) {
            texts.put(viewId, text);
            return this;
        }

        public Builder setOnClickLisenter(int viewId, View.OnClickListener listener) {
            listeners.put(viewId, listener);
            return this;
        }

        /**
         * Shows (true) or removes (false) the view with the given id.
         */
        public Builder setVisible(int viewId, boolean visible) {
            visibles.put(viewId, visible);
            return this;
        }

        /**
         * The dialog spans the screen width.
         */
        public Builder setFullWidth() {
            this.fullWidth = true;
            return this;
        }

        /**
         * Builds the dialog from the recorded settings and shows it.
         */
        public AlertDialog show() {
            AlertDialog dialog = new AlertDialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View content = LayoutInflater.from(context).inflate(layoutRes, null);
            for (int i = 0; i < texts.size(); i++) {
                View v = content.findViewById(texts.keyAt(i));
                if (v instanceof TextView) {
                    ((TextView) v).setText(texts.valueAt(i));
                }
            }
            for (int i = 0; i < listeners.size(); i++) {
                View v = content.findViewById(listeners.keyAt(i));
                if (v != null) {
                    v.setOnClickListener(listeners.valueAt(i));
                }
            }
            for (int i = 0; i < visibles.size(); i++) {
                View v = content.findViewById(visibles.keyAt(i));
                if (v != null) {
                    v.setVisibility(visibles.valueAt(i) ? View.VISIBLE : View.GONE);
                }
            }
            dialog.setContentView(content);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                if (fullWidth) {
                    WindowManager.LayoutParams lp = window.getAttributes();
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    window.setAttributes(lp);
                }
            }
            dialog.show();
            return dialog;
        }
    }
}
