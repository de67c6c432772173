/*
 * Pairs one VideoData under video with a list of VideoData under video_recommand. Both are null
 * until set, and the accessors store and return the same references without copying.
 */
package com.dortatia.dortatia.model;

import java.util.List;

public class VideoMigrateData {


    private VideoData video;
    private List<VideoData> video_recommand;

    public VideoData getVideo() {
        return video;
    }

    public void setVideo(VideoData video) {
        this.video = video;
    }

    public List<VideoData> getVideo_recommand() {
        return video_recommand;
    }

    public void setVideo_recommand(List<VideoData> video_recommand) {
        this.video_recommand = video_recommand;
    }
}
