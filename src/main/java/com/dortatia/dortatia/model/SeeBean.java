/*
 * Serializable holder for one page's data: tab names in two forms, two lists whose element type is
 * left open, and five lists of SeeItemBean. Every field is set and read through plain accessors
 * with no checks, and unset lists read null. No serial version is declared, so Java derives one
 * from the class shape, and adding or renaming fields breaks reading copies serialized before the
 * change.
 */
package com.dortatia.dortatia.model;

import java.io.Serializable;
import java.util.List;

/**
 * 看房页面数据
 */

public class SeeBean implements Serializable {

    /**
     * tab_name_config carries a type int and a name for each tab, while tab_name carries bare
     * strings, and nothing here keeps the two lists the same length or order.
     */
    private List<TabNameConfigBean> tab_name_config;
    private List<String> tab_name;
    /**
     * This field is declared as List<?>, so reads return Object and callers must cast each
     * element, and the setter accepts a list of any element type.
     */
    private List<?> cn_tab_name;
    private List<?> cn_tab_name_config;
    private List<SeeItemBean> tuijian_header_video;
    private List<SeeItemBean> lupai_video;
    private List<SeeItemBean> gonglue;
    private List<SeeItemBean> public_video;
    private List<SeeItemBean> return_array;

    public List<TabNameConfigBean> getTab_name_config() {
        return tab_name_config;
    }

    public void setTab_name_config(List<TabNameConfigBean> tab_name_config) {
        this.tab_name_config = tab_name_config;
    }

    public List<String> getTab_name() {
        return tab_name;
    }

    public void setTab_name(List<String> tab_name) {
        this.tab_name = tab_name;
    }

    public List<?> getCn_tab_name() {
        return cn_tab_name;
    }

    public void setCn_tab_name(List<?> cn_tab_name) {
        this.cn_tab_name = cn_tab_name;
    }

    public List<?> getCn_tab_name_config() {
        return cn_tab_name_config;
    }

    public void setCn_tab_name_config(List<?> cn_tab_name_config) {
        this.cn_tab_name_config = cn_tab_name_config;
    }

    public List<SeeItemBean> getTuijian_header_video() {
        return tuijian_header_video;
    }

    public void setTuijian_header_video(List<SeeItemBean> tuijian_header_video) {
        this.tuijian_header_video = tuijian_header_video;
    }

    public List<SeeItemBean> getLupai_video() {
        return lupai_video;
    }

    public void setLupai_video(List<SeeItemBean> lupai_video) {
        this.lupai_video = lupai_video;
    }

    public List<SeeItemBean> getGonglue() {
        return gonglue;
    }

    public void setGonglue(List<SeeItemBean> gonglue) {
        this.gonglue = gonglue;
    }

    public List<SeeItemBean> getPublic_video() {
        return public_video;
    }

    public void setPublic_video(List<SeeItemBean> public_video) {
        this.public_video = public_video;
    }

    public List<SeeItemBean> getReturn_array() {
        return return_array;
    }

    public void setReturn_array(List<SeeItemBean> return_array) {
        this.return_array = return_array;
    }

    /**
     * This class must stay Serializable, because Java serialization of a SeeBean writes each
     * element of tab_name_config and would throw NotSerializableException otherwise; an unset type
     * reads 0.
     */
    public static class TabNameConfigBean implements Serializable {

        private int type;
        private String name;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
