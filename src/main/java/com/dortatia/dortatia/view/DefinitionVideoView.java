package com.dortatia.dortatia.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dueeeke.videoplayer.player.IjkVideoView;

import java.util.LinkedHashMap;

/**
 * Video view fed with the video's addresses per definition (label to url, in order); it plays
 * the first one.
 */
public class DefinitionVideoView extends IjkVideoView {

    private LinkedHashMap<String, String> definitionVideos;

    public DefinitionVideoView(Context context) {
        super(context);
    }

    public DefinitionVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DefinitionVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDefinitionVideos(LinkedHashMap<String, String> videos) {
        this.definitionVideos = videos;
        if (videos != null && !videos.isEmpty()) {
            setUrl(videos.values().iterator().next());
        }
    }
}
