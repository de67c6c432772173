// Stand-in for DKPlayer 2.x (com.dueeeke.videoplayer.controller.BaseVideoController): controller layer over a video view; inflates getLayoutId() when it is not 0.
package com.dueeeke.videoplayer.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

public abstract class BaseVideoController extends FrameLayout {
    protected View mControllerView;
    protected MediaPlayerControl mMediaPlayer;
    protected boolean mShowing;
    protected int mCurrentPlayState;
    protected int mCurrentPlayerState;

    public BaseVideoController(Context context) {
        this(context, null);
    }

    public BaseVideoController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseVideoController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    protected abstract int getLayoutId();

    protected void initView() {
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            mControllerView = LayoutInflater.from(getContext()).inflate(layoutId, this);
        } else {
            mControllerView = this;
        }
    }

    public void setMediaPlayer(MediaPlayerControl mediaPlayer) {
        this.mMediaPlayer = mediaPlayer;
    }

    /** Called by the video view with its play state (IjkVideoView.STATE_*). */
    public void setPlayState(int playState) {
        mCurrentPlayState = playState;
    }

    /** Called by the video view with its player state (IjkVideoView.PLAYER_*). */
    public void setPlayerState(int playerState) {
        mCurrentPlayerState = playerState;
    }

    public void show() {
        mShowing = true;
    }

    public void hide() {
        mShowing = false;
    }

    public boolean isShowing() {
        return mShowing;
    }

    protected void doPauseResume() {
        if (mMediaPlayer == null) {
            return;
        }
        if (mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        } else {
            mMediaPlayer.start();
        }
    }

    /** True when the controller consumed the back press (it leaves full screen). */
    public boolean onBackPressed() {
        if (mMediaPlayer != null && mMediaPlayer.isFullScreen()) {
            mMediaPlayer.stopFullScreen();
            return true;
        }
        return false;
    }
}
