/*
 * Common list row built from two sources: fromFollowerData copies id, username, image path and
 * country from a ProfileData, while fromFollowingUser copies only id and username. Code reading a
 * row must therefore handle a null image path and country whenever the row came from a
 * FollowingUser. Fields are set only by the constructor.
 */
package com.zalmenia.footballprediction.models;

import com.zalmenia.footballprediction.modeller.FollowingUser;
import com.zalmenia.footballprediction.modeller.ModelProfileResponse.ProfileData;

public class ProfileListItem {
    private String id;
    private String username;
    private String profileImagePath;
    private String country;

    /**
     * Stores whatever it is given, nulls included, with no checks.
     */
    public ProfileListItem(String id, String username, String profileImagePath, String country) {
        this.id = id;
        this.username = username;
        this.profileImagePath = profileImagePath;
        this.country = country;
    }

    // FollowerData'dan dönüşüm
    public static ProfileListItem fromFollowerData(ProfileData followerData) {
        // A null followerData throws NullPointerException at the first getter call, since the
        // factory does no null check.
        return new ProfileListItem(
                followerData.getId(),
                followerData.getUsername(),
                followerData.getProfileImagePath(),
                followerData.getCountry()
        );
    }

    // FollowingUser'dan dönüşüm; profil resmi ve ülke boş kalır
    public static ProfileListItem fromFollowingUser(FollowingUser followingUser) {
        // As in fromFollowerData, a null argument throws NullPointerException on the first getter
        // call.
        return new ProfileListItem(
                followingUser.getId(),
                followingUser.getUsername(),
                null,
                null
        );
    }

    public String getId() { return id; }
    public String getUsername() { return username; }
    public String getProfileImagePath() { return profileImagePath; }
    public String getCountry() { return country; }
}
