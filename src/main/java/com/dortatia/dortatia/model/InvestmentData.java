/*
 * Outer class has no fields; only the nested BannerBean holds an img string.
 */
package com.dortatia.dortatia.model;

public class InvestmentData {
    public static class BannerBean {
        private String img;

        public String getImg() {
            return img;
        }
    }
}
