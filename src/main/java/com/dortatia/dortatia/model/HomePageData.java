/*
 * Groups the sections of one home page response: an id string, an asset count, a URL holder, and
 * lists of banners, ads, houses, headlines, guide items, countries and asks. All fields are
 * private with getters only, so they are filled by reflection. An absent list comes back as null
 * rather than empty, so callers should check it before iterating.
 */
package com.dortatia.dortatia.model;

import java.util.List;

public class HomePageData {
    private String lanmu_id;
    /**
     * Primitive int, so an absent value reads as 0 rather than null.
     */
    private int asset_num;
    private HomePageURL urls;
    private List<BannerData> banners;
    /**
     * Uses the same BannerData element type as banners, so both lists hold the same item shape.
     */
    private List<BannerData> ads;
    /**
     * Items use HouseData, a flat record of id, image, title, area, room, label, val and price
     * strings.
     */
    private List<HouseData> house;
    private List<HeadLineBean> head_line;
    private List<HotGuideNews> hot_guide;
    private List<HotCountriesBean> hot_countries;
    private List<Ask> asks;

    public String getLanmu_id() {
        return lanmu_id;
    }

    public int getAsset_num() {
        return asset_num;
    }

    public HomePageURL getUrls() {
        return urls;
    }

    public List<BannerData> getBanners() {
        return banners;
    }

    public List<BannerData> getAds() {
        return ads;
    }

    public List<HouseData> getHouse() {
        return house;
    }

    public List<HeadLineBean> getHead_line() {
        return head_line;
    }

    public List<HotGuideNews> getHot_guide() {
        return hot_guide;
    }

    public List<HotCountriesBean> getHot_countries() {
        return hot_countries;
    }

    public List<Ask> getAsks() {
        return asks;
    }

    /**
     * Single-field item whose only content is a title string.
     */
    public static class HeadLineBean {
        private String title;

        public String getTitle() {
            return title;
        }
    }

    public static class HotGuideNews {
        private String id;
        private String img;
        private String title;

        public String getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * Pairs a name and icon with a list of ConditionBean entries, each holding one val string.
     */
    public static class HotCountriesBean {
        private String name;
        private String icon;
        private List<ConditionBean> condition;

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public List<ConditionBean> getCondition() {
            return condition;
        }

        public static class ConditionBean {
            private String val;

            public String getVal() {
                return val;
            }
        }
    }

    /**
     * One ask entry. Its num and date are strings, so any counting or date ordering needs the
     * caller to parse them.
     */
    public static class Ask {
        private String ask;
        private String img;
        private String num;
        private String date;
        private String url;
        /**
         * Tag strings for the entry; like the other lists, this is null when absent.
         */
        private List<String> tags;

        public String getAsk() {
            return ask;
        }

        public String getImg() {
            return img;
        }

        public String getNum() {
            return num;
        }

        public String getDate() {
            return date;
        }

        public String getUrl() {
            return url;
        }

        public List<String> getTags() {
            return tags;
        }
    }
}
