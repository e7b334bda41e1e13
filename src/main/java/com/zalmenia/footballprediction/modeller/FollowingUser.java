package com.zalmenia.footballprediction.modeller;

import com.google.gson.annotations.SerializedName;

/**
 * A followed user as kept in the "followings" pref, which MainActivity fills with the follower
 * rows (ModelProfileResponse.ProfileData) of users/get/followings; hence the same JSON names.
 */
public class FollowingUser {
    @SerializedName("_id")
    private String id;

    @SerializedName("username")
    private String username;

    public FollowingUser(String id, String username) {
        this.id = id;
        this.username = username;
    }

    public String getId() { return id; }
    public String getUsername() { return username; }
}
