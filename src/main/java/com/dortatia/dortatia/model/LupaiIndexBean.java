/*
 * Bundles three lists for one index view: profile entries, recommended LupaiBean items, and type
 * entries that each pair a name with a type string.
 */
package com.dortatia.dortatia.model;

import java.util.List;

public class LupaiIndexBean {
    /**
     * Inside this class the simple name LupaiExpertBean means the nested class below, which
     * shadows the top-level class of the same name in this package. These entries therefore carry
     * only id, follow state, name and icon, with no description or images.
     */
    private List<LupaiExpertBean> lupai_expert;
    private List<LupaiBean> recommend;
    private List<LupaiTypeBean> lupai_type;

    public List<LupaiExpertBean> getLupai_expert() {
        return lupai_expert;
    }

    public List<LupaiBean> getRecommend() {
        return recommend;
    }

    public List<LupaiTypeBean> getLupai_type() {
        return lupai_type;
    }

    public static class LupaiExpertBean {
        private String passport_id;
        private int is_attention;
        private String name;
        private String icon;

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public String getPassport_id() {
            return passport_id;
        }

        public int getIs_attention() {
            return is_attention;
        }

        /**
         * Changes the follow state of this entry only; any top-level LupaiExpertBean instance is a
         * separate object and keeps its own value.
         */
        public void setIs_attention(int is_attention) {
            this.is_attention = is_attention;
        }
    }

    public static class LupaiTypeBean {
        private String name;
        private String type;

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }
    }
}
