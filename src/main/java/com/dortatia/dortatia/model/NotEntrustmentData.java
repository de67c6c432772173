/*
 * Describes one listing: images, title, feature tags, room count, phone, a forbidden flag, a flow
 * block, build details, a dynamic entry with its URL, community items and valuation entries. Each
 * part has its own nested bean; FlowDataBean nests TopBean and ValuationBean nests LabelBean.
 * Every field is read through a getter and nothing here sets one, so lists and objects stay null
 * when unset.
 */
package com.dortatia.dortatia.model;

import java.util.List;

public class NotEntrustmentData {

    /**
     * Groups the flow entries, a top summary, order and performance ids, and a house id.
     */
    private FlowDataBean flow_data;
    private List<String> img;
    private String title;
    private String dynamic_url;
    private BuildDetailBean build_detail;
    private DynamicBean dynamic;
    private List<String> feature;
    /**
     * A String, so it must be parsed before any counting.
     */
    private String room_num;
    private List<CommunityBean> community;
    private List<ValuationBean> valuation;
    private String community_title;
    private String phone;
    /**
     * An int flag that reads 0 when absent; this class gives its values no other meaning.
     */
    private int is_forbidden;

    public FlowDataBean getFlow_data() {
        return flow_data;
    }

    public List<String> getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }

    public String getDynamic_url() {
        return dynamic_url;
    }

    public BuildDetailBean getBuild_detail() {
        return build_detail;
    }

    public DynamicBean getDynamic() {
        return dynamic;
    }

    public List<String> getFeature() {
        return feature;
    }

    public String getRoom_num() {
        return room_num;
    }

    public List<CommunityBean> getCommunity() {
        return community;
    }

    public List<ValuationBean> getValuation() {
        return valuation;
    }

    public String getCommunity_title() {
        return community_title;
    }

    public String getPhone() {
        return phone;
    }

    public int getIs_forbidden() {
        return is_forbidden;
    }

    public static class FlowDataBean {

        /**
         * The ordered flow entries; null when unset.
         */
        private List<FlowBean> flow;
        private TopBean top;
        /**
         * order_id is an int that reads 0 when absent, while performance_id and house_id are
         * Strings that read null, so a missing-value check differs between them.
         */
        private int order_id;
        private String performance_id;
        private String house_id;

        public List<FlowBean> getFlow() {
            return flow;
        }

        public TopBean getTop() {
            return top;
        }

        public int getOrder_id() {
            return order_id;
        }

        public String getPerformance_id() {
            return performance_id;
        }

        public String getHouse_id() {
            return house_id;
        }

        /**
         * Holds an int index, a flow name and a list of data Strings; what the index counts is not
         * fixed here.
         */
        public static class TopBean {

            private int index;
            private String flow_name;
            private List<String> data;

            public int getIndex() {
                return index;
            }

            public String getFlow_name() {
                return flow_name;
            }

            public List<String> getData() {
                return data;
            }
        }
    }

    public static class BuildDetailBean {

        /**
         * A String, so callers compare text instead of testing a boolean.
         */
        private String is_house_state;
        private String build_time;

        public String getIs_house_state() {
            return is_house_state;
        }

        public String getBuild_time() {
            return build_time;
        }
    }

    /**
     * A community item with a count, a reference URL, an image, a type name and a title, all
     * Strings.
     */
    public static class CommunityBean {

        /**
         * num is text, so it must be parsed before numeric use.
         */
        private String num;
        private String baike_url;
        private String img;
        private String type_name;
        private String title;

        public String getNum() {
            return num;
        }

        public String getBaike_url() {
            return baike_url;
        }

        public String getImg() {
            return img;
        }

        public String getType_name() {
            return type_name;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * The dynamic entry holds content text, an image list and a date.
     */
    public static class DynamicBean {

        private String content;
        private List<String> img;
        /**
         * Kept as text; nothing in this class parses the date.
         */
        private String date;

        public String getContent() {
            return content;
        }

        public List<String> getImg() {
            return img;
        }

        public String getDate() {
            return date;
        }
    }

    /**
     * One valuation entry: symbol, title, label pairs, a footer description, a line title and an
     * int is_show value, with coord and data as two String lists; nothing here checks that the two
     * lists are the same length.
     */
    public static class ValuationBean {

        private String symbol;
        private String title;
        private List<LabelBean> label;
        private String foot_description;
        /**
         * Both lists hold Strings, so each value must be parsed before numeric use; for coord
         * holding "1" and "2" and data holding "3.5" and "4", a caller gets the numbers 1, 2, 3.5
         * and 4 only after calling Double.parseDouble on each item.
         */
        private List<String> coord;
        private List<String> data;
        private String line_title;
        /**
         * An int that reads 0 when unset.
         */
        private int is_show;

        public String getSymbol() {
            return symbol;
        }

        public String getTitle() {
            return title;
        }

        public List<LabelBean> getLabel() {
            return label;
        }

        public String getFoot_description() {
            return foot_description;
        }

        public List<String> getCoord() {
            return coord;
        }

        public List<String> getData() {
            return data;
        }

        public String getLine_title() {
            return line_title;
        }

        public int getIs_show() {
            return is_show;
        }

        /**
         * A title paired with a description, both Strings.
         */
        public static class LabelBean {

            private String title;
            private String description;

            public String getTitle() {
                return title;
            }

            public String getDescription() {
                return description;
            }
        }
    }
}
