/*
 * Immutable entry of a code, a name and an int resource id. All three fields are final and set
 * only in the constructor, so a built item can sit in several lists without any of them altering
 * it.
 */
package com.zalmenia.footballprediction.models;

public class CountryItem {
    private final String countryCode;
    private final String countryName;
    private final int flagResourceId;

    public CountryItem(String countryCode, String countryName, int flagResourceId) {
        this.countryCode = countryCode;
        this.countryName = countryName;
        this.flagResourceId = flagResourceId;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public int getFlagResourceId() {
        return flagResourceId;
    }
}
