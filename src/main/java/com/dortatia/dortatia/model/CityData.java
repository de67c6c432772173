/*
 * Market and price data for a city, filed under one country_id. It mixes two styles. country_id,
 * market and data are private with getters, while base, basic, house and gonglue are public fields
 * with no getters, read and written directly. data is a list of named DataBeans, each with a
 * money_type and separate house and villa blocks of price, chain, year and a line list.
 */
package com.dortatia.dortatia.model;

import java.util.List;

public class CityData {
    private String country_id;
    private MarketBean market;
    private List<DataBeans> data;
    /**
     * These are public and mutable: any code can replace the references, and there are no getters
     * to go through.
     */
    public CityLevel base;
    public List<CityBasic> basic;
    public List<Building> house;
    public List<Gonglue> gonglue;

    public String getCountry_id() {
        return country_id;
    }

    public MarketBean getMarket() {
        return market;
    }

    public List<DataBeans> getData() {
        return data;
    }

    /**
     * Four market values kept as strings: sale_days, new_add, new_sale and stock.
     */
    public static class MarketBean {
        private String sale_days;
        private String new_add;
        private String new_sale;
        private String stock;

        public String getSale_days() {
            return sale_days;
        }

        public String getNew_add() {
            return new_add;
        }

        public String getNew_sale() {
            return new_sale;
        }

        public String getStock() {
            return stock;
        }
    }

    /**
     * level is a float, unlike the string fields beside it, so an unset level is 0.0.
     */
    public static class CityLevel {
        public String name;
        public String address;
        public String rent;
        public float level;
    }

    public static class CityBasic {
        public String name;
        public String data;
    }

    /**
     * house is a list of Building, not of the package's HouseBean.
     */
    public static class Building {
        public String house_id;
        public String name;
        public String price;
        public String year_earn;
    }

    public static class Gonglue {
        public String id;
        public String title;
        public String article_type;
    }

    public static class DataBeans {
        private String name;
        private DataBean data;

        public String getName() {
            return name;
        }

        public DataBean getData() {
            return data;
        }

        /**
         * Inside DataBeans this nested DataBean hides the top-level model.DataBean.
         */
        public static class DataBean {
            private String money_type;
            private HouseBean house;
            private VillaBean villa;

            public String getMoney_type() {
                return money_type;
            }

            public HouseBean getHouse() {
                return house;
            }

            public VillaBean getVilla() {
                return villa;
            }

            /**
             * Inside DataBean this nested HouseBean hides the same-package HouseBean that
             * CityChannelData uses. Check which one is meant when editing either.
             */
            public static class HouseBean {
                private String price;
                private String chain;
                private String year;
                private List<LineBean> line;

                public String getPrice() {
                    return price;
                }

                public String getChain() {
                    return chain;
                }

                public String getYear() {
                    return year;
                }

                public List<LineBean> getLine() {
                    return line;
                }

                public static class LineBean {
                    private String name;
                    /**
                     * Here money is a String, while VillaBean.LineBean keeps money as a float.
                     * Code reading both lines must handle the two types separately.
                     */
                    private String money;

                    public String getName() {
                        return name;
                    }

                    public String getMoney() {
                        return money;
                    }
                }
            }

            public static class VillaBean {
                private String price;
                private String chain;
                private String year;
                private List<LineBean> line;

                public String getPrice() {
                    return price;
                }

                public String getChain() {
                    return chain;
                }

                public String getYear() {
                    return year;
                }

                public List<LineBean> getLine() {
                    return line;
                }

                public static class LineBean {
                    private String name;
                    /**
                     * money is a float here, so an unset value is 0.0, whereas the house line
                     * gives null.
                     */
                    private float money;

                    public String getName() {
                        return name;
                    }

                    public float getMoney() {
                        return money;
                    }
                }
            }
        }
    }
}
