/*
 * Data part of FollowersRequest, carrying only the app value and the user ID under the keys "app"
 * and "userID". It has no setters, so the values come from the constructor alone.
 */
package com.zalmenia.footballprediction.models;

import com.google.gson.annotations.SerializedName;

public class FollowersRequestData {
    @SerializedName("app")
    private String app;

    @SerializedName("userID")
    private String userID;

    public FollowersRequestData(String app, String userID) {
        this.app = app;
        this.userID = userID;
    }

    public String getApp() {
        return app;
    }

    public String getUserID() {
        return userID;
    }
}
