/*
 * Holds eight option lists, each of a nested key/value type: country, country code, profession,
 * income, price unit, type, payment and language. The eight types have identical fields but are
 * distinct classes, so one list can't be assigned to another's type, and none overrides toString.
 * Each list is null, not empty, when unset.
 */
package com.dortatia.dortatia.model;

import java.util.List;

public class LoanSelectData {
    private List<CountryBean> country;
    private List<CountryCodeBean> country_code;
    private List<ProfessionBean> profession;
    private List<IncomeBean> income;
    /**
     * PriceUnitBean here is the nested key/value type, not HousePropertyAddBaseInfo.PriceUnitBean,
     * which uses id and name and returns name from toString.
     */
    private List<PriceUnitBean> price_unit;
    private List<TypeBean> type;
    private List<PaymentBean> payment;
    /**
     * LanguageBean here resolves to the nested LoanSelectData.LanguageBean, which shadows the
     * empty top-level LanguageBean in the same package.
     */
    private List<LanguageBean> language;

    public List<CountryBean> getCountry() {
        return country;
    }

    public List<CountryCodeBean> getCountry_code() {
        return country_code;
    }

    public List<ProfessionBean> getProfession() {
        return profession;
    }

    public List<IncomeBean> getIncome() {
        return income;
    }

    public List<PriceUnitBean> getPrice_unit() {
        return price_unit;
    }

    public List<TypeBean> getType() {
        return type;
    }

    public List<PaymentBean> getPayment() {
        return payment;
    }

    public List<LanguageBean> getLanguage() {
        return language;
    }

    /**
     * Lacking a toString override, these beans print as class name and hash code; a view that
     * labels items by toString would show that rather than value.
     */
    public static class CountryBean {
        /**
         * key and value are both Strings, so lookups by key compare text, e.g. "1" does not equal
         * "01".
         */
        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }

    public static class CountryCodeBean {
        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }

    public static class ProfessionBean {
        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }

    public static class IncomeBean {
        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }

    public static class PriceUnitBean {
        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }

    public static class TypeBean {
        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }

    public static class PaymentBean {
        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }

    public static class LanguageBean {
        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }
}
