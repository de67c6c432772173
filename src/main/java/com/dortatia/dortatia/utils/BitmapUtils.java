package com.dortatia.dortatia.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/**
 * Scaling and compressing pictures before they are uploaded.
 */
public class BitmapUtils {

    /** Pictures are compressed until they fit in this many kilobytes. */
    private static final int MAX_IMAGE_KB = 200;
    /** Video covers are smaller. */
    private static final int MAX_VIDEO_IMAGE_KB = 100;

    /**
     * Decodes the file at a reduced size: the picture is halved until its shorter side would go
     * below minSide pixels.
     */
    public static Bitmap createThumbnail(String filePath, int minSide) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int shorter = Math.min(options.outWidth, options.outHeight);
        int sample = 1;
        while (shorter / (sample * 2) >= minSide) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * Lowers the JPEG quality until the picture fits in 200 KB.
     */
    public static Bitmap compressImage(Bitmap image) {
        return compress(image, MAX_IMAGE_KB);
    }

    public static Bitmap compressVideoImage(Bitmap image) {
        return compress(image, MAX_VIDEO_IMAGE_KB);
    }

    /**
     * The picture as JPEG bytes at full quality.
     */
    public static byte[] convertIconToByte(Bitmap bitmap) {
        return toJpeg(bitmap, 100);
    }

    public static byte[] convertVideoIconToByte(Bitmap bitmap) {
        return toJpeg(bitmap, 100);
    }

    private static Bitmap compress(Bitmap image, int maxKb) {
        int quality = 100;
        byte[] bytes = toJpeg(image, quality);
        while (bytes.length / 1024 > maxKb && quality > 10) {
            quality -= 10;
            bytes = toJpeg(image, quality);
        }
        return BitmapFactory.decodeStream(new ByteArrayInputStream(bytes));
    }

    private static byte[] toJpeg(Bitmap bitmap, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return out.toByteArray();
    }
}
