/*
 * Groups the cost figures of one room under two parallel sections, full and loan, next to a
 * base-info block of descriptive data and pictures. Both sections share one pair of types: a trade
 * part holding a flat list of named amounts, and a hold part splitting amounts into outlay, income
 * and count lists. Each field is read through its getter only, so an instance keeps whatever was
 * written into it from outside and nothing here computes or checks a total.
 */
package com.dortatia.dortatia.model;

import java.util.List;

public class RoomDetailBean {

    /**
     * The full and loan sections are independent objects, and either may be null while the other
     * is set.
     */
    private FullBean full;
    /**
     * The extra totals beside each section are plain strings held as received, with field names
     * used as they stand; nothing here derives them from the lists inside the sections.
     */
    private String full_trade_outlay_yb;
    private String full_hold_outlay_yb;
    private LoanBean loan;
    private String load_trade_outlay_rmb;
    private String load_hold_outlay_yb;
    /**
     * An int with no constructor default, so it reads 0 whenever it was never written; nothing
     * here compares it with whether loan is null.
     */
    private int is_loan;
    private BaseInfoBean base_info;

    public FullBean getFull() {
        return full;
    }

    public String getFull_trade_outlay_yb() {
        return full_trade_outlay_yb;
    }

    public String getFull_hold_outlay_yb() {
        return full_hold_outlay_yb;
    }

    public LoanBean getLoan() {
        return loan;
    }

    public String getLoad_trade_outlay_rmb() {
        return load_trade_outlay_rmb;
    }

    public String getLoad_hold_outlay_yb() {
        return load_hold_outlay_yb;
    }

    public int getIs_loan() {
        return is_loan;
    }

    public BaseInfoBean getBase_info() {
        return base_info;
    }

    public static class FullBean {

        private TradeBeanX trade;
        private HoldBeanX hold;

        public TradeBeanX getTrade() {
            return trade;
        }

        public HoldBeanX getHold() {
            return hold;
        }

        /**
         * Splits amounts into three lists; outlay and income entries carry both money and
         * money_rmb, while count entries carry only money.
         */
        public static class HoldBeanX {

            private List<OutlayBean> outlay;
            private List<IncomeBean> income;
            private List<CountBean> count;

            public List<OutlayBean> getOutlay() {
                return outlay;
            }

            public List<IncomeBean> getIncome() {
                return income;
            }

            public List<CountBean> getCount() {
                return count;
            }

            public static class OutlayBean {

                private String name;
                private String money_rmb;
                private String money;

                public String getName() {
                    return name;
                }

                public String getMoney_rmb() {
                    return money_rmb;
                }

                public String getMoney() {
                    return money;
                }
            }

            public static class IncomeBean {

                private String name;
                private String money_rmb;
                private String money;

                public String getName() {
                    return name;
                }

                public String getMoney_rmb() {
                    return money_rmb;
                }

                public String getMoney() {
                    return money;
                }
            }

            /**
             * Unlike the other amount rows it has no money_rmb, so code that shows both amounts
             * for every row must treat this type apart.
             */
            public static class CountBean {

                private String name;
                private String money;

                public String getName() {
                    return name;
                }

                public String getMoney() {
                    return money;
                }
            }
        }

        /**
         * Holds a single list whose rows have the same three string fields as OutlayBean and
         * IncomeBean, though the types are distinct and cannot be passed for one another.
         */
        public static class TradeBeanX {

            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean {

                private String name;
                private String money_rmb;
                private String money;

                public String getName() {
                    return name;
                }

                public String getMoney_rmb() {
                    return money_rmb;
                }

                public String getMoney() {
                    return money;
                }
            }
        }
    }

    /**
     * Reuses FullBean's nested types rather than defining its own, so a change to TradeBeanX or
     * HoldBeanX changes the shape of both sections at once.
     */
    public static class LoanBean {

        private RoomDetailBean.FullBean.TradeBeanX trade;
        private RoomDetailBean.FullBean.HoldBeanX hold;

        public RoomDetailBean.FullBean.TradeBeanX getTrade() {
            return trade;
        }

        public RoomDetailBean.FullBean.HoldBeanX getHold() {
            return hold;
        }
    }

    /**
     * Prices and sizes are strings, so sorting or comparing them numerically needs parsing first.
     */
    public static class BaseInfoBean {

        private String name;
        private List<String> tags;
        private String rmb_price;
        private String structure_size;
        private String acreage_size;
        /**
         * Facilities use the shared SelectBean type, so each one also carries a selected flag that
         * SelectBean's setter can change.
         */
        private List<SelectBean> room_facility;
        private List<PicsBean> pics;

        public String getName() {
            return name;
        }

        public List<String> getTags() {
            return tags;
        }

        public String getRmb_price() {
            return rmb_price;
        }

        public String getStructure_size() {
            return structure_size;
        }

        public String getAcreage_size() {
            return acreage_size;
        }

        public List<SelectBean> getRoom_facility() {
            return room_facility;
        }

        public List<PicsBean> getPics() {
            return pics;
        }

        /**
         * Each picture is wrapped in its own object holding one image string, so reading the
         * images means mapping over the list.
         */
        public static class PicsBean {

            private String img;

            public String getImg() {
                return img;
            }
        }
    }
}
