package com.dortatia.dortatia.adapter;

import android.content.Context;

import com.dortatia.dortatia.model.SearchBean;

import java.util.List;

/**
 * Country column of the region dialog; the same list as CountryAdapter.
 */
public class RegionCountryAdapter extends CountryAdapter {

    public RegionCountryAdapter(Context context, List<SearchBean.CountryBean> list) {
        super(context, list);
    }
}
