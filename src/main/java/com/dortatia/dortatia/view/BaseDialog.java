package com.dortatia.dortatia.view;

import android.app.Dialog;
import android.content.Context;

/**
 * Dialog in the given theme showing the given layout; callers find its views by id.
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context, int theme, int layoutRes) {
        super(context, theme);
        setContentView(layoutRes);
    }
}
