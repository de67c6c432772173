/*
 * Holds three lists: function and tool entries, which share the ToolBean shape of URL, name and
 * icon, and brands, each with an image and a URL.
 */
package com.dortatia.dortatia.model;

import java.util.List;

public class MoreData {

    /**
     * function and tool use the same type, so code written for one list also works on the other.
     */
    private List<ToolBean> function;
    private List<ToolBean> tool;
    private List<BrandsBean> brands;

    public List<ToolBean> getFunction() {
        return function;
    }

    public List<ToolBean> getTool() {
        return tool;
    }

    public List<BrandsBean> getBrands() {
        return brands;
    }

    /**
     * Every field is a String with a getter only.
     */
    public static class ToolBean {

        private String url;
        private String name;
        private String icon;

        public String getUrl() {
            return url;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }
    }

    /**
     * A brand pairs an image with a URL; each list stays null when unset.
     */
    public static class BrandsBean {

        private String img;
        private String url;

        public String getImg() {
            return img;
        }

        public String getUrl() {
            return url;
        }
    }
}
