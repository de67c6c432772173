/*
 * A comment with id, pid, name, icon, answerer, content and time. Its comment_list holds further
 * CommentBean objects, so the type can nest to any depth.
 */
package com.dortatia.dortatia.model;

import java.util.List;

public class CommentBean {
    private String id;
    private String pid;
    private String name;
    private String icon;
    private String answerer;
    private String content;
    private String time;
    /**
     * is_self and is_author are ints, not booleans, so they are 0 when unset and must be compared
     * as numbers.
     */
    private int is_self;
    private int is_author;
    private List<CommentBean> comment_list;

    public String getId() {
        return id;
    }

    public String getPid() {
        return pid;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getAnswerer() {
        return answerer;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public int getIs_self() {
        return is_self;
    }

    public int getIs_author() {
        return is_author;
    }

    public List<CommentBean> getComment_list() {
        return comment_list;
    }
}
