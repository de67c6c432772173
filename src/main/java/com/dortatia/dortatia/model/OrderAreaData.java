/*
 * Two-level tree of names: the outer object has a name and a list of MItemsBean groups, and each
 * group has a name and a list of strings.
 */
package com.dortatia.dortatia.model;

import java.util.List;

public class OrderAreaData {

    private String mName;
    private List<MItemsBean> mItems;

    public String getMName() {
        return mName;
    }

    public void setMName(String mName) {
        this.mName = mName;
    }

    public List<MItemsBean> getMItems() {
        return mItems;
    }

    public void setMItems(List<MItemsBean> mItems) {
        this.mItems = mItems;
    }

    /**
     * It reuses the outer field names mName and mItems, but its mItems holds strings rather than
     * nested groups, so the tree stops at this level.
     */
    public static class MItemsBean {

        private String mName;
        private List<String> mItems;

        public String getMName() {
            return mName;
        }

        public void setMName(String mName) {
            this.mName = mName;
        }

        public List<String> getMItems() {
            return mItems;
        }

        public void setMItems(List<String> mItems) {
            this.mItems = mItems;
        }
    }
}
