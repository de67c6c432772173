/*
 * Serializable, read-only step of a flow: name, description, year and date strings, int state and
 * is_complete, document and tip text, and lists of ButtonBean actions and DocumentsBean groups.
 * Each DocumentsBean names a group and holds ResourceBean items with type, url and icon. Every
 * nested type is Serializable as well, because serializing a FlowBean also writes its lists and
 * the items in them.
 */
package com.dortatia.dortatia.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class FlowBean implements Serializable {
    private String name;
    private String description;
    private String year;
    private String date;
    /**
     * state and is_complete are ints that read 0 when unset, whereas is_document beside them is a
     * string, so the is_ fields are not tested the same way.
     */
    private int state;
    private int is_complete;
    private String is_document;
    private String operate_name;
    private String material;
    private String tip_title;
    private String tip_content;
    private List<ButtonBean> button;
    private List<DocumentsBean> documents;

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getYear() {
        return year;
    }

    public String getDate() {
        return date;
    }

    public int getState() {
        return state;
    }

    public int getIs_complete() {
        return is_complete;
    }

    public String getIs_document() {
        return is_document;
    }

    public String getOperate_name() {
        return operate_name;
    }

    public String getMaterial() {
        return material;
    }

    public String getTip_title() {
        return tip_title;
    }

    public String getTip_content() {
        return tip_content;
    }

    public List<ButtonBean> getButton() {
        return button;
    }

    public List<DocumentsBean> getDocuments() {
        return documents;
    }

    public static class ButtonBean implements Serializable {
        /**
         * type is the only int here and reads 0 when unset; url and the three id strings are set
         * independently, and any of them may be null.
         */
        private int type;
        private String name;
        private String url;
        private String flow_id;
        private String asset_id;
        private String booking_id;

        public int getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public String getFlow_id() {
            return flow_id;
        }

        public String getAsset_id() {
            return asset_id;
        }

        public String getBooking_id() {
            return booking_id;
        }
    }

    public static class DocumentsBean implements Serializable {
        /**
         * Gson fills nameX from the JSON key "name", so the Java field can be renamed freely, but
         * changing the annotation value breaks the mapping.
         */
        @SerializedName("name")
        private String nameX;
        private List<ResourceBean> resource;

        public String getNameX() {
            return nameX;
        }

        public List<ResourceBean> getResource() {
            return resource;
        }

        public static class ResourceBean implements Serializable {
            private String type;
            private String url;
            private String icon;

            public String getType() {
                return type;
            }

            public String getUrl() {
                return url;
            }

            public String getIcon() {
                return icon;
            }
        }
    }
}
