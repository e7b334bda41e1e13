/*
 * Gson fills this class from a reply holding a numeric code, a message and a data object. Callers
 * test isSuccess() and then call getImageUrl(), which reaches into the nested ImageData for them.
 */
package com.zalmenia.footballprediction.modeller;

import com.google.gson.annotations.SerializedName;

public class ModelProfileImageResponse {
    @SerializedName("code")
    private int code;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private ImageData data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ImageData getData() {
        return data;
    }

    /**
     * Only a code of exactly 0 counts as success; code is a primitive int, so a reply with no code
     * key also reads as 0.
     */
    public boolean isSuccess() {
        return code == 0;
    }

    public String getImageUrl() {
        // Returns null instead of throwing when the reply had no data object.
        return data != null ? data.getProfileImagePath() : null;
    }

    public static class ImageData {
        @SerializedName("profileImagePath")
        private String profileImagePath;

        public String getProfileImagePath() {
            return profileImagePath;
        }
    }
}
