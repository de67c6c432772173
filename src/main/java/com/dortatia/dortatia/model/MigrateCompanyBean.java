/*
 * Gathers a company profile: founding time, a count, declare text, phone, banner, logo, name,
 * brief and introduction, plus a list of example cases and a list of MigrateBean projects. This
 * class, ExampleBean and MigrateBean are all Serializable, so the whole object graph can pass
 * through Java serialization. Each list stays null when unset.
 */
package com.dortatia.dortatia.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MigrateCompanyBean implements Serializable {

    private String found_time;
    /**
     * The count is kept as a String, so it must be parsed before any arithmetic.
     */
    private String count;
    private String declare;
    private String phone;
    private String banner;
    private String company_logo;
    private String company_name;
    private String brief;
    private List<ExampleBean> example;
    private String introduction;
    private List<MigrateBean> project;

    public String getFound_time() {
        return found_time;
    }

    public String getCount() {
        return count;
    }

    public String getDeclare() {
        return declare;
    }

    public String getPhone() {
        return phone;
    }

    public String getBanner() {
        return banner;
    }

    public String getCompany_logo() {
        return company_logo;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getBrief() {
        return brief;
    }

    public List<ExampleBean> getExample() {
        return example;
    }

    public String getIntroduction() {
        return introduction;
    }

    public List<MigrateBean> getProject() {
        return project;
    }

    /**
     * Each case holds a cover, a title and a summary, all Strings.
     */
    public static class ExampleBean implements Serializable {

        private String cover;
        private String title;
        /**
         * abstract is a Java keyword and cannot name a field, so Gson reads the JSON key abstract
         * into abstractX through this annotation.
         */
        @SerializedName("abstract")
        private String abstractX;

        public String getCover() {
            return cover;
        }

        public String getTitle() {
            return title;
        }

        public String getAbstractX() {
            return abstractX;
        }
    }
}
