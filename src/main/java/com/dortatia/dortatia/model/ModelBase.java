package com.dortatia.dortatia.model;

/**
 * The envelope of every server answer: code (100 is success), msg, and the payload in data.
 */
public class ModelBase<T> {

    private int code;
    private String msg;
    private T data;

    public Integer getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
