package com.dortatia.dortatia.utils.share;

import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Pictures kept for sharing, in the application's image folder on external storage
 * (Constants.APP_ROOT_PATH + Constants.SD_IMAGE_PATH).
 */
public class ImageToSdcard {

    private static File getImageDir() {
        return new File(Constants.APP_ROOT_PATH + Constants.SD_IMAGE_PATH);
    }

    /**
     * Writes the bytes under the name, replacing an older file of that name.
     */
    public static void saveFile(String fileName, byte[] data) throws IOException {
        File dir = getImageDir();
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        FileOutputStream out = new FileOutputStream(new File(dir, fileName));
        try {
            out.write(data);
        } finally {
            out.close();
        }
    }

    /**
     * The path of the saved picture of that name, or null when there is none.
     */
    public static String getFilePath(String fileName) {
        File file = new File(getImageDir(), fileName);
        return file.exists() ? file.getAbsolutePath() : null;
    }

    /**
     * The saved copy of the picture at the address (kept under the address's last part), or the
     * address itself when no copy was saved.
     */
    public static String getPathByUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        String name = url.substring(url.lastIndexOf('/') + 1);
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        String path = TextUtils.isEmpty(name) ? null : getFilePath(name);
        return path != null ? path : url;
    }
}
