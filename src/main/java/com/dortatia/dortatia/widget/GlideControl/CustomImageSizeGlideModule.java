/*
 * Configures Glide's defaults and lets it load images whose url depends on the size of the target
 * view. applyOptions sets ARGB_8888 as the preferred decode format and a disk cache in internal
 * storage. registerComponents routes every SizedUrlProvider model to SizedImageUrlLoader, which
 * receives the target width and height, asks the model for a matching url, and passes that url to
 * Glide's own GlideUrl loader to fetch the stream.
 */
package com.dortatia.dortatia.widget.GlideControl;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader;
import com.bumptech.glide.module.GlideModule;
import com.bumptech.glide.request.RequestOptions;
import com.dortatia.dortatia.utils.ImageOptiUrl;

import java.io.InputStream;

/**
 * Glide module that respects the requested image size for urls in ImageOptiUrl format.
 */
public class CustomImageSizeGlideModule implements GlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        builder.setDefaultRequestOptions(new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888));
        // The size is in bytes: 500 * 1024 * 1024 = 524,288,000, kept in the app's internal cache
        // directory.
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, 500 * 1024 * 1024));

    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // Load SizedUrlProvider models through a loader that asks them for a url matching the target size
        registry.append(SizedUrlProvider.class, InputStream.class, new SizedImageUrlLoaderFactory());
    }

    /**
     * Width and height are the pixel size Glide resolved for the target of the load.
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

    /**
     * Glide calls getUrl with the target size on each load, and the returned string is fetched by
     * the concrete GlideUrl loader passed in.
     */
    public static class SizedImageUrlLoader extends BaseGlideUrlLoader<SizedUrlProvider> {

        public SizedImageUrlLoader(ModelLoader<GlideUrl, InputStream> concreteLoader) {
            super(concreteLoader);
        }

        /**
         * getUrl only forwards here, so a subclass can override this to change which url is
         * picked.
         */
        protected String resolveUrl(SizedUrlProvider model, int width, int height) {
            return model.getUrl(width, height);
        }

        @Override
        protected String getUrl(SizedUrlProvider model, int width, int height, Options options) {
            return resolveUrl(model, width, height);
        }

        @Override
        public boolean handles(SizedUrlProvider model) {
            // Every SizedUrlProvider is accepted, and no model is filtered out here.
            return true;
        }
    }

    private static class SizedImageUrlLoaderFactory implements ModelLoaderFactory<SizedUrlProvider, InputStream> {

        @Override
        public ModelLoader<SizedUrlProvider, InputStream> build(MultiModelLoaderFactory multiFactory) {
            // The url each model gives is fetched by the loader Glide has for plain GlideUrls.
            return new SizedImageUrlLoader(multiFactory.build(GlideUrl.class, InputStream.class));
        }

        @Override
        public void teardown() {
            //Leave blank
        }
    }

}
