/*
 * Turns a picture loaded by Glide into a centre-cropped bitmap with rounded corners, drawn into a
 * bitmap taken from Glide's pool. transform crops first, so the corners are cut from the final
 * frame. It then hands the crop to roundCorners, which other code can call directly to round only
 * the top. equals, hashCode and updateDiskCacheKey all depend on ID and radius, so instances with
 * the same radius share cache entries and instances with different radii do not.
 */
package com.dortatia.dortatia.utils.transform;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation: centre-crops the picture to the target size, then rounds all four
 * corners with the given radius in pixels.
 */
public class CenterCropRoundCornerTransform extends BitmapTransformation {

    private static final String ID = "com.dortatia.dortatia.utils.transform.CenterCropRoundCornerTransform";

    private final int radius;

    public CenterCropRoundCornerTransform(int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return roundCorners(pool, cropped, radius, false);
    }

    /**
     * Copies the source into a new bitmap with rounded corners (all four, or only the top two).
     */
    public static Bitmap roundCorners(BitmapPool pool, Bitmap source, float radius, boolean topOnly) {
        int width = source.getWidth();
        int height = source.getHeight();
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // Needed so the areas outside the rounded rectangle stay transparent rather than showing
        // as opaque pixels.
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shader maps the source pixels one to one from the origin, and the result has the
        // same size, so nothing is scaled.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        if (topOnly) {
            // Paints the lower half again as a plain rectangle, which squares off the bottom
            // corners; with height 200 it covers y 100 to 200, which hides the bottom rounding for
            // any radius up to 100.
            canvas.drawRect(new RectF(0, height / 2f, width, height), paint);
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CenterCropRoundCornerTransform && ((CenterCropRoundCornerTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius * 31;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The radius is appended as text, so radius 8 feeds ID followed by "8" into the digest.
        messageDigest.update((ID + radius).getBytes(Charset.forName("UTF-8")));
    }
}
