/*
 * Wraps one VideoData with an int item type for a multi-type list adapter. getItemType, required
 * by MultiItemEntity, returns the constructor's value unchecked, so it need not be one of the four
 * constants 1 to 4.
 */
package com.dortatia.dortatia.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class VideoMultipleItemData implements MultiItemEntity{

    public static final int VIDEO_ITEM_RECOMEND = 1;

    public static final int VIDEO_ITEM_RECOMEND_VIDEO = 2;

    public static final int VIDEO_ITEM_VIDEO = 3;

    public static final int VIDEO_ITEM_LIVE = 4;



    /**
     * There are no setters, so the type and the data stay fixed after construction.
     */
    private int itemType;

    private VideoData data;

    public VideoMultipleItemData(int itemType, VideoData data) {
        this.itemType = itemType;
        this.data = data;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public VideoData getData() {
        return data;
    }
}
