// Stand-in for DKPlayer 2.x (com.dueeeke.videoplayer.listener): events a player reports to its video view.
package com.dueeeke.videoplayer.listener;

public interface PlayerEventListener {
    void onError();

    void onCompletion();

    void onInfo(int what, int extra);

    void onPrepared();

    void onVideoSizeChanged(int width, int height);
}
