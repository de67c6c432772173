/*
 * Plays one video file: start puts the path into the "filepath" extra, initData hands it to the
 * VideoView and starts playback, and onPause pauses it when the screen goes to the background.
 */
package com.dortatia.dortatia.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Bind;

import com.gyf.barlibrary.ImmersionBar;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.base.BaseNewActivity;

/**
 * 视频预览: plays the local recording that PublishActivity is about to upload.
 */
public class PlaybackActivity extends BaseNewActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.video_view)
    VideoView video_view;

    public static void start(Context context, String filepath) {
        Intent intent = new Intent(context, PlaybackActivity.class);
        intent.putExtra("filepath", filepath);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.media_activity_playback;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Gives a white status bar with dark icons, and fitsSystemWindows keeps the content below
        // the bar.
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();
    }

    @Override
    protected void initView() {
        toolbar_title.setText(getResources().getString(R.string.media_preview));
        toolbar.setNavigationOnClickListener(view -> finish());
    }

    @Override
    protected void initData() {
        String path = getIntent().getStringExtra("filepath");
        // A missing or empty path leaves the player idle, with no path set.
        if (!TextUtils.isEmpty(path)) {
            video_view.setVideoPath(path);
            video_view.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        video_view.pause();
    }
}
