// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit): the shared progress dialog.
package com.netease.nim.uikit.common.ui.dialog;

import android.app.ProgressDialog;
import android.content.Context;

public class DialogMaker {
    private static ProgressDialog progressDialog;

    /**
     * Returns a plain platform ProgressDialog; the UIKit returns its own EasyProgressDialog.
     */
    public static ProgressDialog showProgressDialog(Context context, String message) {
        dismissProgressDialog();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        progressDialog.show();
        return progressDialog;
    }

    public static void dismissProgressDialog() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                try {
                    progressDialog.dismiss();
                } catch (RuntimeException e) {
                    // the window is already gone
                }
            }
            progressDialog = null;
        }
    }
}
