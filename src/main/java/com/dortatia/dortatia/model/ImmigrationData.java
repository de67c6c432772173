/*
 * Holds a list of countries, each with a name, an icon string, an InfosBean of text plus name/val
 * rate pairs, and a list of house entries. Every type is read-only through getters, and each level
 * may be null when unset, so callers walk countries, then infos or houses, checking each step.
 */
package com.dortatia.dortatia.model;

import java.util.List;

public class ImmigrationData {
    private List<CountriesBean> countries;

    public List<CountriesBean> getCountries() {
        return countries;
    }

    public static class CountriesBean {
        private String name;
        private String icon;
        private InfosBean infos;
        /**
         * Inside CountriesBean, HousesBean resolves to the nested CountriesBean.HousesBean below,
         * which shadows the package's top-level HousesBean; the two have different fields and
         * can't be mixed.
         */
        private List<HousesBean> houses;

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public InfosBean getInfos() {
            return infos;
        }

        public List<HousesBean> getHouses() {
            return houses;
        }

        public static class InfosBean {
            private String introduce;
            private String immigrant;
            private List<RatesBean> rates;

            public String getIntroduce() {
                return introduce;
            }

            public String getImmigrant() {
                return immigrant;
            }

            public List<RatesBean> getRates() {
                return rates;
            }

            public static class RatesBean {
                private String name;
                /**
                 * val is a String, so rates keep whatever text was received and need parsing for
                 * any numeric use.
                 */
                private String val;

                public String getName() {
                    return name;
                }

                public String getVal() {
                    return val;
                }
            }
        }

        public static class HousesBean {
            private String id;
            private String img;
            private String url;
            private String title;
            private String city_name;
            private String room;
            private String size;
            /**
             * price, size and rent_earn are Strings, so sorting them as text orders "100" before
             * "20".
             */
            private String price;
            private String rent_earn;
            private String info;

            public String getId() {
                return id;
            }

            public String getImg() {
                return img;
            }

            public String getUrl() {
                return url;
            }

            public String getTitle() {
                return title;
            }

            public String getCity_name() {
                return city_name;
            }

            public String getRoom() {
                return room;
            }

            public String getSize() {
                return size;
            }

            public String getPrice() {
                return price;
            }

            public String getRent_earn() {
                return rent_earn;
            }

            public String getInfo() {
                return info;
            }
        }
    }
}
