/*
 * One bank card entry: bank name, type, description and image, all strings read through getters.
 */
package com.dortatia.dortatia.model;

public class BankCardBean {
    private String bank_name;
    private String type;
    private String description;
    private String img;

    public String getBank_name() {
        return bank_name;
    }

    public String getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }

    public String getImg() {
        return img;
    }
}
