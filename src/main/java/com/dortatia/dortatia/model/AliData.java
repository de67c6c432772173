/*
 * A single sign string with a getter and no setter.
 */
package com.dortatia.dortatia.model;

public class AliData {
    private String sign;

    public String getSign() {
        return sign;
    }
}
