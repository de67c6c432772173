/*
 * Pairs one CapitalData with a row type that a multi-item list adapter reads through getItemType.
 */
package com.dortatia.dortatia.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 消费记录item
 */

public class RecoderMultipleItemData implements MultiItemEntity{

    public static final int RECODER_LIST=1;
    public static final int RECODER_DEVIDER=2;

    private int itemType;

    private CapitalData data;

    /**
     * Both values are fixed here for the object's life, since there are no setters, and itemType
     * is not checked against the two constants.
     */
    public RecoderMultipleItemData(int itemType,CapitalData data){
        this.itemType=itemType;
        this.data=data;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public CapitalData getData() {
        return data;
    }
}
