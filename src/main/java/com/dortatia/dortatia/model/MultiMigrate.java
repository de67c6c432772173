/*
 * Wraps one list for a multi-type list adapter and maps the class of its first element to one of
 * eight view-type constants, such as a List of String to MIGRATE_TOOL (200).
 */
package com.dortatia.dortatia.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class MultiMigrate implements MultiItemEntity {
    public static final int MIGRATE_GALARY = 100;
    public static final int MIGRATE_TOOL = 200;
    public static final int MIGRATE_PROJECT = 300;
    public static final int MIGRATE_FEATURED = 400;
    public static final int MIGRATE_LVKA = 500;
    public static final int MIGRATE_LVKA_LIST = 600;
    public static final int MIGRATE_LIVE = 700;
    public static final int MIGRATE_ARTICALE = 800;


    private Object mObj;

    public MultiMigrate(Object mObj) {
        this.mObj = mObj;
    }

    // The view type follows the class of the first element of the wrapped list
    @Override
    public int getItemType() {
        // A non-list object, an empty list or a null first element all skip every check and reach
        // -1.
        if (mObj instanceof List && ((List) mObj).size() != 0 && ((List) mObj).get(0) != null) {
            Object o = ((List) mObj).get(0);
            // Only element 0 decides; the checks run in order and the first match wins, so a list
            // of MigrateRecommendBean gives MIGRATE_PROJECT (300) whatever the later elements are.
            if (o instanceof MigrateIndexBean.BannersBean) {
                return MIGRATE_GALARY;
            } else if (o instanceof String) {
                return MIGRATE_TOOL;
            } else if (o instanceof MigrateRecommendBean) {
                return MIGRATE_PROJECT;
            }else if (o instanceof ModuleBean) {
                return MIGRATE_FEATURED;
            }else if (o instanceof MigrateIndexBean.VideoDesBean) {
                return MIGRATE_LVKA;
            }else if (o instanceof MigrateIndexBean.VideoBean) {
                return MIGRATE_LVKA_LIST;
            }else if (o instanceof MigrateIndexBean.LiveBean) {
                return MIGRATE_LIVE;
            }else if (o instanceof MigrateIndexBean.ArticleBean) {
                return MIGRATE_ARTICALE;
            }
        }
        // -1 lies outside the 100 to 800 range of the constants, marking an item that matched no
        // check.
        return -1;
    }


    public Object getObj() {
        return mObj;
    }



}
