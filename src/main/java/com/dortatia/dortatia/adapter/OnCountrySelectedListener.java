package com.dortatia.dortatia.adapter;

/**
 * Told the position of the country picked in a country list.
 */
public interface OnCountrySelectedListener {
    void onCountrySelected(int position);
}
