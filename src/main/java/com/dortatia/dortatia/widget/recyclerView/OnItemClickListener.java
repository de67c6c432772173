package com.dortatia.dortatia.widget.recyclerView;

/**
 * Click on the row at a position; the same callback as adapter.OnItemClickListener.
 */
public interface OnItemClickListener extends com.dortatia.dortatia.adapter.OnItemClickListener {
}
