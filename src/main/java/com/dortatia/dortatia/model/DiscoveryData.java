/*
 * Wraps a single list of NewsItem entries, which getNews returns as the stored reference.
 */
package com.dortatia.dortatia.model;

import java.util.List;

public class DiscoveryData {
    private List<NewsItem> news;

    public List<NewsItem> getNews() {
        return news;
    }
}
