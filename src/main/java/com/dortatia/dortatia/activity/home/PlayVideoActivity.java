package com.dortatia.dortatia.activity.home;

import com.dueeeke.videoplayer.controller.StandardVideoController;
import com.dueeeke.videoplayer.player.IjkVideoView;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.base.BaseNewActivity;

/**
 * Plays one video full-page. The caller passes its address in the "url" extra; playback starts
 * at once and the controller's button pauses and resumes it.
 */
public class PlayVideoActivity extends BaseNewActivity {

    private IjkVideoView ijkVideoView;

    @Override
    protected int getLayoutId() {
        return R.layout.migrate_activity_play_video;
    }

    @Override
    protected void initView() {
        ijkVideoView = (IjkVideoView) findViewById(R.id.player);
        ijkVideoView.setUrl(getIntent().getStringExtra("url")); //设置视频地址
        ijkVideoView.setVideoController(new StandardVideoController(this)); //设置控制器
        ijkVideoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ijkVideoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ijkVideoView.resume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ijkVideoView.release();
    }

    @Override
    public void onBackPressed() {
        if (!ijkVideoView.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
