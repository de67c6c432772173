package com.dortatia.dortatia.model;

/**
 * Event-bus payload: a code telling what happened and a message carrying its text.
 */
public class EventMessage {

    private int code;
    private String message;

    public EventMessage(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
