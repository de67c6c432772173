/*
 * Holds one list of MigrateIndexBean.LiveBean items, read through getLive.
 */
package com.dortatia.dortatia.model;

import java.util.List;

public class LiveBean {

    private List<MigrateIndexBean.LiveBean> live;

    public List<MigrateIndexBean.LiveBean> getLive() {
        return live;
    }
}
