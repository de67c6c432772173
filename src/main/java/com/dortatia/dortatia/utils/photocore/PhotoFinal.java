package com.dortatia.dortatia.utils.photocore;

import android.content.Intent;

import com.dortatia.dortatia.model.PhotoInfo;

import java.util.List;

/**
 * Picking pictures from the device's gallery: init(config), then openMuti(config, callback,
 * held) opens the picker (PhotoSelectActivity); the chosen pictures come back to
 * onHanlderSuccess with REQUEST_CODE_MUTI.
 */
public class PhotoFinal {

    /** The request code the callback hears. */
    public static final int REQUEST_CODE_MUTI = 1001;

    private static FunctionConfig sFunctionConfig;
    private static OnHanlderResultCallback sCallback;

    public static void init(FunctionConfig config) {
        sFunctionConfig = config;
    }

    public static FunctionConfig getFunctionConfig() {
        return sFunctionConfig;
    }

    /**
     * held is how many pictures the screen has already; together with the pick they may not pass
     * the config's maximum. A single-picture config always allows one (it replaces the old one).
     */
    public static void openMuti(FunctionConfig config, OnHanlderResultCallback callback, int held) {
        init(config);
        int limit = config.getMaxSize() - held;
        if (limit <= 0) {
            if (config.getMaxSize() == 1) {
                limit = 1;
            } else {
                if (callback != null) {
                    callback.onHanlderFailure(REQUEST_CODE_MUTI, "最多只能选择" + config.getMaxSize() + "张图片");
                }
                return;
            }
        }
        sCallback = callback;
        Intent intent = new Intent(config.getContext(), PhotoSelectActivity.class);
        intent.putExtra(PhotoSelectActivity.EXTRA_LIMIT, limit);
        config.getContext().startActivity(intent);
    }

    /**
     * Called by the picker when the user confirms.
     */
    static void deliver(List<PhotoInfo> photos) {
        OnHanlderResultCallback callback = sCallback;
        sCallback = null;
        if (callback == null) {
            return;
        }
        if (photos.isEmpty()) {
            callback.onHanlderFailure(REQUEST_CODE_MUTI, "没有选择图片");
        } else {
            callback.onHanlderSuccess(REQUEST_CODE_MUTI, photos);
        }
    }

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }
}
