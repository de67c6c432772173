/*
 * One ask and answer pair with an ask_url. It is Serializable and read only through getters.
 */
package com.dortatia.dortatia.model;

import java.io.Serializable;

public class AskBean implements Serializable {
    private String ask;
    private String answer;
    private String ask_url;

    public String getAsk() {
        return ask;
    }

    public String getAnswer() {
        return answer;
    }

    public String getAsk_url() {
        return ask_url;
    }
}
