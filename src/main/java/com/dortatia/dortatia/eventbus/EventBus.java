/*
 * Groups the event payload classes exchanged over the event bus. Some nested classes carry no
 * fields and act as plain signals, while others carry a comment with its id, a country code with
 * its name and short name, or a cookie string.
 */
package com.dortatia.dortatia.eventbus;

import com.dortatia.dortatia.model.CommentItemData;

/**
 * 用于EventBus通信
 */
public class EventBus {

    public static class HideLoadingView {

    }

    public static class CloseH5 {

    }


    public static class SendCommentEvent {
        public SendCommentEvent(String id, CommentItemData comment) {
            this.id = id;
            this.comment = comment;
        }

        public String id;
        public CommentItemData comment;
    }

    public static class GetCountryCode {
        public GetCountryCode(String code, String name, String shortname) {
            this.code = code;
            this.name = name;
            this.short_name = shortname;
        }

        public String code;
        public String name;
        public String short_name;
    }


    public static class SetCookie {
        public String cookie;

        public SetCookie(String cookie) {
            this.cookie = cookie;
        }
    }


    //退出登录
    public static class ExitEvent {

    }

    public static class LoginEvent {

    }


    private String mMsg;
    private Boolean isOpen;

    /**
     * Only one of the two constructors runs, so an instance holds either a message or a Boolean
     * flag and the other field stays null. setOpen can later change the flag on either kind of
     * instance.
     */
    public EventBus(String msg) {
        mMsg = msg;
    }

    public EventBus(Boolean open) {
        isOpen = open;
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
}
