/*
 * Gson fills this class from a profile reply: code and message at the top level and the profile
 * itself in ProfileData, whose getters return each parsed value unchanged. Unlike
 * ModelProfileImageResponse it has no success check, so callers test the raw value from getCode()
 * themselves. ProfileData is also what ProfileListItem.fromFollowerData copies into a list row.
 */
package com.zalmenia.footballprediction.modeller;

import com.google.gson.annotations.SerializedName;

public class ModelProfileResponse {
    @SerializedName("code")
    private int code;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private ProfileData data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ProfileData getData() {
        return data;
    }

    public static class ProfileData {
        /**
         * The annotation binds the JSON key "_id", so the Java field can be renamed freely but the
         * annotation string must stay "_id".
         */
        @SerializedName("_id")
        private String id;

        @SerializedName("username")
        private String username;

        @SerializedName("firebaseID")
        private String firebaseID;

        @SerializedName("profileImagePath")
        private String profileImagePath;

        /**
         * balance and the counters below are primitives, so a key missing from the reply leaves
         * them at 0, which can't be told apart from a real zero.
         */
        @SerializedName("balance")
        private double balance;

        @SerializedName("totalCoupons")
        private int totalCoupons;

        /**
         * Gson matches keys exactly and case-sensitively, so this annotation must keep the
         * server's spelling "successfullCoupons", double l included.
         */
        @SerializedName("successfullCoupons")
        private int successfullCoupons;

        @SerializedName("failedCoupons")
        private int failedCoupons;

        @SerializedName("couponSuccessIndex2")
        private double couponSuccessIndex2;

        @SerializedName("followersCount")
        private int followersCount;

        @SerializedName("followingsCount")
        private int followingsCount;

        /**
         * fromFollowerData copies country into ProfileListItem, together with id, username and
         * profileImagePath.
         */
        @SerializedName("country")
        private String country;

        public String getId() {
            return id;
        }

        public String getUsername() {
            return username;
        }

        public String getFirebaseID() {
            return firebaseID;
        }

        public String getProfileImagePath() {
            return profileImagePath;
        }

        public double getBalance() {
            return balance;
        }

        public int getTotalCoupons() {
            return totalCoupons;
        }

        public int getSuccessfullCoupons() {
            return successfullCoupons;
        }

        public int getFailedCoupons() {
            return failedCoupons;
        }

        public double getCouponSuccessIndex2() {
            return couponSuccessIndex2;
        }

        public int getFollowersCount() {
            return followersCount;
        }

        public int getFollowingsCount() {
            return followingsCount;
        }

        public String getCountry() {
            return country;
        }
    }
}
