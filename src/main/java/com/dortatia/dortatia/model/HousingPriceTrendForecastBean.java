/*
 * Wraps a list of ValuationBean entries, each with title and symbol strings, a list of LabelBean
 * title/description pairs, and two string lists, coord and data.
 */
package com.dortatia.dortatia.model;

import java.util.List;

public class HousingPriceTrendForecastBean {
    private List<ValuationBean> valuation;

    public List<ValuationBean> getValuation() {
        return valuation;
    }

    public static class ValuationBean {
        private String title;
        private String line_title;
        /**
         * is_show is a String rather than a boolean, so tests must compare text, and it is null
         * when unset.
         */
        private String is_show;
        private String foot_description;
        private String symbol;
        private String new_symbol;
        private String new_symbol_unit;
        private List<LabelBean> label;
        /**
         * coord and data are independent lists; nothing here keeps their sizes equal, so code that
         * pairs them by index must bound the loop by the shorter one, e.g. sizes 5 and 4 allow
         * indexes 0 to 3.
         */
        private List<String> coord;
        private List<String> data;

        public String getTitle() {
            return title;
        }

        public String getLine_title() {
            return line_title;
        }

        public String getIs_show() {
            return is_show;
        }

        public String getFoot_description() {
            return foot_description;
        }

        public String getSymbol() {
            return symbol;
        }

        public String getNew_symbol() {
            return new_symbol;
        }

        public String getNew_symbol_unit() {
            return new_symbol_unit;
        }

        public List<LabelBean> getLabel() {
            return label;
        }

        public List<String> getCoord() {
            return coord;
        }

        public List<String> getData() {
            return data;
        }

        public static class LabelBean {
            private String title;
            private String description;

            public String getTitle() {
                return title;
            }

            public String getDescription() {
                return description;
            }
        }
    }
}
