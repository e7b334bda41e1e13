/*
 * Outer envelope pairing an operation string with a ChangeCountryData, which Gson writes as
 * {"operation": ..., "data": {...}}. ModelProfileRequest and FollowersRequest use the same shape.
 */
package com.zalmenia.footballprediction.models;

import com.google.gson.annotations.SerializedName;

public class ChangeCountryRequest {
    @SerializedName("operation")
    private String operation;

    @SerializedName("data")
    private ChangeCountryData data;

    public ChangeCountryRequest(String operation, ChangeCountryData data) {
        this.operation = operation;
        this.data = data;
    }

    public String getOperation() {
        return operation;
    }

    public ChangeCountryData getData() {
        return data;
    }
}
