package com.dortatia.dortatia.view;

import android.content.Context;

import com.dueeeke.videoplayer.controller.StandardVideoController;

/**
 * Controller of the video pages (cover, title, play button) for DefinitionVideoView.
 */
public class DefinitionController extends StandardVideoController {

    public DefinitionController(Context context) {
        super(context);
    }
}
