/*
 * Read-only nested holder mapped by Gson: a phone string, a banner, a urls object and six lists of
 * small beans. Fields have getters only, so Gson fills them by reflection and callers just read
 * them; any key absent from the JSON leaves its field null, or 0 for an int. AssetBean is the
 * richest type, nesting a sale record and rent and flow lists.
 */
package com.dortatia.dortatia.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class HousePropertyData {
    private String phone;
    private BannerBean banner;
    private UrlsBean urls;
    private List<PointBean> point;
    private List<FlowBeanX> flow;
    private List<AssetBean> asset;
    private List<ServiceBean> service;
    private List<TrustBean> trust;
    /**
     * The JSON key is case, a Java reserved word, so the field is named caseX and this annotation
     * maps it back; changing the annotation value would leave the list null.
     */
    @SerializedName("case")
    private List<CaseBean> caseX;

    public String getPhone() {
        return phone;
    }

    public BannerBean getBanner() {
        return banner;
    }

    public UrlsBean getUrls() {
        return urls;
    }

    public List<PointBean> getPoint() {
        return point;
    }

    public List<FlowBeanX> getFlow() {
        return flow;
    }

    public List<AssetBean> getAsset() {
        return asset;
    }

    public List<ServiceBean> getService() {
        return service;
    }

    public List<TrustBean> getTrust() {
        return trust;
    }

    public List<CaseBean> getCaseX() {
        return caseX;
    }

    public static class BannerBean {
        private String img;
        private String title;
        private String description;

        public String getImg() {
            return img;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }
    }

    public static class UrlsBean {
        private String bank;

        public String getBank() {
            return bank;
        }
    }

    public static class PointBean {
        private String title;
        private String description;

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }
    }

    /**
     * Named FlowBeanX so it stays distinct from the FlowBean type that AssetBean.flow uses; the
     * two are not interchangeable.
     */
    public static class FlowBeanX {
        private String title;

        public String getTitle() {
            return title;
        }
    }

    public static class AssetBean {
        private String asset_id;
        /**
         * The int fields here default to 0 when their key is missing, so a missing value can't be
         * told apart from an explicit zero.
         */
        private int order_id;
        private int show_type;
        private String img;
        private String title;
        private String tenement;
        private String size;
        private String layout;
        private String address;
        private String house_num;
        /**
         * Prices are kept as Strings, so arithmetic needs an explicit parse that throws
         * NumberFormatException on non-numeric text.
         */
        private String house_price;
        /**
         * Status values stay as Strings exactly as received; nothing here parses or checks them.
         */
        private String entrust_status;
        private String trade_status;
        /**
         * is_in_rent is an int, not a boolean, so checks must compare it with a number; a JSON
         * true here would make Gson fail with a JsonSyntaxException.
         */
        private int is_in_rent;
        private int rent_booking_id;
        private int sale_booking_id;
        /**
         * sale is a single object while rent and flow are lists; a JSON array where an object is
         * expected, or the reverse, makes Gson fail the whole parse.
         */
        private SaleBean sale;
        private List<RentBean> rent;
        private List<FlowBean> flow;
        private String house_id;

        public String getAsset_id() {
            return asset_id;
        }

        public int getOrder_id() {
            return order_id;
        }

        public int getShow_type() {
            return show_type;
        }

        public String getImg() {
            return img;
        }

        public String getTitle() {
            return title;
        }

        public String getTenement() {
            return tenement;
        }

        public String getSize() {
            return size;
        }

        public String getLayout() {
            return layout;
        }

        public String getAddress() {
            return address;
        }

        public String getHouse_num() {
            return house_num;
        }

        public String getHouse_price() {
            return house_price;
        }

        public String getEntrust_status() {
            return entrust_status;
        }

        public String getTrade_status() {
            return trade_status;
        }

        public int getIs_in_rent() {
            return is_in_rent;
        }

        public int getRent_booking_id() {
            return rent_booking_id;
        }

        public int getSale_booking_id() {
            return sale_booking_id;
        }

        public SaleBean getSale() {
            return sale;
        }

        public List<RentBean> getRent() {
            return rent;
        }

        public List<FlowBean> getFlow() {
            return flow;
        }

        public String getHouse_id() {
            return house_id;
        }

        public static class SaleBean {
            private String price;
            private String sold_time;
            private String trusteeship;

            public String getPrice() {
                return price;
            }

            public String getSold_time() {
                return sold_time;
            }

            public String getTrusteeship() {
                return trusteeship;
            }
        }

        public static class RentBean {
            /**
             * num is an int, so a missing or null value reads as 0.
             */
            private int num;
            private String url;

            public int getNum() {
                return num;
            }

            public String getUrl() {
                return url;
            }
        }
    }

    public static class ServiceBean {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }

    public static class TrustBean {
        private String img;

        public String getImg() {
            return img;
        }
    }

    /**
     * Keeps address and rent each as a name string and a value string, side by side, rather than
     * as a map.
     */
    public static class CaseBean {
        private String name;
        private String type;
        private String img;
        private String content;
        private String address_name;
        private String address_value;
        private String rent_name;
        private String rent_value;

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public String getImg() {
            return img;
        }

        public String getContent() {
            return content;
        }

        public String getAddress_name() {
            return address_name;
        }

        public String getAddress_value() {
            return address_value;
        }

        public String getRent_name() {
            return rent_name;
        }

        public String getRent_value() {
            return rent_value;
        }
    }
}
