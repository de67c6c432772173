/*
 * Pairs a VideoDescBean of three text fields with a list of VideoData entries. Both getters return
 * the fields as they are, so either is null when nothing set it.
 */
package com.dortatia.dortatia.model;

import java.util.List;

public class VideoBean {

    private VideoDescBean video_desc;
    private List<VideoData> video;

    public VideoDescBean getVideo_desc() {
        return video_desc;
    }

    public List<VideoData> getVideo() {
        return video;
    }

    public static class VideoDescBean {

        private String about;
        private String label;
        private String desc;

        public String getAbout() {
            return about;
        }

        public String getLabel() {
            return label;
        }

        public String getDesc() {
            return desc;
        }
    }
}
