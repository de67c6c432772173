/*
 * Only declares nested HotHousesBean; the outer class has no fields.
 */
package com.dortatia.dortatia.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class InvestRecommendData {
    public static class HotHousesBean {
        /**
         * Maps the attention key to attentionX; house needs no annotation.
         */
        @SerializedName("attention")
        private List<HouseBean> attentionX;
        private List<HouseBean> house;

        public List<HouseBean> getAttentionX() {
            return attentionX;
        }

        public List<HouseBean> getHouse() {
            return house;
        }
    }
}
