/*
 * Describes the progress of a process tied to a booking id: a current state with a reason, a
 * progress name, and an ordered list of ProgressDataBean steps. Each step carries its own name,
 * date, operator name, completion and document markers, and a material string. The class has no
 * logic; callers fill it through setters and read it through getters, and the list is stored by
 * reference, not copied.
 */
package com.dortatia.dortatia.model;

import java.util.List;

public class EntrustProcessDetailBean {

    private String booking_id;
    private String backlog;
    private String progress_name;
    private String current_state;
    private String reason;
    /**
     * Starts null; the getter returns this same list, so changes a caller makes to it show in the
     * bean.
     */
    private List<ProgressDataBean> progress_data;



    public String getCurrent_state() {
        return current_state;
    }

    public void setCurrent_state(String current_state) {
        this.current_state = current_state;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getProgress_name() {
        return progress_name;
    }

    public void setProgress_name(String progress_name) {
        this.progress_name = progress_name;
    }

    public String getBacklog() {
        return backlog;
    }

    public void setBacklog(String backlog) {
        this.backlog = backlog;
    }

    public String getBooking_id() {
        return booking_id;
    }

    public void setBooking_id(String booking_id) {
        this.booking_id = booking_id;
    }

    public List<ProgressDataBean> getProgress_data() {
        return progress_data;
    }

    public void setProgress_data(List<ProgressDataBean> progress_data) {
        this.progress_data = progress_data;
    }

    /**
     * Static nested, so steps can be created without an enclosing EntrustProcessDetailBean.
     */
    public static class ProgressDataBean {

        private String progress;
        private String name;
        /**
         * The date is a plain string; nothing here parses or checks its format.
         */
        private String date;
        private String operate_name;
        /**
         * is_complete and is_document are strings rather than booleans, so a caller must compare
         * them against whatever values the data uses instead of testing them directly.
         */
        private String is_complete;
        private String is_document;
        private String material;

        public String getIs_document() {
            return is_document;
        }

        public void setIs_document(String is_document) {
            this.is_document = is_document;
        }

        public String getProgress() {
            return progress;
        }

        public void setProgress(String progress) {
            this.progress = progress;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getOperate_name() {
            return operate_name;
        }

        public void setOperate_name(String operate_name) {
            this.operate_name = operate_name;
        }

        public String getIs_complete() {
            return is_complete;
        }

        public void setIs_complete(String is_complete) {
            this.is_complete = is_complete;
        }

        public String getMaterial() {
            return material;
        }

        public void setMaterial(String material) {
            this.material = material;
        }
    }
}
