/*
 * Groups five option lists, property, stories, price_unit, tenement and size_type, that all use
 * the same ParamsBean id and name pair. Each list is stored by reference through its setter and
 * read back unchanged, and a list that was never set reads null rather than empty.
 */
package com.dortatia.dortatia.model;

import java.util.List;

//参数
public class ParamsData {

    private List<ParamsBean> property;
    private List<ParamsBean> stories;
    private List<ParamsBean> price_unit;
    private List<ParamsBean> tenement;
    private List<ParamsBean> size_type;

    public List<ParamsBean> getProperty() {
        return property;
    }

    public void setProperty(List<ParamsBean> property) {
        this.property = property;
    }

    public List<ParamsBean> getStories() {
        return stories;
    }

    public void setStories(List<ParamsBean> stories) {
        this.stories = stories;
    }

    public List<ParamsBean> getPrice_unit() {
        return price_unit;
    }

    public void setPrice_unit(List<ParamsBean> price_unit) {
        this.price_unit = price_unit;
    }

    public List<ParamsBean> getTenement() {
        return tenement;
    }

    public void setTenement(List<ParamsBean> tenement) {
        this.tenement = tenement;
    }

    public List<ParamsBean> getSize_type() {
        return size_type;
    }

    public void setSize_type(List<ParamsBean> size_type) {
        this.size_type = size_type;
    }

    /**
     * One option: id is an int that reads 0 when never set, so a real id of 0 cannot be told apart
     * from a missing one, and name holds its text.
     */
    public static class ParamsBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
