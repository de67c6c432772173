/*
 * Describes an order's progress: a house item with title, room number, feature, image and price,
 * the building room and order ids, a current progress String and a ProgressBean that wraps a list
 * of FlowBean steps. UrlsBean carries three links (guide, tax, consultant) and WeMiniBean an id
 * with a path. Every part is read through getters only and is null when never written.
 */
package com.dortatia.dortatia.model;

import java.util.List;

public class OrderFlowData {

    private HouseItemBean house_item;
    private String building_room_id;
    private String order_id;
    /**
     * Kept as a String; nothing here checks that it names or indexes an entry in
     * progress.getFlow().
     */
    private String current_progress;
    private ProgressBean progress;
    private UrlsBean urls;
    private WeMiniBean we_mini;

    public HouseItemBean getHouse_item() {
        return house_item;
    }

    public String getBuilding_room_id() {
        return building_room_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getCurrent_progress() {
        return current_progress;
    }

    public ProgressBean getProgress() {
        return progress;
    }

    public UrlsBean getUrls() {
        return urls;
    }

    public WeMiniBean getWe_mini() {
        return we_mini;
    }

    public static class HouseItemBean {

        private String title;
        private String room_num;
        private String house_id;
        private String feature;
        private String img;
        /**
         * price is a String, so its format and any currency come as delivered; no numeric
         * conversion happens here.
         */
        private String price;

        public String getTitle() {
            return title;
        }

        public String getRoom_num() {
            return room_num;
        }

        public String getHouse_id() {
            return house_id;
        }

        public String getFeature() {
            return feature;
        }

        public String getImg() {
            return img;
        }

        public String getPrice() {
            return price;
        }
    }

    /**
     * Wraps the flow list one level down, so reaching the steps takes getProgress().getFlow(), and
     * either step can return null.
     */
    public static class ProgressBean {

        private List<FlowBean> flow;

        public List<FlowBean> getFlow() {
            return flow;
        }
    }

    /**
     * Three independent links; any of them may be null when its field was never written.
     */
    public static class UrlsBean {

        private String guide;
        private String tax;
        private String consultant;

        public String getGuide() {
            return guide;
        }

        public String getTax() {
            return tax;
        }

        public String getConsultant() {
            return consultant;
        }
    }

    public static class WeMiniBean {

        private String id;
        private String path;

        public String getId() {
            return id;
        }

        public String getPath() {
            return path;
        }
    }
}
