/*
 * Sets up one IjkVideoView in initView with a URL, title, TikTokController, center-crop scaling
 * and a player config, then starts playback. The controller's click toggles between pause and
 * start based on the current play state. The activity lifecycle drives the player: onPause pauses,
 * onResume resumes and onDestroy releases it. Back presses go to the player first. initData does
 * nothing here.
 */
package com.dortatia.dortatia.activity;

import android.view.View;

import butterknife.Bind;

import com.dortatia.dortatia.R;
import com.dortatia.dortatia.base.BaseNewActivity;
import com.dortatia.dortatia.view.video.IjkVideoView;
import com.dortatia.dortatia.view.video.PlayerConfig;
import com.dortatia.dortatia.view.video.TikTokController;

/**
 * Plays one video in an IjkVideoView. Tapping the controller pauses it while the play state is
 * STATE_PLAYING and starts it otherwise.
 */
public class TestActivity extends BaseNewActivity {


    @Bind(R.id.player)
    IjkVideoView ijkVideoView;


    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {


        ijkVideoView.setUrl("https://media.example/master/20190319181921344735.mp4"); //设置视频地址
        ijkVideoView.setTitle("网易公开课-如何掌控你的自由时间");
        TikTokController controller = new TikTokController(this);
        // The controller is kept in a local so its click listener can be set below.
        ijkVideoView.setVideoController(controller); //设置控制器
        ijkVideoView.setScreenScale(IjkVideoView.SCREEN_SCALE_CENTER_CROP);
        ijkVideoView.start(); //开始播放，不调用则不自动播放


        // The builder enables progress saving and looping and disables audio focus. The config is
        // set after start has already been called.
        PlayerConfig playerConfig = new PlayerConfig.Builder()
                .savingProgress()
                .disableAudioFocus()
                .setLooping()
                .build();
        ijkVideoView.setPlayerConfig(playerConfig);

        controller.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any state other than STATE_PLAYING, such as paused, leads to start.
                if(ijkVideoView.getCurrentPlayState()== IjkVideoView.STATE_PLAYING){
                    ijkVideoView.pause();
                }else {

                    ijkVideoView.start();
                }

            }
        });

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
        // The null check covers a destroy that runs after the field has already been cleared.
        if (ijkVideoView != null) {
            ijkVideoView.release();
        }
    }

    @Override
    public void onBackPressed() {
        // The activity's default back handling runs only when the player's onBackPressed returns
        // false.
        if (!ijkVideoView.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test2;
    }



}
