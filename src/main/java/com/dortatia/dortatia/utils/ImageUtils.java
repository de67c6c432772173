package com.dortatia.dortatia.utils;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Pictures from the camera, from files, and as text.
 */
public class ImageUtils {

    /**
     * Where the last camera shot was asked to be written (see createImagePathUri).
     */
    public static Uri imageUriFromCamera;

    /**
     * Makes a new entry in the media store's pictures for the camera to write into, named by the
     * time, and returns its address.
     */
    public static Uri createImagePathUri(Context context) {
        String name = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        ContentValues values = new ContentValues(3);
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * The picture as PNG, Base64-encoded.
     */
    public static String bitmap2StrByBase64(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }

    /**
     * Decodes the picture file at the path; null when it cannot be read.
     */
    public static Bitmap getLoacalBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }
}
