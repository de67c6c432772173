/*
 * The outer class has no members and only nests CountryCoinBean, a Serializable row with a symbol,
 * a name and a selected flag.
 */
package com.dortatia.dortatia.model;

import java.io.Serializable;

public class SettingInfoBean {

    public static class CountryCoinBean implements Serializable {

        private boolean selected;
        private String symbol;
        private String name;

        public boolean isSelected() {
            return selected;
        }

        public String getSymbol() {
            return symbol;
        }

        public String getName() {
            return name;
        }

        /**
         * Only the flag can be changed, so symbol and name stay as first written.
         */
        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
