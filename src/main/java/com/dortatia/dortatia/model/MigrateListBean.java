/*
 * Holds two lists of MigrateBean, project and recommand, set and returned by reference with no
 * copying, so a caller editing a returned list changes this bean.
 */
package com.dortatia.dortatia.model;

import java.util.List;

public class MigrateListBean {
    private List<MigrateBean> project;
    private List<MigrateBean> recommand;
    public List<MigrateBean> getProject() {
        return project;
    }

    public void setProject(List<MigrateBean> project) {
        this.project = project;
    }

    public List<MigrateBean> getRecommand() {
        return recommand;
    }

    public void setRecommand(List<MigrateBean> recommand) {
        this.recommand = recommand;
    }

}
