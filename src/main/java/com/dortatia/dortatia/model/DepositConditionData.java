/*
 * Holds two lists of id–name pairs, one of ReasonBean entries and one of PayTypeBean entries.
 * Nothing in the class assigns them, so each getter returns whatever list reference was set from
 * outside, or null.
 */
package com.dortatia.dortatia.model;

import java.util.List;

public class DepositConditionData {
    private List<ReasonBean> reason;
    private List<PayTypeBean> pay_type;

    public List<ReasonBean> getReason() {
        return reason;
    }

    public List<PayTypeBean> getPay_type() {
        return pay_type;
    }

    public static class ReasonBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    public static class PayTypeBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
