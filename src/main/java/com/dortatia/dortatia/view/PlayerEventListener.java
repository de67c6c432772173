package com.dortatia.dortatia.view;

/**
 * Playback callbacks. The what and extra codes of onInfo are plain integers with no meaning
 * defined here; read them as the raising player defines them.
 */
public interface PlayerEventListener {

    /**
     * Called when the end of a media source has been reached during playback.
     */
    void onCompletion();


    /**
     * Called to indicate an error.
     */
    void onError();


    /**
     * Called to indicate an information or a warning.
     *
     *  what the type of info or warning.
     *  extra an extra code, specific to the info.
     *
     */
    void onInfo(int what, int extra);


    /**
     * Called when the media file is ready for playback.
     */
    void onPrepared();


    /**
     * Called to indicate the video size.
     *
     * width  the width of the video
     * height  the height of the video
     */
    void onVideoSizeChanged(int width, int height);
}
