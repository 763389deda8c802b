// Stand-in for Country of the country picker (com.github.mukesh:country-picker): a region code and its name.
package com.mukesh.countrypicker;

public class Country {
    private final String code;
    private final String name;

    public Country(String code, String name) {
        this.code = code;
        this.name = name;
    }

    /** The ISO 3166 region code, such as "US". */
    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
