/*
 * Pairs an item type with one JourBean.DataBean so a BaseRecyclerViewAdapterHelper multi-item
 * adapter can choose a layout per row via getItemType.
 */
package com.dortatia.dortatia.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class JourMultipleItemData implements MultiItemEntity {
    private int itemType;
    private JourBean.DataBean data;

    public JourMultipleItemData(int itemType, JourBean.DataBean data) {
        this.itemType = itemType;
        this.data = data;
    }

    public int getItemType() {
        return itemType;
    }

    public JourBean.DataBean getData() {
        return data;
    }
}
