/*
 * Content for one city channel page. It holds the city id, name and banner image, two counters
 * kept as strings, and four lists: ontrast entries, advertisements, HouseBean houses and
 * SeeItemBean items under wei_ke_tang. HouseBean and SeeItemBean resolve to same-package types,
 * since nothing imports them.
 */
package com.dortatia.dortatia.model;

import java.util.List;

public class CityChannelData {
    private String city_id;
    private String city_name;
    private String city_banber_img;
    private String city_notice_number;
    private String city_rent_earn_num;
    private List<OntrastBean> ontrast;
    private List<AdvertisementBean> advertisement;
    private List<HouseBean> house_info;
    private List<SeeItemBean> wei_ke_tang;

    public String getCity_id() {
        return city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getCity_banber_img() {
        return city_banber_img;
    }

    public String getCity_notice_number() {
        return city_notice_number;
    }

    public String getCity_rent_earn_num() {
        return city_rent_earn_num;
    }

    public List<OntrastBean> getOntrast() {
        return ontrast;
    }

    public List<AdvertisementBean> getAdvertisement() {
        return advertisement;
    }

    public List<HouseBean> getHouse_info() {
        return house_info;
    }

    public List<SeeItemBean> getWei_ke_tang() {
        return wei_ke_tang;
    }

    /**
     * Adds nothing to UserData.AdvertisementBean. It is still a distinct type from
     * CountryChannelData.AdvertisementBean, although both have the same members.
     */
    public static class AdvertisementBean extends UserData.AdvertisementBean {

    }

    /**
     * Each ontrast entry has type, price, unit and gain, all strings.
     */
    public static class OntrastBean {
        private String type;
        private String price;
        private String unit;
        private String gain;

        public String getType() {
            return type;
        }

        public String getPrice() {
            return price;
        }

        public String getUnit() {
            return unit;
        }

        public String getGain() {
            return gain;
        }
    }
}
