/*
 * Read-only holder of two lists: RimBean groups, each a name with ValBean entries, and SchoolBean
 * groups, each a title with ListBean entries.
 */
package com.dortatia.dortatia.model;

import java.util.List;

public class ZhoubianData {

    /**
     * Both lists are null when nothing set them; check before iterating.
     */
    private List<RimBean> rim;
    private List<SchoolBean> school;

    public List<RimBean> getRim() {
        return rim;
    }

    public List<SchoolBean> getSchool() {
        return school;
    }

    public static class RimBean {

        private String name;
        private List<ValBean> val;

        public String getName() {
            return name;
        }

        public List<ValBean> getVal() {
            return val;
        }

        /**
         * ValBean and ListBean have the same two fields but are separate types, so a list of one
         * cannot be used as a list of the other.
         */
        public static class ValBean {

            private String name;
            /**
             * distance is a String; ordering entries by it compares text, where "10" comes before
             * "9", unless it is parsed first.
             */
            private String distance;

            public String getName() {
                return name;
            }

            public String getDistance() {
                return distance;
            }
        }
    }

    public static class SchoolBean {

        private List<ListBean> list;
        private String title;

        public List<ListBean> getList() {
            return list;
        }

        public String getTitle() {
            return title;
        }

        public static class ListBean {

            private String name;
            private String distance;

            public String getName() {
                return name;
            }

            public String getDistance() {
                return distance;
            }
        }
    }
}
