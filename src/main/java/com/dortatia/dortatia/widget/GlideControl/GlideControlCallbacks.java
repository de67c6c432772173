package com.dortatia.dortatia.widget.GlideControl;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;

/**
 * Callbacks through which a caller finishes a GlideImageView load: it gets the prepared request
 * and the view, adds its own options and puts the picture into the view.
 */
public class GlideControlCallbacks {

    /** A load listener whose caller only adds a placeholder before loading into the view. */
    public interface PlaceholderConfigurer extends GlideImageLoader.OnGlideLoadListener {
        void applyPlaceholder(RequestBuilder<Drawable> request, ImageView imageView);

        @Override
        default void onLoad(RequestBuilder requestBuilder, ImageView imageView) {
            applyPlaceholder(requestBuilder, imageView);
        }
    }
}
