package com.dortatia.dortatia.adapter;

import com.dortatia.dortatia.model.SeeItemBean;

import java.util.List;

/**
 * The short-video grid of the discovery page: the video cards of RecomendVideoAdapter (cover,
 * author avatar that reports child clicks, views).
 */
public class DiscoveryVideoAdapter extends RecomendVideoAdapter {

    public DiscoveryVideoAdapter(List<SeeItemBean> data) {
        super(data);
    }
}
