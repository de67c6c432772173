package com.dortatia.dortatia.utils;

import android.text.TextUtils;

/**
 * Addresses of server images scaled to the size they are shown at. The images are kept on
 * Qiniu, whose imageView2 processing crops an image to the width and height asked for.
 */
public class ImageOptiUrl {

    /**
     * A web address without a query of its own gets the scale-and-crop suffix; any other address
     * (local files, addresses already processed) is returned as it is.
     */
    public static String get(String url, int width, int height) {
        if (TextUtils.isEmpty(url) || !url.startsWith("http") || url.contains("?")
                || width <= 0 || height <= 0) {
            return url;
        }
        return url + "?imageView2/1/w/" + width + "/h/" + height;
    }
}
