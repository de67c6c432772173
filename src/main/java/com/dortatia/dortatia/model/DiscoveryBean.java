/*
 * Read-only model for discovery content: top-level strings for a country icon, country_short and
 * several URLs, then lists of banners, advertisements, hot destinations, house groups, lupai
 * groups, services, bottom entries and six SeeItemBean lists. Nested types give the list items
 * their shape, and some nest further: HouseBean holds DataBean listings, and LupaiBean wraps
 * SeeItemBean items under a name. Each list getter returns the stored reference, so a list is null
 * until filled and callers share its contents rather than copy them.
 */
package com.dortatia.dortatia.model;

import java.io.Serializable;
import java.util.List;

public class DiscoveryBean {
    private String country_icon;
    private String country_short;
    private String data_url;
    private String jiaju_url;
    private String help_me_buy_house_url;
    /**
     * banner and advertisement both use BannerBean, so the two lists hold items of the same shape.
     */
    private List<BannerBean> banner;
    private List<BannerBean> advertisement;
    private List<HotDestinationBean> hot_destination;
    /**
     * Resolves to the nested HouseBean declared below, which shadows the package-level HouseBean
     * everywhere inside this class.
     */
    private List<HouseBean> house;
    /**
     * Each LupaiBean names a group of SeeItemBean entries, which adds a second level of nesting.
     */
    private List<LupaiBean> lupai;
    private List<ServiceBean> our_service;
    private List<BottomBean> bottom;
    /**
     * The six selected_global lists below all hold SeeItemBean items; only their names tell them
     * apart.
     */
    private List<SeeItemBean> selected_global_header_zhibo_video;
    private List<SeeItemBean> selected_global_gonglue_2;
    private List<SeeItemBean> selected_global_gonglue_3;
    private List<SeeItemBean> selected_global_gonglue_final;
    private List<SeeItemBean> selected_global_public_video;
    private List<SeeItemBean> selected_global_lupai_video;

    public String getCountry_icon() {
        return country_icon;
    }

    public String getCountry_short() {
        return country_short;
    }

    public String getData_url() {
        return data_url;
    }

    public String getJiaju_url() {
        return jiaju_url;
    }

    public String getHelp_me_buy_house_url() {
        return help_me_buy_house_url;
    }

    public List<BannerBean> getBanner() {
        return banner;
    }

    public List<BannerBean> getAdvertisement() {
        return advertisement;
    }

    public List<HotDestinationBean> getHot_destination() {
        return hot_destination;
    }

    public List<HouseBean> getHouse() {
        return house;
    }

    public List<LupaiBean> getLupai() {
        return lupai;
    }

    public List<ServiceBean> getOur_service() {
        return our_service;
    }

    public List<BottomBean> getBottom() {
        return bottom;
    }

    public List<SeeItemBean> getSelected_global_header_zhibo_video() {
        return selected_global_header_zhibo_video;
    }

    public List<SeeItemBean> getSelected_global_gonglue_2() {
        return selected_global_gonglue_2;
    }

    public List<SeeItemBean> getSelected_global_gonglue_3() {
        return selected_global_gonglue_3;
    }

    public List<SeeItemBean> getSelected_global_gonglue_final() {
        return selected_global_gonglue_final;
    }

    public List<SeeItemBean> getSelected_global_public_video() {
        return selected_global_public_video;
    }

    public List<SeeItemBean> getSelected_global_lupai_video() {
        return selected_global_lupai_video;
    }

    /**
     * Adds no members and takes every field and method from UserData.AdvertisementBean, so a
     * change there changes both the banner and the advertisement items.
     */
    public static class BannerBean extends UserData.AdvertisementBean {

    }

    /**
     * Holds a single image string; it is a different type from BannerBean, which is the type the
     * banner list uses.
     */
    public static class BannersBean {
        private String img;

        public String getImg() {
            return img;
        }
    }

    /**
     * Name–number pair with the number kept as a string, so any arithmetic on it needs parsing by
     * the caller.
     */
    public static class BottomBean {
        private String name;
        private String number;

        public String getName() {
            return name;
        }

        public String getNumber() {
            return number;
        }
    }

    /**
     * Declares no members, so an instance carries no data of its own.
     */
    public static class BrandsBean {

    }

    /**
     * Image, amount and tag, each held as a string; amount is not numeric here.
     */
    public static class FinanceBean {
        private String img;
        private String amount;
        private String tag;

        public String getImg() {
            return img;
        }

        public String getAmount() {
            return amount;
        }

        public String getTag() {
            return tag;
        }
    }

    /**
     * Same id, name and icon strings as DestinationBean.HotCountryBean, plus a wenan string.
     */
    public static class HotDestinationBean {
        private String id;
        private String name;
        private String icon;
        private String wenan;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public String getWenan() {
            return wenan;
        }
    }

    /**
     * Named group of DataBean listings: id and name label the group, and data holds its entries.
     */
    public static class HouseBean {
        private String id;
        private String name;
        private List<DataBean> data;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private String id;
            private String img;
            private String title;
            private String price;
            private String room;
            private String val;
            private String area;
            private String year_change;
            /**
             * is_show_vr is an int, so an absent value reads 0 rather than null like the string
             * fields around it.
             */
            private int is_show_vr;

            public String getId() {
                return id;
            }

            public String getImg() {
                return img;
            }

            public String getTitle() {
                return title;
            }

            public String getPrice() {
                return price;
            }

            public String getRoom() {
                return room;
            }

            public String getVal() {
                return val;
            }

            public String getArea() {
                return area;
            }

            public String getYear_change() {
                return year_change;
            }

            public int getIs_show_vr() {
                return is_show_vr;
            }
        }
    }

    /**
     * Declares no fields of its own; the values live in the static nested DataBean, which is
     * serializable independently because a static nested class holds no reference to an outer
     * instance.
     */
    public static class HousesRecommendBean implements Serializable {
        public static class DataBean implements Serializable {
            private String house_id;
            private String img;
            private String house_info;
            private String region_info;
            private String price;
            private String price_text;
            private String go;

            public String getHouse_id() {
                return house_id;
            }

            public String getImg() {
                return img;
            }

            public String getHouse_info() {
                return house_info;
            }

            public String getRegion_info() {
                return region_info;
            }

            public String getPrice() {
                return price;
            }

            public String getPrice_text() {
                return price_text;
            }

            public String getGo() {
                return go;
            }
        }
    }

    /**
     * Per-country summary in which avg_price and inc_rate are strings, so they cannot be compared
     * numerically without parsing.
     */
    public static class InvestCountryBean {
        private String country_id;
        private String name;
        private String img;
        private String avg_price;
        private String inc_rate;

        public String getCountry_id() {
            return country_id;
        }

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }

        public String getAvg_price() {
            return avg_price;
        }

        public String getInc_rate() {
            return inc_rate;
        }
    }

    /**
     * Named group of SeeItemBean entries; getValue returns the stored list reference.
     */
    public static class LupaiBean {
        private String name;
        private List<SeeItemBean> value;

        public String getName() {
            return name;
        }

        public List<SeeItemBean> getValue() {
            return value;
        }
    }

    /**
     * Same name, icon and wenan shape as HotDestinationBean, but without the id.
     */
    public static class ServiceBean {
        private String name;
        private String icon;
        private String wenan;

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public String getWenan() {
            return wenan;
        }
    }
}
