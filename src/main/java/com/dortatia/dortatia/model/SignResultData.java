/*
 * Holds a sign-up result with its texts, amount, current and end times and a list of titled
 * content blocks.
 */
package com.dortatia.dortatia.model;

import java.io.Serializable;
import java.util.List;

public class SignResultData implements Serializable {

    private String sign_title;
    private String statement;
    private String sign_description;
    /**
     * Both times are strings, so deciding whether signing has ended means parsing them in the same
     * format first.
     */
    private String now_time;
    private String sign_end_time;
    private String title;
    /**
     * The amount is a string and is not computed from anything here.
     */
    private String amount;
    private List<CollectionBean> collection;

    public String getSign_title() {
        return sign_title;
    }

    public String getStatement() {
        return statement;
    }

    public String getSign_description() {
        return sign_description;
    }

    public String getNow_time() {
        return now_time;
    }

    public String getSign_end_time() {
        return sign_end_time;
    }

    public String getTitle() {
        return title;
    }

    public String getAmount() {
        return amount;
    }

    public List<CollectionBean> getCollection() {
        return collection;
    }

    /**
     * Serializable so that the list it sits in can be serialized with the outer object.
     */
    public static class CollectionBean implements Serializable {

        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
