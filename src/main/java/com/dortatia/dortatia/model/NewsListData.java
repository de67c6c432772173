/*
 * One page of the news list: NewsItem entries plus BannerData banners, each list null when unset.
 */
package com.dortatia.dortatia.model;

import java.util.List;

public class NewsListData {

    private List<NewsItem> news;
    private List<BannerData> banners;

    public List<NewsItem> getNews() {
        return news;
    }

    public List<BannerData> getBanners() {
        return banners;
    }
}
