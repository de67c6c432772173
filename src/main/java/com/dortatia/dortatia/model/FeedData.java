/*
 * Wraps a single list of the package-level DataBean type, which the getter returns as the stored
 * reference.
 */
package com.dortatia.dortatia.model;

import java.util.List;

public class FeedData {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }
}
