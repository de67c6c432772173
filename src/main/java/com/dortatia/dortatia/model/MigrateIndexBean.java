/*
 * Bundles the sections of one index view: banners, module groups, video and live entries,
 * articles, a video description block and a contact phone. Each section is a list of its own
 * nested bean, except module, which uses the top-level ModuleBean, and video_des, which is a
 * single object. Every list or object stays null when unset, so callers check each section
 * separately before reading it.
 */
package com.dortatia.dortatia.model;

import java.util.List;

public class MigrateIndexBean {

    private List<BannersBean> banners;
    /**
     * Uses the top-level ModuleBean, whose IconBean entries are Serializable, unlike the nested
     * beans of this class.
     */
    private List<ModuleBean> module;
    private List<VideoBean> video;
    private List<LiveBean> live;
    private List<ArticleBean> article;
    /**
     * A single object rather than a list, holding a live count, a description and a name.
     */
    private VideoDesBean video_des;
    private String phone;

    public List<BannersBean> getBanners() {
        return banners;
    }

    public List<ModuleBean> getModule() {
        return module;
    }

    public List<VideoBean> getVideo() {
        return video;
    }

    public List<LiveBean> getLive() {
        return live;
    }

    public List<ArticleBean> getArticle() {
        return article;
    }

    public VideoDesBean getVideo_des() {
        return video_des;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * A banner holds both a house id and a URL; this class leaves the choice between them to its
     * reader.
     */
    public static class BannersBean {

        private String house_id;
        private String url;
        private String img;

        public String getHouse_id() {
            return house_id;
        }

        public String getUrl() {
            return url;
        }

        public String getImg() {
            return img;
        }
    }

    /**
     * A video entry holds only a title and an id.
     */
    public static class VideoBean {

        private String title;
        private String id;

        public String getTitle() {
            return title;
        }

        public String getId() {
            return id;
        }
    }

    public static class LiveBean {

        /**
         * live_state and live_state_str are both Strings, and nothing here keeps them in step.
         */
        private String live_state;
        private String cover_app;
        /**
         * The live count is text, so it must be parsed before any arithmetic; a null value makes
         * Integer.parseInt throw.
         */
        private String live_num;
        private String title;
        private String live_state_str;
        private String id;

        public String getLive_state() {
            return live_state;
        }

        public String getCover_app() {
            return cover_app;
        }

        public String getLive_num() {
            return live_num;
        }

        public String getTitle() {
            return title;
        }

        public String getLive_state_str() {
            return live_state_str;
        }

        public String getId() {
            return id;
        }
    }

    /**
     * An article entry with cover, content, title and id, all Strings.
     */
    public static class ArticleBean {

        private String cover;
        private String content;
        private String title;
        private String id;

        public String getCover() {
            return cover;
        }

        public String getContent() {
            return content;
        }

        public String getTitle() {
            return title;
        }

        public String getId() {
            return id;
        }
    }

    /**
     * Shares the live_num key name with LiveBean but is a separate type holding one description
     * block.
     */
    public static class VideoDesBean {

        private String live_num;
        private String des;
        private String name;

        public String getLive_num() {
            return live_num;
        }

        public String getDes() {
            return des;
        }

        public String getName() {
            return name;
        }
    }
}
