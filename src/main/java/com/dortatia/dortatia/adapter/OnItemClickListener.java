/*
 * Callback that reports a tapped list item by its position.
 */
package com.dortatia.dortatia.adapter;

public interface OnItemClickListener {
    void onItemClick(int position);
}
