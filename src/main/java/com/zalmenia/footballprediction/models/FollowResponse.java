package com.zalmenia.footballprediction.models;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of users/follow (follow and unfollow): code 0 on success, message shown to the user.
 */
public class FollowResponse {
    @SerializedName("code")
    private int code;

    @SerializedName("message")
    private String message;

    public int getCode() { return code; }
    public String getMessage() { return message; }
}
