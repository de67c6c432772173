// Stand-in for DKPlayer 2.x (com.dueeeke.videoplayer.controller.MediaPlayerControl): what a controller may ask of the video view.
package com.dueeeke.videoplayer.controller;

public interface MediaPlayerControl {
    void start();

    void pause();

    long getDuration();

    long getCurrentPosition();

    void seekTo(long pos);

    boolean isPlaying();

    void startFullScreen();

    void stopFullScreen();

    boolean isFullScreen();
}
