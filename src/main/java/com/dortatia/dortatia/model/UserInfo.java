/*
 * Read-only user record of profile strings, a token and a nested MobileBean for the phone. It has
 * no setters or constructor, so its fields only get values by reflection, as Gson does.
 */
package com.dortatia.dortatia.model;

import java.io.Serializable;

public class UserInfo implements Serializable {

    private String description;
    private String token;
    private MobileBean mobile;
    private String name;
    private String id;
    private String icon;

    public String getDescription() {
        return description;
    }

    public String getToken() {
        return token;
    }

    public MobileBean getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public String getIcon() {
        return icon;
    }

    /**
     * Must stay Serializable: UserInfo holds one, and writing a UserInfo with Java serialization
     * fails with NotSerializableException if this field's type is not serializable.
     */
    public static class MobileBean implements Serializable {

        private String mobile;
        private String code;
        private String country;

        public String getMobile() {
            return mobile;
        }

        public String getCode() {
            return code;
        }

        public String getCountry() {
            return country;
        }
    }
}
