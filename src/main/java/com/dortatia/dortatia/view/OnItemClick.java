/*
 * Callback for a tapped item, giving its index and the caller-supplied type.
 */
package com.dortatia.dortatia.view;

public interface OnItemClick {
    void onClick(int position ,int type);
}
