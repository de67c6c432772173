/*
 * Pairs a MessageData with an int item type that the com.chad.library multi-type adapter reads
 * through getItemType.
 */
package com.dortatia.dortatia.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MessageMultipleItemData implements MultiItemEntity {
    public static final int MESSAGE_ACTIVITY = 1;
    public static final int MESSAGE_REMIND = 2;
    public static final int MESSAGE_NEWS = 3;
    public static final int MESSAGE_YUYUE = 4;
    public static final int MESSAGE_VIDEO = 5;
    public static final int MESSAGE_PROJECT = 6;


    private int itemType;
    private MessageData data;

    /**
     * Any int is stored; nothing checks that itemType is one of the six constants, so for example
     * 7 passes through unchanged.
     */
    public MessageMultipleItemData(int itemType, MessageData data) {
        this.itemType = itemType;
        this.data = data;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public MessageData getData() {
        return data;
    }
}
