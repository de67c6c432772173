/*
 * Mutable holder for one item's detail: text, media links, a house id and info, avatar and
 * passport_id, favourite and follow flags, like and comment counts, share data, and a state with a
 * verify_reason. Every field is set and read through plain accessors with no checks, so ints read
 * 0 and objects read null when never set.
 */
package com.dortatia.dortatia.model;

public class ShootDetailBean {

    /**
     * id and house_id are Strings, so compare them with other ids using equals rather than ==.
     */
    private String id;
    private String content;
    private String url;
    private String img;
    private String house_id;
    private String house_info;
    private String avatar;
    private String passport_id;
    private int is_fav;
    /**
     * like_count and comment_count change only through their setters, so a caller must update them
     * itself after a like or a comment.
     */
    private int like_count;
    private int is_attention;
    private int comment_count;
    /**
     * share stays null until setShare is called, so read it through a null check.
     */
    private ShareData share;
    /**
     * state and verify_reason are independent fields, and nothing here clears verify_reason when
     * state changes.
     */
    private int state;
    private String verify_reason;
    public String getVerify_reason() {
        return verify_reason;
    }

    public void setVerify_reason(String verify_reason) {
        this.verify_reason = verify_reason;
    }
    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public ShareData getShare() {
        return share;
    }

    public void setShare(ShareData share) {
        this.share = share;
    }

    public int getComment_count() {
        return comment_count;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public int getIs_attention() {
        return is_attention;
    }

    public void setIs_attention(int is_attention) {
        this.is_attention = is_attention;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getHouse_id() {
        return house_id;
    }

    public void setHouse_id(String house_id) {
        this.house_id = house_id;
    }

    public String getHouse_info() {
        return house_info;
    }

    public void setHouse_info(String house_info) {
        this.house_info = house_info;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getPassport_id() {
        return passport_id;
    }

    public void setPassport_id(String passport_id) {
        this.passport_id = passport_id;
    }

    public int getIs_fav() {
        return is_fav;
    }

    public void setIs_fav(int is_fav) {
        this.is_fav = is_fav;
    }

    public int getLike_count() {
        return like_count;
    }

    public void setLike_count(int like_count) {
        this.like_count = like_count;
    }


}
