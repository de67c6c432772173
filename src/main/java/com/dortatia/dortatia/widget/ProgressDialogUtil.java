package com.dortatia.dortatia.widget;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Makes the spinning "please wait" dialogs shown while a request runs; the caller shows and
 * dismisses them.
 */
public class ProgressDialogUtil {

    private static ProgressDialogUtil instance;

    private ProgressDialogUtil() {
    }

    public static synchronized ProgressDialogUtil getInstance() {
        if (instance == null) {
            instance = new ProgressDialogUtil();
        }
        return instance;
    }

    /**
     * A new, not yet shown, non-cancelable spinner dialog with the given message.
     */
    public ProgressDialog progressDialog(Context context, String message) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
