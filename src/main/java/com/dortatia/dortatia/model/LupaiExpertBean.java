/*
 * Describes one person profile with an id, name, icon, identity, description, an int follow state
 * and a list of images, each image with a URL and an int fav value; only the follow state can
 * change after loading.
 */
package com.dortatia.dortatia.model;

import java.util.List;

public class LupaiExpertBean {
    private String passport_id;
    private String name;
    private String icon;
    private String identity;
    private String description;
    /**
     * An int that reads 0 when never set.
     */
    private int is_attention;
    private List<ImgBean> img;

    public String getPassport_id() {
        return passport_id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getIdentity() {
        return identity;
    }

    public String getDescription() {
        return description;
    }

    public int getIs_attention() {
        return is_attention;
    }

    /**
     * Writes the follow state into this object only; nothing here passes the change on.
     */
    public void setIs_attention(int is_attention) {
        this.is_attention = is_attention;
    }

    public List<ImgBean> getImg() {
        return img;
    }

    /**
     * Neither this class nor its outer class is Serializable, unlike LupaiBean.
     */
    public static class ImgBean {
        private String url;
        private int fav;

        public String getUrl() {
            return url;
        }

        public int getFav() {
            return fav;
        }
    }
}
