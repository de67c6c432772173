/*
 * Pairs an int drawableRes with a text string; neither is assigned in the class, so they default
 * to 0 and null.
 */
package com.dortatia.dortatia.model;

public class DiscoveryCommonBean {
    private int drawableRes;
    private String text;

    public int getDrawableRes() {
        return drawableRes;
    }

    public String getText() {
        return text;
    }
}
