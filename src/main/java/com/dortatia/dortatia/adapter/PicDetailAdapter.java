/*
 * Pager of picture pages, each inflated from layout_photo_item around a zoomable PhotoView.
 * instantiateItem loads the picture URL and wires a button that reloads a resized copy of the same
 * image. When the picture has a video, the page hides that button and instead shows a play icon
 * that opens PlayVideoActivity with the video URL. The inflated view is both added to the
 * container and returned as the page key, so isViewFromObject compares by identity and destroyItem
 * removes that same view.
 */
package com.dortatia.dortatia.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.home.PlayVideoActivity;
import com.dortatia.dortatia.model.DetailContentData;

import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class PicDetailAdapter extends PagerAdapter {

    private List<DetailContentData.PicsBean.PicBean> pics;

    private Context mContext;

    public PicDetailAdapter(List<DetailContentData.PicsBean.PicBean> pics, Context context) {
        this.pics = pics;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // The page count follows the list passed to the constructor, so the list must be non-null,
        // and later changes to it need notifyDataSetChanged.
        return pics.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int picPosition) {
        View view = View.inflate(mContext, R.layout.layout_photo_item, null);
        final ImageView playVideo = view.findViewById(R.id.play_video);
        final Button viewPicture = view.findViewById(R.id.view_picture);
        final PhotoView img = view.findViewById(R.id.img);
        final ProgressBar progressBar = view.findViewById(R.id.play_progress);

        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.loading_nopic)
                .error(R.drawable.loading_nopic);
        Glide.with(mContext).load(pics.get(picPosition).getUrl()).apply(options).into(img);

        viewPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressBar.setVisibility(View.VISIBLE);
                img.getDrawable();
                // Drops everything from the first '?' onward and appends a fixed resize query; for
                // example "a.jpg?x=1" becomes "a.jpg?imageView2/2/w/750".
                Glide.with(mContext).load(pics.get(picPosition).getUrl().split("[?]")[0] + "?imageView2/2/w/750").into(img);
                // The progress bar is hidden after a fixed 1000 ms whether or not the load has
                // finished. The button itself stays invisible for the life of the page.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setVisibility(View.GONE);
                    }
                }, 1000);
                viewPicture.setVisibility(View.INVISIBLE);
            }
        });

        // Pages that have a video never offer the view_picture button, so only still pictures can
        // be reloaded.
        if (TextUtils.isEmpty(pics.get(picPosition).getVideo())) {
            playVideo.setVisibility(View.GONE);
        } else {
            viewPicture.setVisibility(View.INVISIBLE);
            playVideo.setVisibility(View.VISIBLE);
            playVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //播放此视频
                    Intent intent = new Intent(mContext, PlayVideoActivity.class);
                    // picPosition is final and captured by the listener, so each page's click
                    // opens its own item's video.
                    intent.putExtra("url", pics.get(picPosition).getVideo());
                    mContext.startActivity(intent);
                }
            });
        }

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

}
