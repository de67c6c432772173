package com.dortatia.dortatia.view.video;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.dortatia.dortatia.R;
import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.player.IjkVideoView;

/**
 * Full-screen short-video controller: the cover picture until the video plays, and a play mark
 * while it is paused (the screen pauses / resumes on a tap of the whole controller).
 */
public class TikTokController extends BaseVideoController {

    private ImageView thumb;
    private ImageView play;

    public TikTokController(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_tiktok_controller;
    }

    @Override
    protected void initView() {
        super.initView();
        thumb = (ImageView) mControllerView.findViewById(R.id.tiktok_thumb);
        play = (ImageView) mControllerView.findViewById(R.id.tiktok_play);
    }

    /** The cover picture, shown until playback starts. */
    public ImageView getThumb() {
        return thumb;
    }

    /** The play mark, shown while the video is paused. */
    public View getPlay() {
        return play;
    }

    @Override
    public void setPlayState(int playState) {
        super.setPlayState(playState);
        switch (playState) {
            case IjkVideoView.STATE_IDLE:
            case IjkVideoView.STATE_PREPARING:
                thumb.setVisibility(VISIBLE);
                play.setVisibility(GONE);
                break;
            case IjkVideoView.STATE_PLAYING:
                thumb.setVisibility(GONE);
                play.setVisibility(GONE);
                break;
            case IjkVideoView.STATE_PAUSED:
                thumb.setVisibility(GONE);
                play.setVisibility(VISIBLE);
                break;
            default:
                break;
        }
    }
}
