// Stand-in for CountryPicker (com.mukesh.countrypicker), not served: only the members this app calls.
package com.mukesh.countrypicker;

/** A country: ISO 3166 alpha-2 code, English name and a flag drawable id (0 when there is none). */
public class Country {
    private final String code;
    private final String name;
    private final int flag;

    public Country(String code, String name, int flag) {
        this.code = code;
        this.name = name;
        this.flag = flag;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public int getFlag() {
        return flag;
    }

    @Override
    public String toString() {
        return code + " " + name;
    }
}
