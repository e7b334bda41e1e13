/*
 * Shows another user's profile. It reads the target user ID from the launching intent, posts a
 * JSON "get" request through Retrofit, and fills the header, follower counts, coupon counters, pie
 * chart and country flag from the reply. The follow button's label comes from a JSON list of
 * followed users kept in local storage under "followings". That list is read again on every resume
 * and rewritten after a successful follow or unfollow call, after which the profile is reloaded.
 * Each new profile load cancels the previous request, and onDestroy cancels it too, so only one
 * profile call is in flight.
 */
package com.zalmenia.footballprediction.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.zalmenia.footballprediction.MainActivity;
import com.zalmenia.footballprediction.R;
import com.zalmenia.footballprediction.api.ProfileApiService;
import com.zalmenia.footballprediction.helper.GenelAdapter;
import com.zalmenia.footballprediction.modeller.FollowingUser;
import com.zalmenia.footballprediction.modeller.ModelProfileResponse;
import com.zalmenia.footballprediction.models.FollowResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ProfileOtherActivity extends AppCompatActivity {

    private static final String SERVER_UPLOAD_URL = "https://api.service.example/";

    private ImageView profileImage, countryFlag;
    private TextView usernameText, followersCount, followingCount, couponSuccessIndex;
    private View followersCountCon, followingCountCon;
    private TextView totalCouponsCount, openCouponsCount, wonCouponsCount, lostCouponsCount;

    private PieChart couponStatsChart;
    private ProfileApiService apiService;
    /**
     * Latest profile request, kept so a new load or onDestroy can cancel it. A cancelled call ends
     * in onFailure, which returns early when isCanceled() is true.
     */
    private Call<ModelProfileResponse> profileCall;
    /**
     * Set once in onCreate from the "userID" extra; once that check passes it is non-null and
     * non-empty for the rest of the activity's life.
     */
    private String targetUserID;
    /**
     * Stays null until the first successful profile load fills it. Until then the coupons button
     * and a follow action pass null for the username.
     */
    private String targetUsername;
    LinearLayout conProfile;

    private CardView cardFollowers, cardStats, cardCoupons;
    private ProgressBar progressFollowers;
    private Button btnCouponsProfile;
    private SwipeRefreshLayout swipeRefreshLayout;
    private Button followUnfollowButton;
    /**
     * This instance is used here only to read and write the "followings" JSON string through
     * StaringAl and StaringKaydet.
     */
    private GenelAdapter ga;
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_other);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(""); // Başlangıçta boş, yüklenince güncellenecek
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        ga = new GenelAdapter(this);

        targetUserID = getIntent().getStringExtra("userID");
        // Without a user ID no request can be built, so the screen shows a toast and closes. The
        // return stops the rest of onCreate from running after finish().
        if (targetUserID == null || targetUserID.isEmpty()) {
            Toast.makeText(this, R.string.error_user_id_not_found, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        Log.d("ProfileOtherActivity", "Hedef Kullanıcı ID: " + targetUserID);

        initializeViews();
        setupRetrofit();
        setupCouponStatsChart();
        loadUserData();

        // Tıklama olayları ve SwipeRefresh
        if(followersCountCon != null) {
            // Both counters open the same list screen, told apart only by the "followers" or
            // "followings" type string, for the profile being shown.
            followersCountCon.setOnClickListener(v -> startProfilesListActivity("followers", targetUserID));
        }
        if(followingCountCon != null) {
            followingCountCon.setOnClickListener(v -> startProfilesListActivity("followings", targetUserID));
        }
        if(followUnfollowButton != null) {
            followUnfollowButton.setOnClickListener(v -> handleFollowUnfollowClick());
        }
        if(swipeRefreshLayout != null) {
            // A pull-to-refresh repeats the same load. The spinner is stopped in onResponse, and
            // in onFailure unless the call was cancelled.
            swipeRefreshLayout.setOnRefreshListener(() -> {
                Log.d("ProfileOtherActivity", "Yenileme tetiklendi.");
                loadUserData();
            });
            swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.sari_ana_renk);
            swipeRefreshLayout.setColorSchemeResources(R.color.birinci_koyu_renk);
        }
        if(btnCouponsProfile != null) {
            btnCouponsProfile.setOnClickListener(v -> {
                Intent intent = new Intent(ProfileOtherActivity.this, MyCouponsActivity.class);
                // targetUsername is filled by updateProfileUI, so a tap before the first
                // successful load sends a null username extra.
                intent.putExtra("userID", targetUserID);
                intent.putExtra("username", targetUsername); // Kullanıcı adını da gönder
                startActivity(intent);
            });
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    private void initializeViews() {
        // Every later use of these fields is null-checked except countryFlag, which is changed
        // right here, and the text and image views written in updateProfileUI.
        profileImage = findViewById(R.id.profileImage);
        usernameText = findViewById(R.id.usernameText);
        followUnfollowButton = findViewById(R.id.followUnfollowButton);
        countryFlag = findViewById(R.id.countryFlag);
        // The rounded background, together with setClipToOutline, clips the flag image to the
        // background's outline instead of showing square corners.
        countryFlag.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_flag_background));
        countryFlag.setClipToOutline(true);
        couponSuccessIndex = findViewById(R.id.couponSuccessIndex);
        followersCount = findViewById(R.id.followersCount);
        followingCount = findViewById(R.id.followingCount);
        followersCountCon = findViewById(R.id.followersCountCon);
        followingCountCon = findViewById(R.id.followingCountCon);
        cardFollowers = findViewById(R.id.cardFollowers);
        progressFollowers = findViewById(R.id.progressFollowers);
        totalCouponsCount = findViewById(R.id.totalCouponsCount);
        openCouponsCount = findViewById(R.id.openCouponsCount);
        wonCouponsCount = findViewById(R.id.wonCouponsCount);
        lostCouponsCount = findViewById(R.id.lostCouponsCount);
        couponStatsChart = findViewById(R.id.couponStatsChart);
        cardStats = findViewById(R.id.cardStats);
        cardCoupons = findViewById(R.id.cardCoupons);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        btnCouponsProfile = findViewById(R.id.btnCouponsProfile);
        conProfile = findViewById(R.id.conProfile);
    }

    private void setupRetrofit() {
        // The base URL comes from a string resource. The Gson converter only parses the replies
        // into ModelProfileResponse and FollowResponse, because the request bodies are built by
        // hand as raw JSON.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getString(R.string.server_url_predictions))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        apiService = retrofit.create(ProfileApiService.class);
    }

    /**
     * Sets the chart's look once, starting from an empty data set. updateCouponStatsChart later
     * swaps in a new data set, but the chart-level settings made here (legend, entry labels, hole)
     * stay in effect.
     */
    private void setupCouponStatsChart() {
        if(couponStatsChart == null) return;
        ArrayList<PieEntry> entries = new ArrayList<>();
        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setDrawValues(true);
        dataSet.setColors(getResources().getColor(R.color.sari_ana_renk), getResources().getColor(R.color.tip_1), getResources().getColor(R.color.tip_2));
        PieData data = new PieData(dataSet);
        couponStatsChart.setData(data);
        couponStatsChart.getDescription().setEnabled(false);
        couponStatsChart.getLegend().setEnabled(true);
        couponStatsChart.getLegend().setTextColor(getResources().getColor(R.color.text_koyu_bir));
        couponStatsChart.setDrawEntryLabels(true);
        couponStatsChart.setEntryLabelColor(getResources().getColor(R.color.birinci_koyu_renk));
        couponStatsChart.setEntryLabelTextSize(12f);
        couponStatsChart.setHoleColor(getResources().getColor(R.color.ucuncu_koyu_renk));
        // The hole radius and the transparent circle radius are percentages of the pie radius, so
        // 35 and 40 leave a thin translucent ring around the hole.
        couponStatsChart.setHoleRadius(35f);
        couponStatsChart.setTransparentCircleRadius(40f);
        couponStatsChart.setTouchEnabled(true);
        couponStatsChart.invalidate();
    }

    /**
     * Sends {"operation":"get","data":{"app":"1","userID":targetUserID}} and routes the reply to
     * updateProfileUI. The same method serves the first load, pull-to-refresh, and the refresh
     * after a follow change.
     */
    private void loadUserData() {
        // Hides the three cards and shows the progress bar; both callbacks undo this through
        // hideLoading, except a cancelled call.
        showLoading();
        Map<String, Object> data = new HashMap<>();
        data.put("app", "1");
        data.put("userID", targetUserID);
        Map<String, Object> requestBodyMap = new HashMap<>();
        requestBodyMap.put("operation", "get");
        requestBodyMap.put("data", data);
        String requestBodyJson = new Gson().toJson(requestBodyMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), requestBodyJson);
        Log.d("loglar_ProfileOther", "İstek: " + requestBodyJson);

        // Cancels any earlier request, so a slower old reply cannot overwrite newer data or hide
        // the loading state of the current load.
        if (profileCall != null) profileCall.cancel();
        profileCall = apiService.getOtherProfileData(requestBody);
        profileCall.enqueue(new Callback<ModelProfileResponse>() {
            @Override
            public void onResponse(Call<ModelProfileResponse> call, Response<ModelProfileResponse> response) {
                // Retrofit on Android runs these callbacks on the main thread, so the views are
                // changed directly.
                if (swipeRefreshLayout != null) swipeRefreshLayout.setRefreshing(false);
                hideLoading();
                // There are three outcomes. HTTP success with code 0 and data fills the UI.
                // Success with another code or no data shows the server's message. A non-2xx
                // status or an empty body shows a generic error and logs the error body.
                if (response.isSuccessful() && response.body() != null) {
                    ModelProfileResponse profileResponse = response.body();
                    if (profileResponse.getCode() == 0 && profileResponse.getData() != null) {
                        updateProfileUI(profileResponse.getData());
                        // Toolbar başlığını kullanıcı adıyla güncelle
                        if (getSupportActionBar() != null) {
                            getSupportActionBar().setTitle(profileResponse.getData().getUsername());
                        }
                    } else {
                        Toast.makeText(ProfileOtherActivity.this, profileResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        Log.e("loglar_ProfileOther", "API Hatası: " + profileResponse.getMessage());
                    }
                } else {
                    Toast.makeText(ProfileOtherActivity.this, R.string.error_loading_profile, Toast.LENGTH_SHORT).show();
                    Log.e("loglar_ProfileOther", "Sunucu Hatası: " + response.code());
                    // Reading errorBody().string() consumes the stream and can throw IOException,
                    // which is only printed.
                    try { if (response.errorBody() != null) Log.e("loglar_ProfileOther", "Hata Detayı: " + response.errorBody().string()); } catch (IOException e) { e.printStackTrace(); }
                }
            }

            @Override
            public void onFailure(Call<ModelProfileResponse> call, Throwable t) {
                // A call cancelled by a newer load or by onDestroy leaves the UI alone, so it
                // neither ends the newer load's spinner nor shows a toast after the activity is
                // gone.
                if (call.isCanceled()) return;
                if (swipeRefreshLayout != null) swipeRefreshLayout.setRefreshing(false);
                hideLoading();
                Toast.makeText(ProfileOtherActivity.this, R.string.error_connection, Toast.LENGTH_SHORT).show();
                Log.e("loglar_ProfileOther", "Bağlantı Hatası: " + t.getMessage());
            }
        });
    }

    private void updateProfileUI(ModelProfileResponse.ProfileData profileData) {
        // Stored first so the coupons button and a later follow can use the loaded name.
        targetUsername = profileData.getUsername();
        usernameText.setText(profileData.getUsername());
        followersCount.setText(String.valueOf(profileData.getFollowersCount()));
        followingCount.setText(String.valueOf(profileData.getFollowingsCount()));
        // The number is appended right after the resource text, so the label and the count appear
        // as one string.
        if (totalCouponsCount != null) totalCouponsCount.setText(getString(R.string.total_zero)  + String.valueOf(profileData.getTotalCoupons()));
        if (wonCouponsCount != null) wonCouponsCount.setText(getString(R.string.won_zero)  + String.valueOf(profileData.getSuccessfullCoupons()));
        if (lostCouponsCount != null) lostCouponsCount.setText(getString(R.string.lost_zero)  + String.valueOf(profileData.getFailedCoupons()));

        try {
            // The index is shown only when it is non-null and above zero, for example 3.5 shows as
            // "3.5" with a colour from setCouponSuccessIndexColor. A zero or null value leaves the
            // view as it was, so a refresh does not hide an index shown earlier. Any exception
            // here is caught so the rest of the UI update still runs.
            Double couponSuccessIndexValue = profileData.getCouponSuccessIndex2();
            if (couponSuccessIndexValue != null && couponSuccessIndexValue > 0) {
                couponSuccessIndex.setText(String.valueOf(couponSuccessIndexValue));
                couponSuccessIndex.setVisibility(View.VISIBLE);
                GenelAdapter.setCouponSuccessIndexColor(couponSuccessIndex, couponSuccessIndexValue);

            }
        } catch (Exception e) {
            Log.d("Loglar_couponSuccessIndex2", e.getMessage());

        }



        updateCouponStatsChart(profileData.getSuccessfullCoupons(), profileData.getFailedCoupons(), profileData.getSuccessfullCoupons());

        String profileImagePath = profileData.getProfileImagePath();
        if (profileImagePath != null && !profileImagePath.isEmpty()) {
            // circleCrop rounds the picture, and the default image shows while loading and on
            // error. With the memory cache skipped and disk caching off, every load fetches the
            // image again, so a new picture at the same path appears after a refresh.
            Glide.with(this).load(profileImagePath).circleCrop().placeholder(R.drawable.default_profile).error(R.drawable.default_profile).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(profileImage);
        } else {
            profileImage.setImageResource(R.drawable.default_profile);
        }
        setCountryFlag(profileData.getCountry());
        // The follow label is checked again here because the profile data may belong to the
        // current user, in which case the button is hidden.
        updateFollowButtonState();
    }

    /**
     * A slice is added only for a positive count, and each slice adds its colour at the same
     * moment, so the colours stay in order with the entries. For example, won=3 and lost=0 give
     * one "won" slice of 3 in tip_1. When both counts are 0, a single placeholder slice of value 1
     * with the no-data label keeps the pie from being empty.
     */
    private void updateCouponStatsChart(int winCount, int lossCount, int pendingCount) {
        if(couponStatsChart == null) return;
        List<PieEntry> entries = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        if (winCount > 0) { entries.add(new PieEntry(winCount, getString(R.string.won)));colors.add(getResources().getColor(R.color.tip_1)); }
        if (lossCount > 0) { entries.add(new PieEntry(lossCount, getString(R.string.lost)));colors.add(getResources().getColor(R.color.tip_2)); }
        if (entries.isEmpty()) { entries.add(new PieEntry(1, getString(R.string.no_data_profile)));colors.add(getResources().getColor(R.color.sari_ana_renk)); }
        if (colors.isEmpty()) { colors.add(getResources().getColor(R.color.sari_ana_renk)); }
        // Replaces the whole data set; the legend label and the black value text of size 12 are
        // set again each time because the old data set is discarded.
        PieDataSet dataSet = new PieDataSet(entries, getString(R.string.coupon_statistics)); dataSet.setColors(colors); dataSet.setDrawValues(true); dataSet.setValueTextColor(getResources().getColor(R.color.black)); dataSet.setValueTextSize(12f);
        PieData data = new PieData(dataSet); couponStatsChart.setData(data); couponStatsChart.invalidate();
    }

    /**
     * The button's text holds the follow state: handleFollowUnfollowClick reads it back to choose
     * the action, so this method has to run after any change to the stored list.
     */
    private void updateFollowButtonState() {
        if (followUnfollowButton == null || targetUserID == null) return;
        // The current user's own profile hides the button, since following yourself is not
        // offered.
        if (targetUserID.equals(MainActivity.userid)) {
            followUnfollowButton.setVisibility(View.GONE); // Kullanıcı kendi profilini takip edemez
            return;
        }
        followUnfollowButton.setVisibility(View.VISIBLE);
        // The list is parsed from storage on each call, and a linear scan compares IDs. Null
        // entries are skipped, and the first match is enough.
        List<FollowingUser> followings = getFollowingsSet();
        boolean isFollowing = false;
        for (FollowingUser user : followings) {
            if (user != null && targetUserID.equals(user.getId())) {
                isFollowing = true;
                break;
            }
        }
        followUnfollowButton.setText(isFollowing ? R.string.unfollow : R.string.follow);
    }

    /**
     * Always returns a non-null, changeable ArrayList. A missing or empty string, a JSON null, and
     * a parse failure all give an empty list. A parsed array is copied, because Arrays.asList
     * alone would be fixed-size and reject the add or remove done after a follow change.
     */
    private List<FollowingUser> getFollowingsSet() {
        String followingsJson = ga.StaringAl("followings");
        if (followingsJson == null || followingsJson.isEmpty()) {
            return new ArrayList<>();
        }
        Gson gson = new Gson();
        List<FollowingUser> followingsSet = new ArrayList<>();
        try {
            FollowingUser[] usersArray = gson.fromJson(followingsJson, FollowingUser[].class);
            if (usersArray != null) {
                followingsSet = new ArrayList<>(Arrays.asList(usersArray));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return followingsSet;
    }

    /**
     * Overwrites the whole "followings" entry with the list serialized as a JSON array; nothing is
     * merged with what was stored before.
     */
    private void saveFollowingsSet(List<FollowingUser> followingsSet) {
        Gson gson = new Gson();
        String json = gson.toJson(followingsSet);
        ga.StaringKaydet("followings",json);
         Log.d("loglar_Follow", "Kaydedilen Takip Listesi (commit): " + json);
    }

    private void handleFollowUnfollowClick() {
        if (followUnfollowButton == null || targetUserID == null || MainActivity.userid == null) {
            Log.e("loglar_Follow", "Gerekli ID'ler bulunamadı.");
            return;
        }
        // The action is read from the label: text equal to the unfollow string means "unfollow",
        // and any other text, including the layout's initial text, means "follow".
        String action = followUnfollowButton.getText().toString().equals(getString(R.string.unfollow)) ? "unfollow" : "follow";
        performFollowOperation(action);
    }

    /**
     * Disables the button so repeated taps cannot send overlapping requests; each callback enables
     * it again. The body is {"operation":operation,"data":{"app":"1","userID":current
     * user,"targetUserID":targetUserID}}, and the same operation string also picks the endpoint.
     */
    private void performFollowOperation(String operation) {
        followUnfollowButton.setEnabled(false);
        Map<String, Object> data = new HashMap<>();
        data.put("app", "1");
        data.put("userID", MainActivity.userid);
        data.put("targetUserID", targetUserID);
        Map<String, Object> requestBodyMap = new HashMap<>();
        requestBodyMap.put("operation", operation);
        requestBodyMap.put("data", data);
        Gson gson = new Gson();
        String requestBodyJson = gson.toJson(requestBodyMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), requestBodyJson);
        Log.d("loglar_Follow", "İstek (" + operation + "): " + requestBodyJson);

        Call<FollowResponse> call;
        if ("follow".equals(operation)) {
            call = apiService.followUser(requestBody);
        } else {
            call = apiService.unfollowUser(requestBody);
        }

        call.enqueue(new Callback<FollowResponse>() {
            @Override
            public void onResponse(Call<FollowResponse> call, Response<FollowResponse> response) {
                followUnfollowButton.setEnabled(true);
                if (response.isSuccessful() && response.body() != null) {
                    FollowResponse followResponse = response.body();
                    Log.d("loglar_Follow", "Yanıt (" + operation + "): " + gson.toJson(followResponse));
                    if (followResponse.getCode() == 0) {
                        Toast.makeText(ProfileOtherActivity.this, followResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        // The local list changes only after the server reports code 0. A follow
                        // appends the target with its current username, without checking for an
                        // existing entry. An unfollow removes the first entry whose ID matches,
                        // then stops.
                        List<FollowingUser> followingsSet = getFollowingsSet();
                        if (operation.equals("follow")) {
                            followingsSet.add(new FollowingUser(targetUserID, targetUsername));
                        } else {
                            Iterator<FollowingUser> iterator = followingsSet.iterator();
                            while (iterator.hasNext()) {
                                FollowingUser user = iterator.next();
                                if (user.getId().equals(targetUserID)) {
                                    iterator.remove();
                                    break;
                                }
                            }
                        }
                        saveFollowingsSet(followingsSet);
                        // The label is updated from the saved list at once, then a full reload
                        // fetches the server's follower count.
                        updateFollowButtonState(); // Butonu hemen güncelle
                        loadUserData(); // Tam veri yenileme için
                    } else {
                        Toast.makeText(ProfileOtherActivity.this, followResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        Log.e("loglar_Follow", "API Hatası (" + operation + "): " + followResponse.getMessage());
                    }
                } else {
                    // The HTTP status code is formatted into the error string; the local list is
                    // left untouched.
                    Toast.makeText(ProfileOtherActivity.this,  getString(R.string.error_generic_code, response.code()), Toast.LENGTH_SHORT).show();
                    Log.e("loglar_Follow", "Sunucu Hatası (" + operation + "): " + response.code());
                    try { if (response.errorBody() != null) Log.e("loglar_Follow", "Hata Detayı: " + response.errorBody().string()); } catch (IOException e) { e.printStackTrace(); }
                }
            }

            @Override
            public void onFailure(Call<FollowResponse> call, Throwable t) {
                // A network failure only re-enables the button; both the label and the stored list
                // keep their previous state.
                followUnfollowButton.setEnabled(true);
                Toast.makeText(ProfileOtherActivity.this, R.string.error_connection, Toast.LENGTH_SHORT).show();
                Log.e("loglar_Follow", "Bağlantı Hatası (" + operation + "): " + t.getMessage());
            }
        });
    }

    /**
     * Looks up a drawable named after the lowercased code through getIdentifier; for example "DE"
     * becomes "de". A result of 0 means no such resource, so the generic flag is shown. A null or
     * empty code hides the flag.
     */
    private void setCountryFlag(String countryCode) {
        if (countryFlag == null) return;
        if (countryCode != null && !countryCode.isEmpty()) {
            String resourceName = countryCode.toLowerCase();
            int drawableId = getResources().getIdentifier(resourceName, "drawable", getPackageName());
            if (drawableId != 0) {
                countryFlag.setImageResource(drawableId);
                countryFlag.setVisibility(View.VISIBLE);
            } else {
                Log.w("ProfileOtherActivity", "Flag resource not found for code: " + countryCode);
                countryFlag.setImageResource(R.drawable.flag);
                countryFlag.setVisibility(View.VISIBLE);
            }
        } else {
            Log.d("ProfileOtherActivity", "Country code is null or empty.");
            countryFlag.setVisibility(View.GONE);
        }
    }

    /**
     * The reverse of hideLoading: the cards are hidden while the progress bar shows. Both handle
     * layouts that lack any of these views.
     */
    private void showLoading() {
        if (cardFollowers != null) cardFollowers.setVisibility(View.GONE);
        if (cardStats != null) cardStats.setVisibility(View.GONE);
        if (cardCoupons != null) cardCoupons.setVisibility(View.GONE);
        if (progressFollowers != null) progressFollowers.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        if (cardFollowers != null) cardFollowers.setVisibility(View.VISIBLE);
        if (cardStats != null) cardStats.setVisibility(View.VISIBLE);
        if (cardCoupons != null) cardCoupons.setVisibility(View.VISIBLE);
        if (progressFollowers != null) progressFollowers.setVisibility(View.GONE);
    }

    private void startProfilesListActivity(String type, String userID) {
        // The list screen is told which list to show and whose profile it belongs to, here always
        // the profile being viewed.
        Intent intent = new Intent(this, ProfilesListActivity.class);
        intent.putExtra("listType", type);
        intent.putExtra("userID", userID);
        startActivity(intent);
    }
    @Override
    protected void onResume() {
        super.onResume();
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, getClass().getSimpleName());
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, getClass().getSimpleName());
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
        Log.d("ProfileOtherActivity", "Firebase Analytics screen_view logged for: " + getClass().getSimpleName());
        updateFollowButtonState();
    }

    @Override
    protected void onDestroy() {
        // Cancelling makes the pending profile call end in onFailure, which returns early, so no
        // UI work runs after the activity is destroyed.
        if (profileCall != null) profileCall.cancel();
        super.onDestroy();
    }
}
