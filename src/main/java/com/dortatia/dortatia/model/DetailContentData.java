/*
 * Read-only gallery model nested three deep: a list of named PicsBean sections, each holding a
 * list of PicBean items. Each PicBean carries type, url and video strings together with area,
 * price and state strings and a tag list, all read only through getters.
 */
package com.dortatia.dortatia.model;

import java.util.List;

public class DetailContentData {
    private List<PicsBean> pics;

    public List<PicsBean> getPics() {
        return pics;
    }

    public static class PicsBean {
        private String name;
        private List<PicBean> pic;

        public String getName() {
            return name;
        }

        public List<PicBean> getPic() {
            return pic;
        }

        public static class PicBean {
            private String type;
            private String url;
            private String video;
            private String area;
            private String price;
            private String state;
            /**
             * getTag returns the stored list reference, so a caller that changes the list changes
             * this item.
             */
            private List<String> tag;

            public String getType() {
                return type;
            }

            public String getUrl() {
                return url;
            }

            public String getVideo() {
                return video;
            }

            public String getArea() {
                return area;
            }

            public String getPrice() {
                return price;
            }

            public String getState() {
                return state;
            }

            public List<String> getTag() {
                return tag;
            }
        }
    }
}
