/*
 * A custom message, type 1, carrying one rock-paper-scissors throw. parseData turns the integer
 * under "value" into a Guess, and packData writes its number back. There is no setter, so value
 * stays null until parseData runs.
 */
package com.dortatia.dortatia.im.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * 猜拳: one throw of rock, scissors or paper.
 */
public class GuessAttachment extends CustomAttachment {

    public enum Guess {
        Shitou(1, "石头"),
        Jiandao(2, "剪刀"),
        Bu(3, "布");

        private final int value;
        private final String desc;

        Guess(int value, String desc) {
            this.value = value;
            this.desc = desc;
        }

        /**
         * Linear search over the three constants. A number that matches none, such as 0 or 7,
         * falls back to Shitou instead of null.
         */
        static Guess enumOfValue(int value) {
            for (Guess guess : values()) {
                if (guess.value == value) {
                    return guess;
                }
            }
            return Shitou;
        }

        public int getValue() {
            return value;
        }

        public String getDesc() {
            return desc;
        }
    }

    private Guess value;

    public GuessAttachment() {
        super(1);
    }

    public Guess getValue() {
        return value;
    }

    @Override
    protected void parseData(JSONObject data) {
        // fastjson's getIntValue gives 0 for a missing key, so an absent "value" ends up as
        // Shitou.
        value = Guess.enumOfValue(data.getIntValue("value"));
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("value", value == null ? null : value.getValue());
        return data;
    }
}
