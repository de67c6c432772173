// Stand-in for DKPlayer 2.x (com.dueeeke.videoplayer.listener): listener told of play-state and player-state changes.
package com.dueeeke.videoplayer.listener;

public interface OnVideoViewStateChangeListener {
    void onPlayerStateChanged(int playerState);

    void onPlayStateChanged(int playState);
}
