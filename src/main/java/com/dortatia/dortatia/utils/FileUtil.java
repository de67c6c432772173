package com.dortatia.dortatia.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.FileOutputStream;

import rx.Observable;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Files of the application.
 */
public class FileUtil {

    /**
     * Writes the picture as JPEG into the application's private file of that name
     * (Context.getFileStreamPath(fileName)) on a background thread; callback, when given, hears
     * the path once the file is written.
     */
    public static void saveBitmapToFileSystemAsync(final Context context, final Action1<String> callback,
                                                   final String fileName, final Bitmap bitmap) {
        Observable.fromCallable(() -> {
            FileOutputStream out = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
            } finally {
                out.close();
            }
            return context.getFileStreamPath(fileName).getAbsolutePath();
        }).subscribeOn(Schedulers.io())
                .subscribe(path -> {
                    if (callback != null) {
                        callback.call(path);
                    }
                }, Throwable::printStackTrace);
    }
}
