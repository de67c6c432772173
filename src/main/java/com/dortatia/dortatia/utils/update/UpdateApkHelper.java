/*
 * Shows an UpdateInfo's release notes in a system dialog and, when the user confirms, queues the
 * package download. The level passed to confirmUpdate decides whether the user can leave the
 * dialog. download checks the address, settles on a file name and hands the request to
 * DownloadManager, which carries on with the download outside the activity. Nothing here installs
 * the file.
 */
package com.dortatia.dortatia.utils.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.dortatia.dortatia.utils.ToastHelper;

/**
 * Offers the newer release to the user and downloads its package with the system's download
 * manager, which shows the progress and the finished file in the notifications.
 */
public class UpdateApkHelper {

    private final Activity mActivity;
    private final UpdateInfo mUpdateInfo;

    public UpdateApkHelper(Activity activity, UpdateInfo updateInfo) {
        mActivity = activity;
        mUpdateInfo = updateInfo;
    }

    /**
     * Level 1 may be put off; above 1 the dialog cannot be dismissed without updating.
     */
    public void confirmUpdate(int level) {
        // Levels 1 and below give an optional prompt; level 2 gives a dialog with no cancel and no
        // negative button.
        boolean forced = level > 1;
        StringBuilder message = new StringBuilder();
        if (mUpdateInfo.content != null) {
            // Lines are joined with no trailing newline: ["a", "b"] becomes "a\nb".
            for (String line : mUpdateInfo.content) {
                if (message.length() > 0) {
                    message.append('\n');
                }
                message.append(line);
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity)
                .setTitle("发现新版本 " + (mUpdateInfo.version_name == null ? "" : mUpdateInfo.version_name))
                .setMessage(message.toString())
                .setCancelable(!forced)
                .setPositiveButton("立即更新", (dialog, which) -> download());
        if (!forced) {
            builder.setNegativeButton("以后再说", (dialog, which) -> dialog.dismiss());
        }
        builder.show();
    }

    private void download() {
        if (TextUtils.isEmpty(mUpdateInfo.apk)) {
            ToastHelper.toast("下载地址无效");
            return;
        }
        // An empty name falls back to "update.apk", and "dortatia_2" becomes "dortatia_2.apk".
        String fileName = TextUtils.isEmpty(mUpdateInfo.apk_name) ? "update.apk" : mUpdateInfo.apk_name;
        if (!fileName.endsWith(".apk")) {
            fileName = fileName + ".apk";
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(mUpdateInfo.apk));
        request.setTitle(fileName);
        request.setMimeType("application/vnd.android.package-archive");
        // The notification stays visible while the file downloads and after it finishes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The file goes to the app's own external files directory, in its Downloads subfolder.
        request.setDestinationInExternalFilesDir(mActivity, Environment.DIRECTORY_DOWNLOADS, fileName);
        DownloadManager manager = (DownloadManager) mActivity.getSystemService(Context.DOWNLOAD_SERVICE);
        manager.enqueue(request);
        ToastHelper.toast("正在下载新版本");
    }
}
