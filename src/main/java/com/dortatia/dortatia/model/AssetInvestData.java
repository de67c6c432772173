/*
 * Investment amounts in two parts, dollar and rmb. Each part holds total, reits and stock, all
 * kept as strings.
 */
package com.dortatia.dortatia.model;

public class AssetInvestData {
    private DollarBean dollar;
    private RmbBean rmb;

    public DollarBean getDollar() {
        return dollar;
    }

    public RmbBean getRmb() {
        return rmb;
    }

    public static class DollarBean {
        private String total;
        private String reits;
        private String stock;

        public String getTotal() {
            return total;
        }

        public String getReits() {
            return reits;
        }

        public String getStock() {
            return stock;
        }
    }

    /**
     * Has the same three fields as DollarBean but is a separate type, so one cannot be passed
     * where the other is expected.
     */
    public static class RmbBean {
        private String total;
        private String reits;
        private String stock;

        public String getTotal() {
            return total;
        }

        public String getReits() {
            return reits;
        }

        public String getStock() {
            return stock;
        }
    }
}
