/*
 * Gson serializes this into a profile request body: an operation string plus a nested data object
 * with app, user ID and user name. The values are set only through the constructors, and neither
 * class has getters.
 */
package com.zalmenia.footballprediction.modeller;

import com.google.gson.annotations.SerializedName;

public class ModelProfileRequest {
    @SerializedName("operation")
    private String operation;

    @SerializedName("data")
    private ProfileRequestData data;

    public ModelProfileRequest(String operation, ProfileRequestData data) {
        this.operation = operation;
        this.data = data;
    }

    public static class ProfileRequestData {
        @SerializedName("app")
        private String app;

        /**
         * The key is written as "userID" with capital ID, exactly as annotated, and the receiving
         * side sees that key.
         */
        @SerializedName("userID")
        private String userID;

        @SerializedName("userName")
        private String userName;

        public ProfileRequestData(String app, String userID, String userName) {
            this.app = app;
            this.userID = userID;
            this.userName = userName;
        }
    }
}
