/*
 * Room layouts grouped under one type string. Each RoomsBean carries pictures, price text, a
 * feature, two tag lists and a sale status. All values are strings or lists of them, and every
 * class has getters only, so an unset field stays null.
 */
package com.dortatia.dortatia.model;

import java.util.List;

public class AllLayoutData {
    private String type;
    private List<RoomsBean> rooms;

    public String getType() {
        return type;
    }

    public List<RoomsBean> getRooms() {
        return rooms;
    }

    public static class RoomsBean {
        private String id;
        private String name;
        private List<PicsBean> pics;
        private String price_rmb_show;
        private String feature;
        private List<String> tags;
        private List<String> tags_tenement;
        private String sale_status;
        /**
         * Sale status appears twice: sale_status is one string, while cn_sale_status is a list of
         * strings.
         */
        private List<String> cn_sale_status;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<PicsBean> getPics() {
            return pics;
        }

        public String getPrice_rmb_show() {
            return price_rmb_show;
        }

        public String getFeature() {
            return feature;
        }

        public List<String> getTags() {
            return tags;
        }

        public List<String> getTags_tenement() {
            return tags_tenement;
        }

        public String getSale_status() {
            return sale_status;
        }

        public List<String> getCn_sale_status() {
            return cn_sale_status;
        }

        /**
         * Each picture is wrapped in an object that holds only its img string.
         */
        public static class PicsBean {
            private String img;

            public String getImg() {
                return img;
            }
        }
    }
}
