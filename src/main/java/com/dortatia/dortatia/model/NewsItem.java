/*
 * Describes one article entry: id, title, type, author, channel name and id, view count, publish
 * time, content, two image lists, an optional author-media block and three per-user flags.
 * PassportMediaBean uses Gson's SerializedName to read the JSON key id into idX.
 */
package com.dortatia.dortatia.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewsItem {

    private String id;
    private PassportMediaBean passport_media;
    /**
     * Two image lists, imageUrl and pics, are both kept, and each is null when unset.
     */
    private List<String> imageUrl;
    private String title;
    private String article_type;
    private List<String> pics;
    private String lanmu_name;
    /**
     * has_attention and is_zan are ints that read 0 when unset, while is_fav is a boolean that
     * reads false.
     */
    private int has_attention;
    /**
     * The view count is a String, so it must be parsed before any comparison by size.
     */
    private String pv;
    private String lanmu_id;
    private String author;
    private String publish_at;
    private String content;
    private boolean is_fav;
    private int is_zan;

    public String getId() {
        return id;
    }

    public PassportMediaBean getPassport_media() {
        return passport_media;
    }

    public List<String> getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getArticle_type() {
        return article_type;
    }

    public List<String> getPics() {
        return pics;
    }

    public String getLanmu_name() {
        return lanmu_name;
    }

    public int getHas_attention() {
        return has_attention;
    }

    public String getPv() {
        return pv;
    }

    public String getLanmu_id() {
        return lanmu_id;
    }

    public String getAuthor() {
        return author;
    }

    public String getPublish_at() {
        return publish_at;
    }

    public String getContent() {
        return content;
    }

    /**
     * Named is_fav() rather than following the getIs_ pattern used for is_zan, so callers must use
     * this exact name.
     */
    public boolean is_fav() {
        return is_fav;
    }

    public int getIs_zan() {
        return is_zan;
    }

    public static class PassportMediaBean {

        /**
         * Gson reads the JSON key id into idX.
         */
        @SerializedName("id")
        private String idX;
        private String name;
        private String icon;
        private String introduction;

        public String getIdX() {
            return idX;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public String getIntroduction() {
            return introduction;
        }
    }
}
