package com.dortatia.dortatia.widget;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Makes the loading dialogs of the entrust, house-finding and pay forms; the caller shows and
 * dismisses them.
 */
public class LoadingDialogHelper {

    private static LoadingDialogHelper instance;

    private LoadingDialogHelper() {
    }

    public static synchronized LoadingDialogHelper getInstance() {
        if (instance == null) {
            instance = new LoadingDialogHelper();
        }
        return instance;
    }

    /**
     * A new, not yet shown, non-cancelable spinner dialog with the given message.
     */
    public ProgressDialog createDialog(Context context, String message) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
