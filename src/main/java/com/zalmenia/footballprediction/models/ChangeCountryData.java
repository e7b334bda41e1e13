/*
 * Inner object of a country-change request: Gson writes app, userID and country under exactly
 * those keys, and ChangeCountryRequest carries it under "data". Values are fixed by the
 * constructor and only read afterwards.
 */
package com.zalmenia.footballprediction.models;

import com.google.gson.annotations.SerializedName;

public class ChangeCountryData {
    @SerializedName("app")
    private String app;

    @SerializedName("userID")
    private String userID;

    @SerializedName("country")
    private String country;

    public ChangeCountryData(String app, String userID, String country) {
        this.app = app;
        this.userID = userID;
        this.country = country;
    }

    public String getApp() {
        return app;
    }

    public String getUserID() {
        return userID;
    }

    public String getCountry() {
        return country;
    }
}
