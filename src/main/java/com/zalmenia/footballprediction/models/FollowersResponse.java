/*
 * Gson maps the three JSON names onto these fields. data is typed as the profile row, so each
 * follower arrives with a profile's fields; a reply without a data key leaves it null.
 */
package com.zalmenia.footballprediction.models;

import com.google.gson.annotations.SerializedName;
import com.zalmenia.footballprediction.modeller.ModelProfileResponse.ProfileData;

import java.util.List;

/**
 * Reply of users/get/followers: code 0 on success, and the followers.
 */
public class FollowersResponse {
    @SerializedName("code")
    private int code;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private List<ProfileData> data;

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public List<ProfileData> getData() { return data; }
}
