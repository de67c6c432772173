/*
 * Loads an image into an ImageView with Glide. Each static method builds its own request from the
 * given context, so the load follows that context's lifecycle, and no state is shared between
 * calls. Most methods set the same placeholder and error drawable, then add one shape
 * transformation: plain, rounded on every corner, center-cropped and rounded, rounded on the top
 * only, or circular. The path parameter is passed straight to Glide's load.
 */
package com.dortatia.dortatia.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.utils.transform.CenterCropRoundCornerTransform;
import com.dortatia.dortatia.view.CenterCropTopRoundCornerTransform;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class GlideUtils {
    //加载普通图片
    public static void loadImg(Context context, ImageView imgView, String path) {
        RequestOptions options = new RequestOptions().placeholder(R.drawable.loading_nopic).error(R.drawable.loading_nopic);
        Glide.with(context).load(path).apply(options).into(imgView);
    }
    public static void loadRoundCornerImg(Context context, ImageView imgView, Object path, int cornerRadius) {
        RequestOptions options = new RequestOptions().placeholder(R.drawable.loading_nopic).error(R.drawable.loading_nopic);
        // The radius is given in dp and converted with DisplayUtil.dip2px, so 8 becomes 8 times
        // the screen density in pixels. The margin of 0 draws the rounding at the bitmap edge, and
        // skipMemoryCacheOf(false) leaves the memory cache on.
        Glide.with(context).load(path).apply(options).apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(DisplayUtil.dip2px(cornerRadius), 0, RoundedCornersTransformation.CornerType.ALL))).apply(RequestOptions.skipMemoryCacheOf(false)).into(imgView);
    }
    public static void loadRoundCornerCenterCropImg(Context context, ImageView imgView, Object path, int cornerRadius) {
        RequestOptions options = new RequestOptions().placeholder(R.drawable.loading_nopic).error(R.drawable.loading_nopic);
        // The radius goes to CenterCropRoundCornerTransform without conversion, unlike
        // loadRoundCornerImg, so its unit depends on that class.
        Glide.with(context).load(path).apply(options).apply(new RequestOptions().transform(new CenterCropRoundCornerTransform(cornerRadius))).into(imgView);
    }

    //加载圆角图片显示顶部裁剪显示
    public static void loadTopCircleImg(Context context, ImageView imgView, String path) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.loading_nopic)
                .error(R.drawable.loading_nopic);
        Glide.with(context).load(path)
                .apply(options)
                .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(DisplayUtil.dip2px(7.0F), 0, RoundedCornersTransformation.CornerType.TOP)))
                .into(imgView);
    }
    //加载圆角图片显示顶部裁剪显示
    public static void loadTopCenterCircleImg(Context context, ImageView imgView, String path) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.loading_nopic)
                .error(R.drawable.loading_nopic);
        Glide.with(context).load(path)
                .apply(options)
                .apply(RequestOptions.bitmapTransform(new CenterCropTopRoundCornerTransform(10)))
                .into(imgView);
    }
    //加载圆形图片
    public static void loadCircleImg(Context context, ImageView imgView, String path) {
        // The placeholder and error image are comment_userimg rather than loading_nopic, so a
        // missing avatar shows that drawable, also cropped to a circle.
        RequestOptions options = new RequestOptions().placeholder(R.drawable.comment_userimg).error(R.drawable.comment_userimg);
        Glide.with(context).load(path).apply(options).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(imgView);
    }
    public static void loadTopCenterVideoCircleImg(Context context, ImageView imgView, String path) {
        // Unlike loadTopCenterCircleImg, no placeholder or error drawable is set here; only the
        // top-rounding transform is applied.
        Glide.with(context).load(path)
                .apply(RequestOptions.bitmapTransform(new CenterCropTopRoundCornerTransform(10)))
                .into(imgView);
    }
}
