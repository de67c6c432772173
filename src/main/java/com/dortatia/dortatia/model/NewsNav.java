/*
 * Holds one list of NewsChannelData under nav, kept by reference exactly as the setter receives
 * it.
 */
package com.dortatia.dortatia.model;

import java.util.List;

//新闻栏目导航
public class NewsNav {

    private List<NewsChannelData> nav;

    public List<NewsChannelData> getNav() {
        return nav;
    }

    public void setNav(List<NewsChannelData> nav) {
        this.nav = nav;
    }
}
