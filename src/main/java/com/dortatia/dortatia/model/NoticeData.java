/*
 * Holds one notice as six read-only values: title, type, a red flag, body, time and image. No
 * setter or constructor writes them, so each keeps its Java default until written from outside
 * these methods.
 */
package com.dortatia.dortatia.model;

public class NoticeData {

    private String title;
    private String notice_type;
    private boolean is_red;
    private String content;
    private String time;
    private String img;

    public String getTitle() {
        return title;
    }

    public String getNotice_type() {
        return notice_type;
    }

    /**
     * Returns false when the flag was never written, since a boolean field defaults to false.
     */
    public boolean is_red() {
        return is_red;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public String getImg() {
        return img;
    }
}
