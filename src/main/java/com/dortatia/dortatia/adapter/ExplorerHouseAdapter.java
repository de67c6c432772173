package com.dortatia.dortatia.adapter;

import com.dortatia.dortatia.model.DiscoveryBean;

import java.util.List;

/**
 * The houses of one country in the discovery page's explorer grid: the house cards of
 * DiscoveryHouseRecommendAdapter.
 */
public class ExplorerHouseAdapter extends DiscoveryHouseRecommendAdapter {

    public ExplorerHouseAdapter(List<DiscoveryBean.HouseBean.DataBean> data) {
        super(data);
    }
}
