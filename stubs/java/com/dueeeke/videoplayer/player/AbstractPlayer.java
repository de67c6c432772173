// Stand-in for DKPlayer 2.x (com.dueeeke.videoplayer.player.AbstractPlayer): the player engine a video view drives.
package com.dueeeke.videoplayer.player;

import com.dueeeke.videoplayer.listener.PlayerEventListener;

/**
 * Unlike DKPlayer's AbstractPlayer, this declares no surface, display, volume or speed calls.
 */
public abstract class AbstractPlayer {
    protected PlayerEventListener mPlayerEventListener;

    public abstract void initPlayer();

    public abstract void setOptions();

    public abstract void setDataSource(String path);

    public abstract void prepareAsync();

    public abstract void start();

    public abstract void pause();

    public abstract void stop();

    public abstract void reset();

    public abstract boolean isPlaying();

    public abstract void seekTo(long time);

    public abstract void release();

    public abstract long getCurrentPosition();

    public abstract long getDuration();

    public abstract void setLooping(boolean isLooping);

    public void setPlayerEventListener(PlayerEventListener playerEventListener) {
        this.mPlayerEventListener = playerEventListener;
    }
}
