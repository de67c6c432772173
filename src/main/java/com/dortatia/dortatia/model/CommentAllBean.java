/*
 * Carries a list of comments together with four summary counts, as a Serializable holder whose
 * fields change only through getter and setter pairs.
 */
package com.dortatia.dortatia.model;

import java.io.Serializable;
import java.util.List;

public class CommentAllBean implements Serializable {

    /**
     * The counts are stored independently of comment_list; setting the list does not update them,
     * so a caller that changes one must keep the other in step itself.
     */
    private int comment_all;
    private int comment_good_num;
    private int comment_with_imgs_num;
    private int comment_see_house_num;
    /**
     * Held by reference: the getter returns this same list, so edits by a caller show in the bean.
     */
    private List<CommentListBean> comment_list;

    public int getComment_all() {
        return comment_all;
    }

    public void setComment_all(int comment_all) {
        this.comment_all = comment_all;
    }

    public int getComment_good_num() {
        return comment_good_num;
    }

    public void setComment_good_num(int comment_good_num) {
        this.comment_good_num = comment_good_num;
    }

    public int getComment_with_imgs_num() {
        return comment_with_imgs_num;
    }

    public void setComment_with_imgs_num(int comment_with_imgs_num) {
        this.comment_with_imgs_num = comment_with_imgs_num;
    }

    public int getComment_see_house_num() {
        return comment_see_house_num;
    }

    public void setComment_see_house_num(int comment_see_house_num) {
        this.comment_see_house_num = comment_see_house_num;
    }

    public List<CommentListBean> getComment_list() {
        return comment_list;
    }

    public void setComment_list(List<CommentListBean> comment_list) {
        this.comment_list = comment_list;
    }


}
