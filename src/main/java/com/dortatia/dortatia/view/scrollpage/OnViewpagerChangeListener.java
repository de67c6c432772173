package com.dortatia.dortatia.view.scrollpage;

/**
 * Told the index of the page that a ScrollerViewpager now shows.
 */
public interface OnViewpagerChangeListener {
    void onChange(int position);
}
