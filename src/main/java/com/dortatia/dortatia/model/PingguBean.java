/*
 * Holds a nested result tree read through getters only: LoanBean and FullBean split money into
 * hold and trade sections, PriceBean and RentBean carry remarks plus money/time series for houses
 * and villas, RoomBean rows and SelectBean option lists describe choices, and CheckedBean records
 * one chosen rate, scale, year and type. Most leaves are name and money Strings, with money_rmb
 * beside money in many rows; is_loan is the only numeric field. Several nested types share their
 * fields yet are declared separately, so a value of one cannot be assigned to another of the same
 * shape.
 */
package com.dortatia.dortatia.model;

import java.util.List;

public class PingguBean {

    /**
     * loan and full are independent objects; nothing in this class keeps them consistent or
     * records which one was filled.
     */
    private LoanBean loan;
    private FullBean full;
    private List<RoomBean> room;
    private PriceBean price;
    private CheckedBean checked;
    private RentBean rent;
    /**
     * rent_earn and growth are Strings, so any formatting inside them arrives as is and is not
     * parsed here.
     */
    private String rent_earn;
    private String growth;
    /**
     * Defaults to 0 when never written; nothing here ties its value to whether loan or full is
     * null.
     */
    private int is_loan;
    private SelectBean select;

    public LoanBean getLoan() {
        return loan;
    }

    public FullBean getFull() {
        return full;
    }

    public List<RoomBean> getRoom() {
        return room;
    }

    public PriceBean getPrice() {
        return price;
    }

    public CheckedBean getChecked() {
        return checked;
    }

    public RentBean getRent() {
        return rent;
    }

    public String getRent_earn() {
        return rent_earn;
    }

    public String getGrowth() {
        return growth;
    }

    public int getIs_loan() {
        return is_loan;
    }

    public SelectBean getSelect() {
        return select;
    }

    /**
     * Adds outlay and income Strings and a list of plain name/value rows to the hold and trade
     * sections.
     */
    public static class LoanBean {

        private String outlay;
        private String income;
        private List<LoanBeanX> loan;
        /**
         * These are LoanBean.HoldBean and LoanBean.TradeBean, not the FullBean types with the same
         * simple names, so an import or qualified name must pick the right one.
         */
        private HoldBean hold;
        private TradeBean trade;

        public String getOutlay() {
            return outlay;
        }

        public String getIncome() {
            return income;
        }

        public List<LoanBeanX> getLoan() {
            return loan;
        }

        public HoldBean getHold() {
            return hold;
        }

        public TradeBean getTrade() {
            return trade;
        }

        /**
         * Name/value rows, unlike the money rows in hold and trade, which carry money and
         * money_rmb.
         */
        public static class LoanBeanX {

            private String name;
            private String value;

            public String getName() {
                return name;
            }

            public String getValue() {
                return value;
            }
        }

        public static class HoldBean {

            /**
             * Outlay and income rows carry name, money and money_rmb; count rows carry only name
             * and money, so code reading money_rmb cannot call it on count rows.
             */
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

            /**
             * Same fields as IncomeBean below, yet a separate type; a list of one cannot be passed
             * where a list of the other is expected.
             */
            public static class OutlayBean {

                private String name;
                private String money;
                private String money_rmb;

                public String getName() {
                    return name;
                }

                public String getMoney() {
                    return money;
                }

                public String getMoney_rmb() {
                    return money_rmb;
                }
            }

            public static class IncomeBean {

                private String name;
                private String money;
                private String money_rmb;

                public String getName() {
                    return name;
                }

                public String getMoney() {
                    return money;
                }

                public String getMoney_rmb() {
                    return money_rmb;
                }
            }

            /**
             * Has no money_rmb, unlike the outlay and income rows beside it.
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
         * Unlike FullBean.TradeBean, this one adds a total String and a RateBean next to its list.
         */
        public static class TradeBean {

            private List<ListBean> list;
            private String total;
            private RateBean rate;

            public List<ListBean> getList() {
                return list;
            }

            public String getTotal() {
                return total;
            }

            public RateBean getRate() {
                return rate;
            }

            public static class ListBean {

                private String name;
                private String money;
                private String money_rmb;

                public String getName() {
                    return name;
                }

                public String getMoney() {
                    return money;
                }

                public String getMoney_rmb() {
                    return money_rmb;
                }
            }

            /**
             * Pairs rate with money_rmb and has no plain money field, unlike the list rows above.
             */
            public static class RateBean {

                private String rate;
                private String money_rmb;

                public String getRate() {
                    return rate;
                }

                public String getMoney_rmb() {
                    return money_rmb;
                }
            }
        }
    }

    /**
     * Follows LoanBean's layout of hold and trade, with total and earn in place of outlay, income
     * and the name/value loan list.
     */
    public static class FullBean {

        private String total;
        private String earn;
        private HoldBean hold;
        private TradeBean trade;

        public String getTotal() {
            return total;
        }

        public String getEarn() {
            return earn;
        }

        public HoldBean getHold() {
            return hold;
        }

        public TradeBean getTrade() {
            return trade;
        }

        /**
         * Field for field like LoanBean.HoldBean, yet declared again, so a field added to one
         * shape must be added to the other to keep them alike.
         */
        public static class HoldBean {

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
                private String money;
                private String money_rmb;

                public String getName() {
                    return name;
                }

                public String getMoney() {
                    return money;
                }

                public String getMoney_rmb() {
                    return money_rmb;
                }
            }

            public static class IncomeBean {

                private String name;
                private String money;
                private String money_rmb;

                public String getName() {
                    return name;
                }

                public String getMoney() {
                    return money;
                }

                public String getMoney_rmb() {
                    return money_rmb;
                }
            }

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
         * Holds only the list, with no total or rate, so code written for LoanBean.TradeBean has
         * no counterpart values to read here.
         */
        public static class TradeBean {

            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean {

                private String name;
                private String money;
                private String money_rmb;

                public String getName() {
                    return name;
                }

                public String getMoney() {
                    return money;
                }

                public String getMoney_rmb() {
                    return money_rmb;
                }
            }
        }
    }

    public static class PriceBean {

        /**
         * remark rows are name/content pairs; name and money_type are free Strings kept beside the
         * series.
         */
        private List<RemarkBean> remark;
        private String name;
        private String money_type;
        /**
         * house and villa are separate lists of money/time points; nothing here checks that they
         * have equal lengths or matching times.
         */
        private List<HouseBean> house;
        private List<VillaBean> villa;

        public List<RemarkBean> getRemark() {
            return remark;
        }

        public String getName() {
            return name;
        }

        public String getMoney_type() {
            return money_type;
        }

        public List<HouseBean> getHouse() {
            return house;
        }

        public List<VillaBean> getVilla() {
            return villa;
        }

        public static class RemarkBean {

            private String name;
            private String content;

            public String getName() {
                return name;
            }

            public String getContent() {
                return content;
            }
        }

        /**
         * HouseBean and VillaBean have the same two fields; RentBean reuses both types, so its
         * series are read with exactly these getters.
         */
        public static class HouseBean {

            private String money;
            private String time;

            public String getMoney() {
                return money;
            }

            public String getTime() {
                return time;
            }
        }

        public static class VillaBean {

            private String money;
            private String time;

            public String getMoney() {
                return money;
            }

            public String getTime() {
                return time;
            }
        }
    }

    /**
     * All four values are Strings; nothing here checks that scale and year are among SelectBean's
     * options.
     */
    public static class CheckedBean {

        private String rate;
        private String scale;
        private String year;
        private String type;

        public String getRate() {
            return rate;
        }

        public String getScale() {
            return scale;
        }

        public String getYear() {
            return year;
        }

        public String getType() {
            return type;
        }
    }

    /**
     * Reuses PriceBean's series types, so one routine typed on PriceBean.HouseBean or
     * PriceBean.VillaBean reads both price and rent series.
     */
    public static class RentBean {

        private List<RemarkBean> remark;
        private String name;
        private String money_type;
        private List<PingguBean.PriceBean.HouseBean> house;
        private List<PingguBean.PriceBean.VillaBean> villa;

        public List<RemarkBean> getRemark() {
            return remark;
        }

        public String getName() {
            return name;
        }

        public String getMoney_type() {
            return money_type;
        }

        public List<PingguBean.PriceBean.HouseBean> getHouse() {
            return house;
        }

        public List<PingguBean.PriceBean.VillaBean> getVilla() {
            return villa;
        }

        /**
         * Same name/content shape as PriceBean.RemarkBean but its own type, so rent remarks and
         * price remarks cannot share one list type.
         */
        public static class RemarkBean {

            private String name;
            private String content;

            public String getName() {
                return name;
            }

            public String getContent() {
                return content;
            }
        }
    }

    /**
     * Every field is a String, so sorting rooms by size or price needs parsing first.
     */
    public static class RoomBean {

        private String id;
        private String name;
        private String size;
        private String price;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getSize() {
            return size;
        }

        public String getPrice() {
            return price;
        }
    }

    /**
     * Option lists as Strings; an empty list offers no choices, while null means the field was
     * never written.
     */
    public static class SelectBean {

        private List<String> scale;
        private List<String> year;

        public List<String> getScale() {
            return scale;
        }

        public List<String> getYear() {
            return year;
        }
    }
}
