/*
 * Has no fields of its own and only hosts PassportsBean, whose JSON key img is read into imgX
 * through Gson's SerializedName.
 */
package com.dortatia.dortatia.model;

import com.google.gson.annotations.SerializedName;

public class NewsData {

    public static class PassportsBean {

        /**
         * Renaming imgX keeps the mapping; changing the annotation value breaks it.
         */
        @SerializedName("img")
        private String imgX;
        private String url;

        public String getImgX() {
            return imgX;
        }

        public String getUrl() {
            return url;
        }
    }
}
