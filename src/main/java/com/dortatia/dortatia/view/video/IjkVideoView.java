package com.dortatia.dortatia.view.video;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Video view of the short-video screens, set up with a PlayerConfig.
 */
public class IjkVideoView extends com.dueeeke.videoplayer.player.IjkVideoView {

    private PlayerConfig playerConfig;

    public IjkVideoView(Context context) {
        super(context);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IjkVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Applies the settings; looping takes effect on the current video at once. */
    public void setPlayerConfig(PlayerConfig config) {
        this.playerConfig = config;
        setLooping(config != null && config.isLooping);
    }

    /** Keeps the position for the next start when the config asks to save progress. */
    @Override
    public void release() {
        long position = mCurrentPosition;
        super.release();
        if (playerConfig != null && playerConfig.savingProgress) {
            mCurrentPosition = position;
        }
    }
}
