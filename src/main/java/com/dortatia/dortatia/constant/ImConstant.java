package com.dortatia.dortatia.constant;

/**
 * Type codes sent with a consultation (IM) request or subscription, telling the adviser which
 * part of a house page the user asked from. Reached as ImConstant.Companion.getIM_...().
 */
public class ImConstant {

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public String getIM_PROJECT() {
            return "4";
        }

        public String getIM_TAX_DETAIL() {
            return "5";
        }

        public String getIM_PRICE_TRENDS() {
            return "6";
        }

        public String getIM_MARKET() {
            return "7";
        }

        public String getIM_BUY_HOUSE() {
            return "8";
        }

        public String getIM_YIMIN() {
            return "9";
        }

        public String getIM_Fav() {
            return "10";
        }

        public String getIM_LAYOUT_YOUHUI() {
            return "11";
        }
    }
}
