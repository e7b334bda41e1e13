/*
 * Gson fills the three fields by their serialized names. data reuses the profile row type, so each
 * followed user carries the same fields a profile does.
 */
package com.zalmenia.footballprediction.modeller;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of users/get/followings: code 0 on success, and the followed users.
 */
public class FollowingsResponse {
    @SerializedName("code")
    private int code;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private List<ModelProfileResponse.ProfileData> data;

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public List<ModelProfileResponse.ProfileData> getData() { return data; }
}
