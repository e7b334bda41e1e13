/*
 * Declares Retrofit endpoints for profile data, profile images, follows and account settings; each
 * method returns a Call that sends nothing until a caller executes or enqueues it. Paths are
 * relative to the Retrofit instance's base URL. Most methods take a caller-built RequestBody, and
 * several return a raw ResponseBody or a Map that the caller must parse itself.
 */
package com.zalmenia.footballprediction.api;

import com.zalmenia.footballprediction.modeller.ModelProfileImageResponse;
import com.zalmenia.footballprediction.modeller.ModelProfileResponse;
import com.zalmenia.footballprediction.models.ChangeCountryRequest;
import com.zalmenia.footballprediction.models.ChangeCountryResponse;
import com.zalmenia.footballprediction.models.FollowResponse;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface ProfileApiService {
    @POST("users/get/profile")
    Call<ModelProfileResponse> getProfileData(@Body RequestBody requestBody);

    /**
     * The query is fixed in the path, so this always asks for page 1 with at most 100 entries.
     */
    @GET("coupons/list/successIndex?app=1&page=1&limit=100")
    Call<ResponseBody> getBestUsers();

    @Multipart
    @POST("users/upload/image")
    Call<ModelProfileImageResponse> uploadProfileImage(
        @Part MultipartBody.Part file,
        @Part("data") RequestBody data
    );

    @POST("users/get/other/profile")
    Call<ModelProfileResponse> getOtherProfileData(@Body RequestBody requestBody);

    @POST("users/follow")
    Call<FollowResponse> followUser(@Body RequestBody requestBody);

    /**
     * Same path as followUser, so only the request body tells a follow from an unfollow.
     */
    @POST("users/follow")
    Call<FollowResponse> unfollowUser(@Body RequestBody requestBody);

    @POST("users/get/followings")
    Call<ResponseBody> getFollowings(@Body RequestBody requestBody);

    @POST("users/get/followers")
    Call<ResponseBody> getFollowers(@Body RequestBody requestBody);

    @POST("users/change_language")
    Call<ResponseBody> changeLanguage(@Body RequestBody requestBody);

    @POST("users/change_username")
    Call<Map<String, Object>> changeUsername(@Body RequestBody requestBody);

    /**
     * Takes a typed request object, so Retrofit's configured converter serializes it, unlike the
     * RequestBody methods.
     */
    @POST("users/change_country")
    Call<ChangeCountryResponse> changeCountry(@Body ChangeCountryRequest requestBody);
}
