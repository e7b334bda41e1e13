/*
 * Outer envelope pairing an operation string with a FollowersRequestData, written by Gson as
 * {"operation": ..., "data": {...}}. Both parts are fixed at construction and only read
 * afterwards.
 */
package com.zalmenia.footballprediction.models;

import com.google.gson.annotations.SerializedName;

public class FollowersRequest {
    @SerializedName("operation")
    private String operation;

    @SerializedName("data")
    private FollowersRequestData data;

    public FollowersRequest(String operation, FollowersRequestData data) {
        this.operation = operation;
        this.data = data;
    }

    public String getOperation() {
        return operation;
    }

    public FollowersRequestData getData() {
        return data;
    }
}
