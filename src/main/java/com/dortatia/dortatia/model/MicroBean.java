/*
 * Wraps one page of SeeItemBean entries together with a last_id string that comes with that page.
 */
package com.dortatia.dortatia.model;

import java.util.List;

public class MicroBean {

    private List<SeeItemBean> list;
    private String last_id;

    public List<SeeItemBean> getList() {
        return list;
    }

    public String getLast_id() {
        return last_id;
    }
}
