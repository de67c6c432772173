package com.dortatia.dortatia.widget.GlideControl;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.b.b.f;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader;
import com.bumptech.glide.module.GlideModule;
import com.dortatia.dortatia.utils.ImageOptiUrl;

import java.io.InputStream;

/**
 * Glide module that respects the requested image size for urls in ImageOptiUrl format.
 */
public class CustomImageSizeGlideModule implements GlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // ARGB_8888 takes 4 bytes per pixel, twice RGB_565, and keeps alpha and full colour depth.
        builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
        // Size argument is 500 * 1024 * 1024 = 524,288,000 bytes, still below Integer.MAX_VALUE,
        // so the int product does not overflow.
        builder.setDiskCache(new f(context, 500 * 1024 * 1024));

    }

    @Override
    public void registerComponents(Context context, Glide glide) {
        // Load SizedUrlProvider models through a loader that asks them for a url matching the target size
        glide.register(SizedUrlProvider.class, InputStream.class, new SizedImageUrlLoaderFactory());
    }

    /**
     * Implementations get the target's width and height per load, so one model can give different
     * urls for different view sizes.
     */
    public interface SizedUrlProvider {
        public String getUrl(int width, int height);
    }

    //for normals imageurls
    public static class SizedImageUrl implements SizedUrlProvider {

        String url;

        public SizedImageUrl(String url) {
            this.url = url;
        }

        @Override
        public String getUrl(int width, int height) {
            return ImageOptiUrl.get(url, width, height);
        }
    }

    public static class SizedImageUrlLoader extends BaseGlideUrlLoader {

        public SizedImageUrlLoader(Context context) {
            super(context);
        }

        protected String resolveUrl(SizedUrlProvider model, int width, int height) {
            return model.getUrl(width, height);
        }

        @Override
        protected String getUrl(Object model, int width, int height) {
            // The cast holds because the factory is registered only for SizedUrlProvider models;
            // any other model type would throw ClassCastException.
            return resolveUrl((SizedUrlProvider) model, width, height);
        }
    }

    private static class SizedImageUrlLoaderFactory implements ModelLoaderFactory<SizedUrlProvider, InputStream> {

        @Override
        public ModelLoader<SizedUrlProvider, InputStream> build(Context context, GenericLoaderFactory multiFactory) {
            return new SizedImageUrlLoader(context);
        }

        @Override
        public void teardown() {
            //Leave blank
        }
    }

}
