// Stand-in for PLDroid ShortVideo (com.qiniu.pili.droid.shortvideo.PLShortVideoUploader): uploads the video file through the Qiniu UploadManager (stand-in) and reports progress and result.
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import org.json.JSONObject;

import java.io.File;

public class PLShortVideoUploader {
    private final Context context;
    private final PLUploadSetting setting;
    private PLUploadProgressListener progressListener;
    private PLUploadResultListener resultListener;

    public PLShortVideoUploader(Context context, PLUploadSetting setting) {
        this.context = context;
        this.setting = setting;
    }

    public void setUploadProgressListener(PLUploadProgressListener listener) {
        this.progressListener = listener;
    }

    public void setUploadResultListener(PLUploadResultListener listener) {
        this.resultListener = listener;
    }

    public void startUpload(final String filePath, String key, String token) {
        if (filePath == null || !new File(filePath).isFile()) {
            if (resultListener != null) {
                resultListener.onUploadVideoFailed(ResponseInfo.InvalidFile, "file not found: " + filePath);
            }
            return;
        }
        if (progressListener != null) {
            progressListener.onUploadProgress(filePath, 0);
        }
        new UploadManager().put(filePath, key, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                if (info.isOK()) {
                    if (progressListener != null) {
                        progressListener.onUploadProgress(filePath, 1.0);
                    }
                    if (resultListener != null) {
                        resultListener.onUploadVideoSuccess(response);
                    }
                } else if (resultListener != null) {
                    resultListener.onUploadVideoFailed(info.statusCode, info.error);
                }
            }
        }, null);
    }
}
