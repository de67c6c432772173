// Stand-in for AllenVersionChecker v2 (com.allenliu.versionchecklib): shows the update dialog; its commit button downloads the APK (plain HTTP GET) into the app's files.
package com.allenliu.versionchecklib.v2.builder;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.View;

import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.allenliu.versionchecklib.v2.callback.ForceUpdateListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadBuilder {

    private static final String TAG = "AllenVersionChecker";

    private final UIData versionBundle;
    private boolean forceRedownload;
    private boolean showDownloadingDialog = true;
    private ForceUpdateListener forceUpdateListener;
    private CustomVersionDialogListener customVersionDialogListener;

    public DownloadBuilder(UIData versionBundle) {
        this.versionBundle = versionBundle;
    }

    /** true: download again even when the APK is already there. */
    public DownloadBuilder setForceRedownload(boolean forceRedownload) {
        this.forceRedownload = forceRedownload;
        return this;
    }

    /** Kept for the caller; this stand-in downloads quietly and shows no progress dialog either way. */
    public DownloadBuilder setShowDownloadingDialog(boolean showDownloadingDialog) {
        this.showDownloadingDialog = showDownloadingDialog;
        return this;
    }

    /** Makes the update forced: turning it down calls the listener. */
    public DownloadBuilder setForceUpdateListener(ForceUpdateListener forceUpdateListener) {
        this.forceUpdateListener = forceUpdateListener;
        return this;
    }

    public DownloadBuilder setCustomVersionDialogListener(CustomVersionDialogListener customVersionDialogListener) {
        this.customVersionDialogListener = customVersionDialogListener;
        return this;
    }

    /**
     * Shows the update dialog. Its view with id versionchecklib_version_dialog_commit starts the
     * download; versionchecklib_version_dialog_cancel closes it (or, when forced, tells the
     * force-update listener).
     */
    public void excuteMission(final Context context) {
        if (customVersionDialogListener == null) {
            // this stand-in has no dialog of its own: without the app's dialog there is nothing to show
            download(context);
            return;
        }
        final Dialog dialog = customVersionDialogListener.getCustomVersionDialog(context, versionBundle);
        if (dialog == null) {
            return;
        }
        View commit = find(context, dialog, "versionchecklib_version_dialog_commit");
        if (commit != null) {
            commit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (forceUpdateListener == null) {
                        dialog.dismiss();
                    }
                    download(context);
                }
            });
        }
        View cancel = find(context, dialog, "versionchecklib_version_dialog_cancel");
        if (cancel != null) {
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (forceUpdateListener != null) {
                        forceUpdateListener.onShouldForceUpdate();
                    }
                }
            });
        }
        dialog.show();
    }

    private static View find(Context context, Dialog dialog, String idName) {
        int id = context.getResources().getIdentifier(idName, "id", context.getPackageName());
        return id == 0 ? null : dialog.findViewById(id);
    }

    private void download(Context context) {
        final String url = versionBundle == null ? null : versionBundle.downloadUrl();
        if (url == null || url.isEmpty()) {
            return;
        }
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        String name = versionBundle.title() == null || versionBundle.title().isEmpty() ? "update" : versionBundle.title();
        final File apk = new File(new File(dir, "versionchecklib"), name + ".apk");
        if (apk.exists() && !forceRedownload) {
            Log.i(TAG, "already downloaded: " + apk);
            return;
        }
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    File parent = apk.getParentFile();
                    if (parent != null && !parent.exists() && !parent.mkdirs()) {
                        throw new IOException("cannot create " + parent);
                    }
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(15000);
                    connection.setReadTimeout(15000);
                    if (connection.getResponseCode() / 100 != 2) {
                        throw new IOException("HTTP " + connection.getResponseCode());
                    }
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                        }
                    }
                    // Once the file is written, this stub only logs it. The real library goes on
                    // to open the system installer for the downloaded APK.
                    Log.i(TAG, "downloaded " + url + " to " + apk);
                } catch (IOException | RuntimeException e) {
                    apk.delete();
                    Log.w(TAG, "download failed: " + url, e);
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }, "versionchecklib-download");
        thread.setDaemon(true);
        thread.start();
    }
}
