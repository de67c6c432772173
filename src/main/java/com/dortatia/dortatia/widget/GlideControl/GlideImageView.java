/*
 * An ImageView that owns a GlideImageLoader bound to itself. Callers load a URL either through the
 * loader's listener path or through a direct Glide call that shows a placeholder.
 */
package com.dortatia.dortatia.widget.GlideControl;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dortatia.dortatia.R;

public class GlideImageView extends ImageView {

    private GlideImageLoader mLoader;
    private Context mContext;

    public GlideImageView(Context context) {
        super(context);
        this.mContext = context;
        mLoader = new GlideImageLoader(this);
    }


    public GlideImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        // super applies the XML attributes first, and then the loader's constructor resets
        // scaleType to FIT_XY, overriding any value set in XML.
        mLoader = new GlideImageLoader(this);
    }


    public boolean loadImage(String url, GlideImageLoader.OnGlideLoadListener listener) {
        return mLoader.loadImage(url, listener);
    }


    public boolean loadImageOriginalSize(String url, GlideImageLoader.OnGlideLoadListener listener) {
        // Same listener path, but the loader's needCompress is first set to false.
        return mLoader.loadImage(url, listener, false);
    }

    public boolean loadImage(String url) {
        // Bypasses the loader and starts the request at once, showing loading_nopic while loading
        // and on error; always returns false.
        Glide.with(mContext).load(url).apply(new RequestOptions().placeholder(R.drawable.loading_nopic).error(R.drawable.loading_nopic)).into(this);
        return false;
    }

    public boolean loadTransformedImage(String url, GlideImageLoader.OnGlideLoadListener listener) {
        // Same path as loadImage(url, listener): the listener adds its transformation and calls into().
        return mLoader.loadImage(url, listener);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

    }
}
