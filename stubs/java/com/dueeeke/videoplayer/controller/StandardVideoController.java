// Stand-in for DKPlayer 2.x (com.dueeeke.videoplayer.controller.StandardVideoController): thumbnail, title and a play/pause button, built in code.
package com.dueeeke.videoplayer.controller;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dueeeke.videoplayer.player.IjkVideoView;

public class StandardVideoController extends GestureVideoController {
    protected ImageView mThumb;
    protected TextView mTitle;
    protected TextView mPlayButton;

    public StandardVideoController(Context context) {
        super(context);
    }

    public StandardVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StandardVideoController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView() {
        super.initView();
        mThumb = new ImageView(getContext());
        mThumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mThumb, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mTitle = new TextView(getContext());
        mTitle.setTextColor(Color.WHITE);
        addView(mTitle, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        mPlayButton = new TextView(getContext());
        mPlayButton.setTextColor(Color.WHITE);
        mPlayButton.setTextSize(32);
        mPlayButton.setText("\u25B6");
        mPlayButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                doPauseResume();
            }
        });
        addView(mPlayButton, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public ImageView getThumb() {
        return mThumb;
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    /**
     * Preparing and buffering states leave the views unchanged here, whereas DKPlayer's controller
     * shows a loading indicator for them.
     */
    @Override
    public void setPlayState(int playState) {
        super.setPlayState(playState);
        switch (playState) {
            case IjkVideoView.STATE_IDLE:
                mThumb.setVisibility(VISIBLE);
                mPlayButton.setText("\u25B6");
                mPlayButton.setVisibility(VISIBLE);
                break;
            case IjkVideoView.STATE_PLAYING:
                mThumb.setVisibility(GONE);
                mPlayButton.setText("\u275A\u275A");
                mPlayButton.setVisibility(mShowing ? VISIBLE : GONE);
                break;
            case IjkVideoView.STATE_PAUSED:
            case IjkVideoView.STATE_PLAYBACK_COMPLETED:
            case IjkVideoView.STATE_ERROR:
                mPlayButton.setText("\u25B6");
                mPlayButton.setVisibility(VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Stays shown until the next tap, while DKPlayer's controller hides itself again after a
     * timeout.
     */
    @Override
    public void show() {
        super.show();
        mTitle.setVisibility(VISIBLE);
        mPlayButton.setVisibility(VISIBLE);
    }

    @Override
    public void hide() {
        super.hide();
        mTitle.setVisibility(GONE);
        if (mCurrentPlayState == IjkVideoView.STATE_PLAYING) {
            mPlayButton.setVisibility(GONE);
        }
    }
}
