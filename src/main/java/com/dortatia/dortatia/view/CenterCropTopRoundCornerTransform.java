/*
 * Crops first with Glide's centerCrop so the output fills outWidth by outHeight. It then hands the
 * cropped bitmap, the radius and the flag true to CenterCropRoundCornerTransform.roundCorners.
 */
package com.dortatia.dortatia.view;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.dortatia.dortatia.utils.transform.CenterCropRoundCornerTransform;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation: centre-crops the picture to the target size, then rounds its two top
 * corners with the given radius in pixels (cards whose lower part is text).
 */
public class CenterCropTopRoundCornerTransform extends BitmapTransformation {

    /**
     * ID is combined with the radius in both hashCode and the disk cache key, so each radius gets
     * its own cache entries.
     */
    private static final String ID = "com.dortatia.dortatia.view.CenterCropTopRoundCornerTransform";

    private final int radius;

    public CenterCropTopRoundCornerTransform(int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return CenterCropRoundCornerTransform.roundCorners(pool, cropped, radius, true);
    }

    @Override
    public boolean equals(Object o) {
        // Equality depends only on the radius, matching hashCode, so two instances with the same
        // radius share Glide cache hits.
        return o instanceof CenterCropTopRoundCornerTransform && ((CenterCropTopRoundCornerTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius * 31;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // For radius 12 the digest gets the bytes of ID followed by "12". A fixed UTF-8 charset
        // keeps the key independent of the device's default charset.
        messageDigest.update((ID + radius).getBytes(Charset.forName("UTF-8")));
    }
}
