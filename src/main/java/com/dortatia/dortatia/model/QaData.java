/*
 * Groups entries under a title, icon and url; each DataBean row has its own type, button text,
 * title, content and url, so a row's link can differ from the group's.
 */
package com.dortatia.dortatia.model;

import java.util.List;

public class QaData {

    private String title;
    private String icon;
    private String url;
    private List<DataBean> data;

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getUrl() {
        return url;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * type is a String; nothing here limits it to particular values or ties whether button is
         * set to it.
         */
        private String type;
        private String button;
        private String title;
        private String content;
        private String url;

        public String getType() {
            return type;
        }

        public String getButton() {
            return button;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getUrl() {
            return url;
        }
    }
}
