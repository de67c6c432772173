/*
 * A title with a list of AskBean items, both read through getters only.
 */
package com.dortatia.dortatia.model;

import java.util.List;

public class AskData {
    private String title;
    private List<AskBean> ask;

    public String getTitle() {
        return title;
    }

    public List<AskBean> getAsk() {
        return ask;
    }
}
