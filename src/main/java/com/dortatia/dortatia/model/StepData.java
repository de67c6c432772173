/*
 * Serializable holder of one booking id string, read-only once written.
 */
package com.dortatia.dortatia.model;

import java.io.Serializable;

public class StepData implements Serializable {

    private String booking_id;

    public String getBooking_id() {
        return booking_id;
    }
}
