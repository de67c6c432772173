/*
 * Holds the full detail of one item as a mutable object with no logic: text fields, prices,
 * company and contact strings, a related video, lists of advantages, budget entries, MigrateBean
 * items and articles, and share data. Callers fill it through setters and read it through getters;
 * every getter returns the stored value itself, so a list obtained from getHouse_like, for
 * example, is the bean's own list and edits to it show in the bean. Unset object and list fields
 * start null.
 */
package com.dortatia.dortatia.model;

import java.util.List;

public class MigrateDetailBean {

    private String name;
    private String yimin_type;
    private String selling_point;
    /**
     * invest_price, rmb_price and service_price are strings, so any sum or comparison, such as
     * adding a service price to an investment price, needs parsing first and must handle text that
     * is not a number.
     */
    private String invest_price;
    private String rmb_price;
    private String service_price;
    private String identity_type_name;
    private String audit_cycle;
    private String language_ask;
    private String residence;
    private String company_logo;
    private String company_name;
    /**
     * introduce and introduce1 are two independent strings with their own getters and setters;
     * setting one never changes the other.
     */
    private String introduce;
    private String introduce1;
    private String cover_img;
    private String project_number;
    private String contact;
    /**
     * passport_id is a String here, unlike the int customer_id in BookingData.
     */
    private String passport_id;
    /**
     * advantage, apply_condition, material, cost, other and flow are each a single string; any
     * splitting into parts is left to the caller.
     */
    private String advantage;
    private String apply_condition;
    private String material;
    private String cost;
    private String other;
    private String flow;
    /**
     * A single RelatedVideoBean, not a list; it starts null, so callers reading its fields must
     * handle that case.
     */
    private RelatedVideoBean related_video;
    /**
     * Plain strings rather than beans, unlike the other lists here.
     */
    private List<String> yimin_advantage;
    /**
     * Entries keep the order they were given in; nothing here sums or sorts them.
     */
    private List<ValueData> budget;
    /**
     * The same MigrateBean type that MigrateListBean uses for its project and recommand lists, so
     * entries from either share one set of fields.
     */
    private List<MigrateBean> house_like;
    /**
     * ArticleBean is not imported, so it refers to a type in this package, not the nested
     * ArticleBean of MigrateIndexBean that MultiMigrate checks.
     */
    private List<ArticleBean> article;
    private ShareData share;

    public ShareData getShare() {
        return share;
    }

    public void setShare(ShareData share) {
        this.share = share;
    }

    public List<ArticleBean> getArticle() {
        return article;
    }

    public void setArticle(List<ArticleBean> article) {
        this.article = article;
    }

    public List<MigrateBean> getHouse_like() {
        return house_like;
    }

    public void setHouse_like(List<MigrateBean> house_like) {
        this.house_like = house_like;
    }

    public String getPassport_id() {
        return passport_id;
    }

    public void setPassport_id(String passport_id) {
        this.passport_id = passport_id;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getProject_number() {
        return project_number;
    }

    public void setProject_number(String project_number) {
        this.project_number = project_number;
    }

    public String getIntroduce1() {
        return introduce1;
    }

    public void setIntroduce1(String introduce1) {
        this.introduce1 = introduce1;
    }

    public String getCover_img() {
        return cover_img;
    }

    public void setCover_img(String cover_img) {
        this.cover_img = cover_img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getYimin_type() {
        return yimin_type;
    }

    public void setYimin_type(String yimin_type) {
        this.yimin_type = yimin_type;
    }

    public String getSelling_point() {
        return selling_point;
    }

    public void setSelling_point(String selling_point) {
        this.selling_point = selling_point;
    }

    public String getInvest_price() {
        return invest_price;
    }

    public void setInvest_price(String invest_price) {
        this.invest_price = invest_price;
    }

    public String getRmb_price() {
        return rmb_price;
    }

    public void setRmb_price(String rmb_price) {
        this.rmb_price = rmb_price;
    }

    public String getService_price() {
        return service_price;
    }

    public void setService_price(String service_price) {
        this.service_price = service_price;
    }

    public String getIdentity_type_name() {
        return identity_type_name;
    }

    public void setIdentity_type_name(String identity_type_name) {
        this.identity_type_name = identity_type_name;
    }

    public String getAudit_cycle() {
        return audit_cycle;
    }

    public void setAudit_cycle(String audit_cycle) {
        this.audit_cycle = audit_cycle;
    }

    public String getLanguage_ask() {
        return language_ask;
    }

    public void setLanguage_ask(String language_ask) {
        this.language_ask = language_ask;
    }

    public String getResidence() {
        return residence;
    }

    public void setResidence(String residence) {
        this.residence = residence;
    }

    public String getCompany_logo() {
        return company_logo;
    }

    public void setCompany_logo(String company_logo) {
        this.company_logo = company_logo;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getAdvantage() {
        return advantage;
    }

    public void setAdvantage(String advantage) {
        this.advantage = advantage;
    }

    public String getApply_condition() {
        return apply_condition;
    }

    public void setApply_condition(String apply_condition) {
        this.apply_condition = apply_condition;
    }

    public String getMaterial() {
        return material;
    }

    public void setMaterial(String material) {
        this.material = material;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getFlow() {
        return flow;
    }

    public void setFlow(String flow) {
        this.flow = flow;
    }

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public List<String> getYimin_advantage() {
        return yimin_advantage;
    }

    public void setYimin_advantage(List<String> yimin_advantage) {
        this.yimin_advantage = yimin_advantage;
    }

    public List<ValueData> getBudget() {
        return budget;
    }

    public void setBudget(List<ValueData> budget) {
        this.budget = budget;
    }

    public RelatedVideoBean getRelated_video() {
        return related_video;
    }

    public void setRelated_video(RelatedVideoBean related_video) {
        this.related_video = related_video;
    }

    /**
     * Static nested, so a RelatedVideoBean can be built without a MigrateDetailBean; its title,
     * cover_app, author and url are plain strings.
     */
    public static class RelatedVideoBean {

        private String title;
        private String cover_app;
        private String author;
        /**
         * live_num is the only int in this bean and reads 0 until set, so 0 cannot be told apart
         * from a missing value.
         */
        private int live_num;
        private String url;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCover_app() {
            return cover_app;
        }

        public void setCover_app(String cover_app) {
            this.cover_app = cover_app;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public int getLive_num() {
            return live_num;
        }

        public void setLive_num(int live_num) {
            this.live_num = live_num;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
