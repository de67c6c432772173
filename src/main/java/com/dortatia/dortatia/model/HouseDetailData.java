/*
 * Models the full detail response for one house: top-level text, coordinates and flags, plus
 * nested classes for pictures, rooms, schools, nearby items, process steps, comments, developer,
 * sand table, agent, price and banners. By default Gson maps each JSON key to the field of the
 * same name, except where @SerializedName renames it, and fields with no value keep null, 0 or
 * false. This class and each nested class declared here implement Serializable, so a loaded
 * instance can travel as one serialized graph. Most fields are read-only; title, share and the
 * fields inside the share holders can be replaced after loading.
 */
package com.dortatia.dortatia.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class HouseDetailData implements Serializable {
    /**
     * Along with share, this is the only top-level field with a setter, so callers can replace it
     * after the object is loaded.
     */
    private String title;
    private String ext;
    private String plan;
    private String city;
    private String address;
    /**
     * Coordinates are kept as strings, so they must be parsed before any numeric use.
     */
    private String latitude;
    private String longitude;
    private String sale_condition;
    private String house_type;
    private String house_forward;
    private String marketing_title;
    private String mianze_title;
    private String mianze_msg;
    private String contents;
    /**
     * five_str and five_star_limit are plain strings held apart from the FiveStarBean under
     * five_star; no code here links them.
     */
    private String five_str;
    private String five_star_limit;
    private String agent_url;
    private String ask_url;
    /**
     * An int, unlike the boolean flags below, so it reads 0 when the key is absent and can hold
     * more than two values.
     */
    private int is_er;
    /**
     * Booleans default to false when the key is missing. Their getters add the is prefix to the
     * field name, giving names like isIs_video.
     */
    private boolean is_video;
    private boolean is_in_list;
    private boolean is_vr;
    private boolean is_live;
    /**
     * Plain string lists. Each getter returns the stored list itself, so a caller that edits it
     * changes this object.
     */
    private List<String> tags;
    private List<String> word;
    /**
     * Rows of strings with no fixed row length; HouseInfoBean.datas has the same nested shape.
     */
    private List<List<String>> datas;
    private List<String> introduce_split;
    /**
     * Replaceable through setShare, and ShareBean's own setters allow its title, desp, img, url
     * and weibo_desp to be edited in place.
     */
    private ShareBean share;
    /**
     * Written in camelCase, unlike its neighbours, so by default Gson expects the JSON key weMini
     * exactly.
     */
    private ShareMini weMini;
    private List<PicsBean> pics;
    private List<RoomsBean> rooms;
    private List<SchoolsBean> schools;
    private List<SupportingBean> supporting;
    /**
     * Each entry reuses SupportingBean.ValBean for its items, so supporting and house_rim_arr
     * share one name-and-distance shape.
     */
    private List<HouseRimArrBean> house_rim_arr;
    /**
     * Both of these lists hold SelectBean elements.
     */
    private List<SelectBean> house_far_6_arr;
    private List<SelectBean> house_base_info_6;
    private List<InvestBean> invest;
    /**
     * process and processOld both use ProcessBean, so a change to that class affects both lists.
     */
    private List<ProcessBean> process;
    private List<ProcessBean> processOld;
    /**
     * Holds full HouseBean entries. Because HouseBean is Serializable, this list can be serialized
     * with the rest of the object.
     */
    private List<HouseBean> house_like;
    private HouseInfoBean house_info;
    private HouseNewsBean house_news;
    private HouseCommentBean house_comment;
    private ImmigrantBean immigrant;
    private DeveloperBean developer;
    private PurchaseGuideBean purchase_guide;
    /**
     * Wrapper that holds both the sand table image and its buildings; see SandTableBeanX.
     */
    private SandTableBeanX sand_table;
    private FlatShareHouseBean flat_share_house;
    private AgentDataBean agent_data;
    private AskBean ask;
    private DataBean feed;
    /**
     * Price text lives here as strings rather than in top-level fields.
     */
    private PriceInfoBean price_info;
    private FiveStarBean five_star;
    private MapBannerBean map_banner;
    private LoanBannerBean loan_banner;

    public String getTitle() {
        return title;
    }

    /**
     * Overwrites the parsed title; nothing else in this class reads it.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public String getExt() {
        return ext;
    }

    public String getPlan() {
        return plan;
    }

    public String getCity() {
        return city;
    }

    public String getAddress() {
        return address;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getSale_condition() {
        return sale_condition;
    }

    public String getHouse_type() {
        return house_type;
    }

    public String getHouse_forward() {
        return house_forward;
    }

    public String getMarketing_title() {
        return marketing_title;
    }

    public String getMianze_title() {
        return mianze_title;
    }

    public String getMianze_msg() {
        return mianze_msg;
    }

    public String getContents() {
        return contents;
    }

    public String getFive_str() {
        return five_str;
    }

    public String getFive_star_limit() {
        return five_star_limit;
    }

    public String getAgent_url() {
        return agent_url;
    }

    public String getAsk_url() {
        return ask_url;
    }

    public int getIs_er() {
        return is_er;
    }

    public boolean isIs_video() {
        return is_video;
    }

    public boolean isIs_in_list() {
        return is_in_list;
    }

    public boolean isIs_vr() {
        return is_vr;
    }

    public boolean isIs_live() {
        return is_live;
    }

    /**
     * Returns the list reference directly, not a copy; every list getter in this class works the
     * same way.
     */
    public List<String> getTags() {
        return tags;
    }

    public List<String> getWord() {
        return word;
    }

    public List<List<String>> getDatas() {
        return datas;
    }

    public List<String> getIntroduce_split() {
        return introduce_split;
    }

    public ShareBean getShare() {
        return share;
    }

    /**
     * Swaps the whole share object, leaving the previous one unreferenced from here.
     */
    public void setShare(ShareBean share) {
        this.share = share;
    }

    public ShareMini getWeMini() {
        return weMini;
    }

    public List<PicsBean> getPics() {
        return pics;
    }

    public List<RoomsBean> getRooms() {
        return rooms;
    }

    public List<SchoolsBean> getSchools() {
        return schools;
    }

    public List<SupportingBean> getSupporting() {
        return supporting;
    }

    public List<HouseRimArrBean> getHouse_rim_arr() {
        return house_rim_arr;
    }

    public List<SelectBean> getHouse_far_6_arr() {
        return house_far_6_arr;
    }

    public List<SelectBean> getHouse_base_info_6() {
        return house_base_info_6;
    }

    public List<InvestBean> getInvest() {
        return invest;
    }

    public List<ProcessBean> getProcess() {
        return process;
    }

    public List<ProcessBean> getProcessOld() {
        return processOld;
    }

    public List<HouseBean> getHouse_like() {
        return house_like;
    }

    public HouseInfoBean getHouse_info() {
        return house_info;
    }

    public HouseNewsBean getHouse_news() {
        return house_news;
    }

    public HouseCommentBean getHouse_comment() {
        return house_comment;
    }

    public ImmigrantBean getImmigrant() {
        return immigrant;
    }

    public DeveloperBean getDeveloper() {
        return developer;
    }

    public PurchaseGuideBean getPurchase_guide() {
        return purchase_guide;
    }

    public SandTableBeanX getSand_table() {
        return sand_table;
    }

    public FlatShareHouseBean getFlat_share_house() {
        return flat_share_house;
    }

    public AgentDataBean getAgent_data() {
        return agent_data;
    }

    public AskBean getAsk() {
        return ask;
    }

    public DataBean getFeed() {
        return feed;
    }

    public PriceInfoBean getPrice_info() {
        return price_info;
    }

    public FiveStarBean getFive_star() {
        return five_star;
    }

    public MapBannerBean getMap_banner() {
        return map_banner;
    }

    public LoanBannerBean getLoan_banner() {
        return loan_banner;
    }

    /**
     * Share text and links. Every field has a setter, so callers can adjust the content before
     * use.
     */
    public static class ShareBean implements Serializable {
        private String title;
        private String desp;
        private String img;
        private String url;
        private String weibo_desp;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDesp() {
            return desp;
        }

        public void setDesp(String desp) {
            this.desp = desp;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setWeibo_desp(String weibo_desp) {
            this.weibo_desp = weibo_desp;
        }
    }

    /**
     * Like ShareBean, but with an id and a mobile_url added; every field has both a getter and a
     * setter.
     */
    public static class ShareMini implements Serializable {
        private String id;
        private String title;
        private String img;
        private String url;
        private String mobile_url;
        private String desp;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getMobile_url() {
            return mobile_url;
        }

        public void setMobile_url(String mobile_url) {
            this.mobile_url = mobile_url;
        }

        public String getDesp() {
            return desp;
        }

        public void setDesp(String desp) {
            this.desp = desp;
        }
    }

    /**
     * One media item: an image, a url, an int index, a state string, three flag strings, and
     * separate replay_url and vr_url links.
     */
    public static class PicsBean implements Serializable {
        private String img;
        private String url;
        /**
         * Primitive int, so it defaults to 0 when absent and cannot be told apart from a real 0.
         */
        private int index;
        private String state;
        /**
         * These flags are strings, unlike the boolean is_vr, is_video and is_live on the outer
         * class, so they must be compared as text.
         */
        private String is_vr;
        private String is_video;
        private String is_live;
        private String replay_url;
        private String vr_url;

        public String getImg() {
            return img;
        }

        public String getUrl() {
            return url;
        }

        public int getIndex() {
            return index;
        }

        public String getState() {
            return state;
        }

        public String getIs_vr() {
            return is_vr;
        }

        public String getIs_video() {
            return is_video;
        }

        public String getIs_live() {
            return is_live;
        }

        public String getReplay_url() {
            return replay_url;
        }

        public String getVr_url() {
            return vr_url;
        }
    }

    /**
     * One room option. Its size and price are strings, and pics uses the smaller PicsBeanX of
     * image plus index.
     */
    public static class RoomsBean implements Serializable {
        private String id;
        private String name;
        private String size;
        private String price;
        private List<String> tags;
        private List<PicsBeanX> pics;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getSize() {
            return size;
        }

        public String getPrice() {
            return price;
        }

        public List<String> getTags() {
            return tags;
        }

        public List<PicsBeanX> getPics() {
            return pics;
        }

        /**
         * Holds only img and index; index defaults to 0 when absent.
         */
        public static class PicsBeanX implements Serializable {
            private String img;
            private int index;

            public String getImg() {
                return img;
            }

            public int getIndex() {
                return index;
            }
        }
    }

    /**
     * A group of schools with a title, a num string and the entries themselves.
     */
    public static class SchoolsBean implements Serializable {
        private String title;
        /**
         * num is a string, and nothing here ties it to list.size(), so the two may differ.
         */
        private String num;
        private List<ListBean> list;

        public String getTitle() {
            return title;
        }

        public String getNum() {
            return num;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One school entry. name and name_en are separate strings, and distance is text, not a
         * number.
         */
        public static class ListBean implements Serializable {
            private String name;
            private String name_en;
            private String nature;
            private String distance;

            public String getName() {
                return name;
            }

            public String getName_en() {
                return name_en;
            }

            public String getNature() {
                return nature;
            }

            public String getDistance() {
                return distance;
            }
        }
    }

    /**
     * A named group of nearby items, each a ValBean of name and distance.
     */
    public static class SupportingBean implements Serializable {
        private String name;
        private List<ValBean> val;

        public String getName() {
            return name;
        }

        public List<ValBean> getVal() {
            return val;
        }

        /**
         * Also used by HouseRimArrBean.value, so any field added here appears in both places.
         */
        public static class ValBean implements Serializable {
            private String name;
            private String distance;

            public String getName() {
                return name;
            }

            public String getDistance() {
                return distance;
            }
        }
    }

    public static class HouseRimArrBean implements Serializable {
        private String name;
        /**
         * count is a string, and nothing here ties it to value.size().
         */
        private String count;
        private List<SupportingBean.ValBean> value;

        public String getName() {
            return name;
        }

        public String getCount() {
            return count;
        }

        public List<SupportingBean.ValBean> getValue() {
            return value;
        }
    }

    /**
     * A name paired with a money_rmb amount kept as a string.
     */
    public static class InvestBean implements Serializable {
        private String name;
        private String money_rmb;

        public String getName() {
            return name;
        }

        public String getMoney_rmb() {
            return money_rmb;
        }
    }

    /**
     * A step record in which icon, title, name, desc, key and value are all strings; any of them
     * is null when its key is missing.
     */
    public static class ProcessBean implements Serializable {
        private String icon;
        private String title;
        private String name;
        private String desc;
        private String key;
        private String value;

        public String getIcon() {
            return icon;
        }

        public String getTitle() {
            return title;
        }

        public String getName() {
            return name;
        }

        public String getDesc() {
            return desc;
        }

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Article entry with id, cover, date, pv and article_type strings, plus a title stored in
     * titleX.
     */
    public static class GuideBean implements Serializable {
        private String id;
        /**
         * Gson reads the key title into titleX, so the getter is getTitleX, not getTitle.
         */
        @SerializedName("title")
        private String titleX;
        private String cover;
        private String date;
        private String pv;
        private String article_type;

        public String getId() {
            return id;
        }

        public String getTitleX() {
            return titleX;
        }

        public String getCover() {
            return cover;
        }

        public String getDate() {
            return date;
        }

        public String getPv() {
            return pv;
        }

        public String getArticle_type() {
            return article_type;
        }
    }

    /**
     * Holds desp and marketing_title alongside the same nested datas shape as the outer class.
     */
    public static class HouseInfoBean implements Serializable {
        private String desp;
        private String marketing_title;
        private List<List<String>> datas;

        public String getDesp() {
            return desp;
        }

        public String getMarketing_title() {
            return marketing_title;
        }

        public List<List<String>> getDatas() {
            return datas;
        }
    }

    /**
     * A title and url pair.
     */
    public static class HouseNewsBean implements Serializable {
        private String title;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * Comment summary: a total, three count strings and the comment list itself.
     */
    public static class HouseCommentBean implements Serializable {
        /**
         * comment_all is an int and defaults to 0, while the other counts are strings that need
         * parsing before any arithmetic.
         */
        private int comment_all;
        private String comment_good_num;
        private String comment_with_imgs_num;
        private String comment_see_house_num;
        /**
         * Elements are CommentListBean; like the other lists, this is null when absent.
         */
        private List<CommentListBean> comment_list;

        public int getComment_all() {
            return comment_all;
        }

        public String getComment_good_num() {
            return comment_good_num;
        }

        public String getComment_with_imgs_num() {
            return comment_with_imgs_num;
        }

        public String getComment_see_house_num() {
            return comment_see_house_num;
        }

        public List<CommentListBean> getComment_list() {
            return comment_list;
        }
    }

    /**
     * Three text fields, advantage, condition and fee, each returned exactly as received.
     */
    public static class ImmigrantBean implements Serializable {
        private String advantage;
        private String condition;
        private String fee;

        public String getAdvantage() {
            return advantage;
        }

        public String getCondition() {
            return condition;
        }

        public String getFee() {
            return fee;
        }
    }

    /**
     * Developer entry with id, name, icon and tag strings.
     */
    public static class DeveloperBean implements Serializable {
        private String id;
        private String name;
        private String icon;
        private String tag;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public String getTag() {
            return tag;
        }
    }

    public static class PurchaseGuideBean implements Serializable {
        /**
         * Maps the JSON key title onto titleX, as GuideBean does.
         */
        @SerializedName("title")
        private String titleX;
        private List<ContentBean> content;

        public String getTitleX() {
            return titleX;
        }

        public List<ContentBean> getContent() {
            return content;
        }

        /**
         * Each item carries its own id, img, url, subtitle, describe and article_type strings.
         */
        public static class ContentBean implements Serializable {
            private String id;
            private String img;
            private String url;
            private String subtitle;
            private String describe;
            private String article_type;

            public String getId() {
                return id;
            }

            public String getImg() {
                return img;
            }

            public String getUrl() {
                return url;
            }

            public String getSubtitle() {
                return subtitle;
            }

            public String getDescribe() {
                return describe;
            }

            public String getArticle_type() {
                return article_type;
            }
        }
    }

    /**
     * The object under sand_table holds its own nested sand_table object plus a buildings list, so
     * reading the image takes two steps: getSand_table().getSand_table().
     */
    public static class SandTableBeanX implements Serializable {
        private SandTableBean sand_table;
        private List<BuildingsBean> buildings;

        public SandTableBean getSand_table() {
            return sand_table;
        }

        public List<BuildingsBean> getBuildings() {
            return buildings;
        }

        public static class SandTableBean implements Serializable {
            private String img;
            /**
             * width and height are floats that default to 0 when absent, so any division by them
             * needs a guard.
             */
            private float width;
            private float height;

            public String getImg() {
                return img;
            }

            public float getWidth() {
                return width;
            }

            public float getHeight() {
                return height;
            }
        }

        /**
         * A labelled point: a name, an int status with its text form status_name, and float x and
         * y.
         */
        public static class BuildingsBean implements Serializable {
            private String name;
            private int status;
            private String status_name;
            /**
             * x and y are stored as received, with no range check.
             */
            private float x;
            private float y;

            public String getName() {
                return name;
            }

            public int getStatus() {
                return status;
            }

            public String getStatus_name() {
                return status_name;
            }

            public float getX() {
                return x;
            }

            public float getY() {
                return y;
            }
        }
    }

    /**
     * Details under flat_share_house. The price, user_numbers and the start and end times are all
     * strings, so comparing times needs parsing.
     */
    public static class FlatShareHouseBean implements Serializable {
        private String price;
        private String user_numbers;
        private String time_notice;
        private String start_time;
        private String end_time;
        private String user_name;
        private String path;

        public String getPrice() {
            return price;
        }

        public String getUser_numbers() {
            return user_numbers;
        }

        public String getTime_notice() {
            return time_notice;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getPath() {
            return path;
        }
    }

    /**
     * Agent details as strings: passport_id, icon, agent_name, company_name and langs_name.
     */
    public static class AgentDataBean implements Serializable {
        private String passport_id;
        private String icon;
        private String agent_name;
        private String company_name;
        private String langs_name;

        public String getPassport_id() {
            return passport_id;
        }

        public String getIcon() {
            return icon;
        }

        public String getAgent_name() {
            return agent_name;
        }

        public String getCompany_name() {
            return company_name;
        }

        public String getLangs_name() {
            return langs_name;
        }
    }

    /**
     * price and price_rmb are separate strings, and no conversion between them happens here.
     */
    public static class PriceInfoBean implements Serializable {
        private String price;
        private String price_rmb;

        public String getPrice() {
            return price;
        }

        public String getPrice_rmb() {
            return price_rmb;
        }
    }

    /**
     * A single content string, separate from five_str and five_star_limit on the outer class.
     */
    public static class FiveStarBean implements Serializable {
        private String content;

        public String getContent() {
            return content;
        }
    }

    /**
     * A url with two title strings.
     */
    public static class MapBannerBean implements Serializable {
        private String url;
        private String title1;
        private String title2;

        public String getUrl() {
            return url;
        }

        public String getTitle1() {
            return title1;
        }

        public String getTitle2() {
            return title2;
        }
    }

    /**
     * Two titles and a content string; unlike MapBannerBean, it has no url.
     */
    public static class LoanBannerBean implements Serializable {
        private String title1;
        private String title2;
        private String content;

        public String getTitle1() {
            return title1;
        }

        public String getTitle2() {
            return title2;
        }

        public String getContent() {
            return content;
        }
    }
}
