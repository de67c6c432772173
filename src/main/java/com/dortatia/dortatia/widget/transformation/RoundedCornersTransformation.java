/*
 * Glide bitmap transformation that rounds a picture's corners with
 * TransformationUtils.roundedCorners at a pixel radius fixed at construction. equals, hashCode and
 * updateDiskCacheKey all depend on the radius. Glide therefore treats two instances with the same
 * radius as one transformation when it caches results.
 */
package com.dortatia.dortatia.widget.transformation;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation rounding all four corners of a picture by a radius given in dp.
 */
public class RoundedCornersTransformation extends BitmapTransformation {

    private static final String ID = "com.dortatia.dortatia.widget.transformation.RoundedCornersTransformation";

    private final int radius;

    public RoundedCornersTransformation(Context context, int radiusDp) {
        // Converts dp to pixels rounded to nearest: 8 dp at density 2.75 is 22.0, giving 22. 5 dp
        // at density 1.5 is 7.5 + 0.5, giving 8.
        this.radius = (int) (radiusDp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornersTransformation && ((RoundedCornersTransformation) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius * 31;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The disk cache key is the class id with the radius appended, so results for different
        // radii are cached apart.
        messageDigest.update((ID + radius).getBytes(Charset.forName("UTF-8")));
    }
}
