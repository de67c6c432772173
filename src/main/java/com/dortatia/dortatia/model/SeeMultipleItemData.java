/*
 * Pairs one SeeItemBean with one of seven row type codes, 1 through 7, that a multi-item list
 * adapter reads through getItemType.
 */
package com.dortatia.dortatia.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 看房多item
 */

public class SeeMultipleItemData implements MultiItemEntity{

    public static final int SEE_ARTICLE_ONE=1;
    public static final int SEE_ARTICLE_Three=2;
    public static final int SEE_VIDEO=3;

    public static final int SEE_LUPAI=4;

    public static final int NAV_QUESTION=5;
    public static final int NAV_TOPIC=6;

    public static final int SEE_OPEN=7;

    private int itemType;

    private SeeItemBean data;

    /**
     * The type and data are fixed here with no setters, and any int is accepted, so a code outside
     * 1 to 7 reaches the adapter unchanged.
     */
    public SeeMultipleItemData(int itemType,SeeItemBean data){
        this.itemType=itemType;
        this.data=data;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public SeeItemBean getData() {
        return data;
    }
}
