/*
 * Wraps one num value, kept as a String and exposed read-only.
 */
package com.dortatia.dortatia.model;

public class NumData {

    private String num;

    public String getNum() {
        return num;
    }
}
