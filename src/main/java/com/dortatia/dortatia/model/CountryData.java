/*
 * A list of countries, each an id and name pair of strings.
 */
package com.dortatia.dortatia.model;

import java.util.List;

public class CountryData {
    private List<Country> countries;

    public List<Country> getCountries() {
        return countries;
    }

    public static class Country {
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
