/*
 * Event payload classes for an event bus. The outer class carries either a message string or a
 * Boolean open flag, depending on which constructor built it. The nested classes are separate
 * event types, some of which carry no data at all.
 */
package com.dortatia.dortatia.eventbus;

import com.dortatia.dortatia.model.CommentItemData;

/**
 * EventBus 事件类
 */

public class DortatiaEventBus {
    /**
     * Boxed Boolean that stays null when the event was built from a message; mMsg likewise stays
     * null when the event was built from the flag.
     */
    private Boolean isOpen;
    private String mMsg;
    public DortatiaEventBus(String msg){
        mMsg = msg;
    }
    public DortatiaEventBus(Boolean isOpen){
        this.isOpen = isOpen;
    }
    public String getMsg() {
        return mMsg;
    }
    public Boolean getOpen() {
        return isOpen;
    }
    public void setOpen(Boolean open) {
        isOpen = open;
    }
    public static class ExitEvent{
         //退出首页

    }

    public static class LoginEvent{
        //登录

    }

    public static class SetCookie{
        public String cookie;
        public SetCookie(String cookie){
            this.cookie = cookie;
        }
    }

    public static class GetCountryCode{
        public String code;
        public String name;
        public String short_name;
        public GetCountryCode(String code,String name,String short_name){
            this.code = code;
            this.name = name;
            this.short_name = short_name;
        }

    }

    public static class CloseH5{

    }

    /**
     * Pairs a comment id with its comment data in one event.
     */
    public static class SendCommentEvent{
        public  String id;
        public CommentItemData comment;
        public SendCommentEvent( String commentId,CommentItemData commentItemData){
            this.id = commentId;
            this.comment = commentItemData;
        }

    }



}
