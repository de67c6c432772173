/*
 * An id and order_no pair of strings. The class is Serializable and is read only through getters.
 */
package com.dortatia.dortatia.model;

import java.io.Serializable;

public class ApplyResultData implements Serializable {
    private String id;
    private String order_no;

    public String getId() {
        return id;
    }

    public String getOrder_no() {
        return order_no;
    }
}
