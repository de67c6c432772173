/*
 * Loads an image URL through Glide into an ImageView held only weakly, then passes the prepared
 * RequestBuilder to a caller's OnGlideLoadListener. The loader never calls into() itself, so the
 * listener has to finish the request. The constructor forces FIT_XY scaling. Each load first
 * checks that the view still exists. URLs matching the GIF pattern get a builder with a thumbnail
 * request attached, and other URLs get a plain builder.
 */
package com.dortatia.dortatia.widget.GlideControl;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.lang.ref.WeakReference;
import java.util.regex.Pattern;

public class GlideImageLoader {

    /**
     * Weak, so a detached view can still be collected; once it is, get() returns null and loads
     * stop.
     */
    private WeakReference<ImageView> mImageView;

    private boolean needCompress = true;

    /**
     * Compiled once and shared by every loader; find() matches an http URL on a fixed image host
     * whose path ends in .gif, even with text around it.
     */
    private static Pattern patternGifUrl = Pattern.compile("http://[0-9a-zA-Z]+?\\.qhimg\\.com.+\\.gif");


    public interface OnGlideLoadListener {
        void onLoad(RequestBuilder requestBuilder, ImageView imageView);
    }

    public GlideImageLoader(ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        mImageView = new WeakReference<ImageView>(imageView);
    }

    public boolean loadImage(String url, OnGlideLoadListener listener, boolean compress) {
        this.needCompress = compress;
        return loadImage(url, listener);
    }

    public boolean loadImage(String url, OnGlideLoadListener listener) {
        // Returns false only when the view is gone.
        if(mImageView == null || mImageView.get() == null) {
            return false;
        }
        // The no-op listener in loadImage(url) is never null, so this recursion ends after one
        // step.
        if(listener == null) {
            return loadImage(url);
        }
        RequestBuilder<Drawable> requestBuilder = null;
        if (isGifRequest(url)){
            requestBuilder = Glide.with(mImageView.get().getContext())
                    .load(url).thumbnail(Glide.with(mImageView.get().getContext()).load(url)); // 图片预览，避免空白界面
        }else {//非gif请求加载图片
            try {
                requestBuilder = Glide.with(mImageView.get().getContext())
                        .load(url);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        if(requestBuilder != null) {
            listener.onLoad(requestBuilder, mImageView.get());
        }
        // True means the view was present, not that a builder reached the listener.
        return true;
    }

    public boolean loadImage(String url) {
        return loadImage(url, new OnGlideLoadListener() {
            @Override
            public void onLoad(RequestBuilder requestBuilder, ImageView imageView) {
            }
        });
    }

    /**
     * judge request whether request a gif
     *
     * @param url the request url
     * @return true if the url matches a gif request
     */
    private boolean isGifRequest(String url) {
        try {
            // Any failure, such as a null url making matcher throw, counts as not a GIF.
            return patternGifUrl.matcher(url).find();
        } catch (Throwable e) {
        }
        return false;
    }

    /**
     * get the thumbnail url of gif
     *
     * @param url the gif url
     * @return the url with ".gif" replaced by ".webp"
     */
    private String getGifThumbnailUrl(String url) {
        // Replaces every ".gif", e.g. a/b.gif becomes a/b.webp.
        return url.replace("."+"gif","."+"webp");
    }

    /**
     * load property picture
     *
     * @param url the image url
     * @return whether the load was started
     */
    public boolean loadPropertyImage(String url) {
        return loadImage(url, new OnGlideLoadListener() {
            @Override
            public void onLoad(RequestBuilder requestBuilder, ImageView imageView) {
            }
        });
    }

}
