/*
 * Content for one country channel page. It holds the country id, name, banner image, a counter
 * string and baike_url. It also holds lists of CityDataBean cities, attack items, advertisements,
 * HouseBean houses and SeeItemBean items under wei_ke_tang. The house and wei_ke_tang lists use
 * the same element types as CityChannelData, but the advertisement list uses this class's own
 * AdvertisementBean.
 */
package com.dortatia.dortatia.model;

import java.util.List;

public class CountryChannelData {
    private String country_id;
    private String country_name;
    private String country_banber_img;
    private String country_notice_number;
    private String baike_url;
    private List<CityDataBean> city_data;
    private List<AttackBean> attack;
    private List<AdvertisementBean> advertisement;
    private List<HouseBean> house_info;
    private List<SeeItemBean> wei_ke_tang;

    public String getCountry_id() {
        return country_id;
    }

    public String getCountry_name() {
        return country_name;
    }

    public String getCountry_banber_img() {
        return country_banber_img;
    }

    public String getCountry_notice_number() {
        return country_notice_number;
    }

    public String getBaike_url() {
        return baike_url;
    }

    public List<CityDataBean> getCity_data() {
        return city_data;
    }

    public List<AttackBean> getAttack() {
        return attack;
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
     * Adds nothing to UserData.AdvertisementBean, yet it is not the same type as
     * CityChannelData.AdvertisementBean. Because of this, a list of one cannot be assigned to a
     * list of the other.
     */
    public static class AdvertisementBean extends UserData.AdvertisementBean {

    }

    /**
     * Each attack item is just a name and an icon string.
     */
    public static class AttackBean {
        private String name;
        private String icon;

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }
    }

    /**
     * A city entry with id, name, icon and wenan strings.
     */
    public static class CityDataBean {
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
}
