/*
 * Shows the followers or the followings of one user in a pull-to-refresh list. onCreate reads the
 * list type and user ID from the launching intent, sets the title and binds an adapter to
 * profileList, then calls fetchProfileList, which swipe-to-refresh also calls. Each fetch posts a
 * JSON body through Retrofit and hands the reply to handleRawApiResponse or, on network failure,
 * to handleApiFailure. Both turn off the spinner and refresh indicator, then either fill the
 * adapter or show a message in place of the list. A screen_view analytics event is logged on every
 * resume.
 */
package com.zalmenia.footballprediction.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.zalmenia.footballprediction.R;
import com.zalmenia.footballprediction.adapters.ProfilesAdapter;
import com.zalmenia.footballprediction.api.ProfileApiService;
import com.zalmenia.footballprediction.modeller.FollowingsResponse;
import com.zalmenia.footballprediction.modeller.ModelProfileResponse.ProfileData;
import com.zalmenia.footballprediction.models.FollowersRequest;
import com.zalmenia.footballprediction.models.FollowersRequestData;
import com.zalmenia.footballprediction.models.FollowersResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ProfilesListActivity extends AppCompatActivity {

    private static final String TAG = "loglar_ProfilesListActivity";
    private static final String BASE_URL = "https://api.app-backend.example/";

    private Toolbar toolbar;
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private TextView textViewMessage;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ProfilesAdapter adapter;
    /**
     * Starts empty and is the same object given to the adapter in onCreate; a successful fetch
     * replaces it with the parsed list and passes that to the adapter again.
     */
    private List<ProfileData> profileList = new ArrayList<>();
    private String listType; // "followers" veya "followings"
    private String targetUserID; // Hangi kullanıcının liste(follower/following) inin isteneceği
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profiles_list); // XML layout dosyası
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this); // Analytics başlat

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true); // Geri butonu
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            toolbar.setNavigationIcon(R.drawable.ic_back); // Özel geri simgesi
        }

        // Intent'ten listeType ve userID'yi al
        Intent intent = getIntent();
        // Both extras are read once here and used by every later fetch and callback; a missing
        // extra gives null, which falls to the default title and is turned away by
        // fetchProfileList with an error message.
        listType = intent.getStringExtra("listType"); // "followers" or "followings"
        targetUserID = intent.getStringExtra("userID");

        // Toolbar başlığını listType'a göre ayarla
        if ("followers".equals(listType)) {
            getSupportActionBar().setTitle(R.string.title_followers);
        } else if ("followings".equals(listType)) {
            getSupportActionBar().setTitle(R.string.followings);
        } else {
            getSupportActionBar().setTitle(R.string.profiles); // Varsayılan başlık
        }


        // XML elemanlarını bağla
        recyclerView = findViewById(R.id.recyclerViewProfiles);
        progressBar = findViewById(R.id.progressBar);
        textViewMessage = findViewById(R.id.textViewMessage);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);

        // RecyclerView Kurulumu
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Adapter oluştur: Context ve boş liste ile başla
        adapter = new ProfilesAdapter(this, profileList);
        recyclerView.setAdapter(adapter);

        // İlk veriyi çek
        fetchProfileList();

        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.sari_ana_renk); // Arka plan rengi (opsiyonel)
        swipeRefreshLayout.setColorSchemeResources(R.color.birinci_koyu_renk); // Dönen ikonun renkleri
        // Pull-to-refresh reruns the same fetch; each path through it ends by calling
        // setRefreshing(false), which stops the spinning indicator.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Log.d(TAG, "Pull-to-refresh triggered.");
                // Yeniden veri çekme işlemini başlat
                fetchProfileList();
            }
        });
    }

    // textViewMessage null olabilir diye kontrol ekle
    private void showMessage(String message) {
        // Swaps the list for the message text; the list stays hidden until hideMessage or a
        // successful non-empty load shows it again.
        if (textViewMessage != null) {
            textViewMessage.setText(message);
            textViewMessage.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            Log.e(TAG, "textViewMessage is null, cannot show message.");
        }
    }

    // textViewMessage null olabilir diye kontrol ekle
    private void hideMessage() {
        if (textViewMessage != null) {
            textViewMessage.setVisibility(View.GONE);
        }
        // ProgressBar aktif değilse RecyclerView'ı görünür yap
        if (progressBar == null || progressBar.getVisibility() == View.GONE) {
            // The list is made visible only when the spinner is absent or GONE, so hiding the
            // message never uncovers the list while a load is shown as running.
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    // Geri butonu işlevselliği
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed(); // Geri gitme işlemini yap
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Starts one load: resets the message, shows the spinner, builds the client and request, then
     * either returns early with an error message or queues the call, whose result arrives later
     * through executeApiCall.
     */
    private void fetchProfileList() {
        // Yükleme sırasında mesajı gizle ve progress bar'ı göster
        hideMessage();
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        // hideMessage may have just made the list visible because the spinner was still GONE at
        // that moment, so the list is hidden again for the duration of the load.
        recyclerView.setVisibility(View.GONE);

        // A new Retrofit client is built on every fetch, with its base URL from the
        // server_url_predictions string resource and Gson for conversion.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getString(R.string.server_url_predictions))
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ProfileApiService apiService = retrofit.create(ProfileApiService.class);

        // An empty or missing user ID stops the load before any request; the spinner and refresh
        // indicator are cleared by hand here because no callback will run.
        if (targetUserID == null || targetUserID.isEmpty()) {
            Log.e(TAG, "Target User ID is null or empty. Cannot fetch list.");
            if (progressBar != null) progressBar.setVisibility(View.GONE);
            if (swipeRefreshLayout != null) swipeRefreshLayout.setRefreshing(false);
            showMessage(getString(R.string.profile_list_error_user_id_missing));
            return;
        }

        FollowersRequestData requestData = new FollowersRequestData("1", targetUserID);
        // action'ı list_type'a göre belirle
        String action = "followers".equals(listType) ? "get_followers" : "get_followings";
        // Any type other than "followers" maps to the followings action, but unknown types are
        // turned away below before a call is made, so only the two known actions are sent. The
        // user ID goes as the second constructor argument.
        FollowersRequest requestBody = new FollowersRequest(action, requestData);

        Gson gson = new Gson();
        String jsonPayload = gson.toJson(requestBody);
        Log.d(TAG, "Profile List Request JSON (" + listType + "): " + jsonPayload);
        // The request object is serialized to JSON by hand and sent as a raw application/json
        // body, so the string just logged is exactly what goes to the server.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonPayload);

        Call<ResponseBody> call;
        // The endpoint is chosen by the same listType test as the action, so a followers request
        // always goes to getFollowers with get_followers in its body.
        if ("followers".equals(listType)) {
            call = apiService.getFollowers(body);
        } else if ("followings".equals(listType)) {
            call = apiService.getFollowings(body);
        } else {
            Log.e(TAG, "Invalid listType: " + listType);
            if (progressBar != null) progressBar.setVisibility(View.GONE);
            if (swipeRefreshLayout != null) swipeRefreshLayout.setRefreshing(false);
            showMessage(getString(R.string.profile_list_invalid_type));
            return; // Bilinmeyen tip
        }

        executeApiCall(call, gson);
    }

    // Ortak API çağrısı ve işleme
    private void executeApiCall(Call<ResponseBody> call, Gson gson) {
        // The call runs asynchronously; Retrofit on Android delivers these callbacks on the main
        // thread, which the view updates in the handlers rely on.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Çağrıya göre doğru handler'ı çağır
                if ("followers".equals(listType)) {
                    handleRawApiResponse(response, gson, true); // isFollowerCall = true
                } else {
                    handleRawApiResponse(response, gson, false); // isFollowerCall = false
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // onFailure is reached when no HTTP response was received, such as a connection or
                // timeout error; HTTP error statuses go through onResponse instead.
                handleApiFailure(t, listType); // listType da parametre olarak geçildi
            }
        });
    }


    /**
     * Turns one reply into the screen's state. The spinner and refresh indicator are cleared first
     * so that every exit path, including the early return on a parse error, leaves them off.
     */
    private void handleRawApiResponse(Response<ResponseBody> response, Gson gson, boolean isFollowerCall) {
        if (progressBar != null) progressBar.setVisibility(View.GONE);
        if (swipeRefreshLayout != null) swipeRefreshLayout.setRefreshing(false);

        String rawResponse = "";
        try {
            if (response.isSuccessful() && response.body() != null) {
                // string() reads and consumes the whole body, so it is read once here and the raw
                // text is reused for logging and parsing.
                rawResponse = response.body().string();
                Log.d(TAG, "Raw Response Body (" + (isFollowerCall ? "Followers" : "Followings") + "): " + rawResponse);

                // These defaults decide the outcome when parsing yields nothing: if the body is
                // the JSON literal null, Gson returns null, responseCode stays -1 and the error
                // branch shows "Error parsing response".
                int responseCode = -1;
                String message = "Error parsing response";
                List<ProfileData> dataList = new ArrayList<>();

                try {
                    if (isFollowerCall) {
                        FollowersResponse followersResponse = gson.fromJson(rawResponse, FollowersResponse.class);
                        if (followersResponse != null) {
                            responseCode = followersResponse.getCode();
                            message = followersResponse.getMessage();
                            // A null data field keeps the empty list, so a reply with code 0 and
                            // no data is shown as the no-followers or no-followings message rather
                            // than as an error.
                            if (followersResponse.getData() != null) dataList = followersResponse.getData();
                        }
                    } else { // Followings
                        FollowingsResponse followingsResponse = gson.fromJson(rawResponse, FollowingsResponse.class);
                        if (followingsResponse != null) {
                            responseCode = followingsResponse.getCode();
                            message = followingsResponse.getMessage();
                            if (followingsResponse.getData() != null) dataList = followingsResponse.getData();
                        }
                    }
                } catch (Exception e) {
                    // Malformed JSON or a type mismatch lands here; the return skips the code
                    // check, and the finally block below still closes the body.
                    Log.e(TAG, "Error parsing JSON response for " + (isFollowerCall ? "followers" : "followings"), e);
                    showMessage(getString(R.string.profile_list_error_processing_response));
                    return;
                }

                // Başarı/Hata mesajını işle
                if (responseCode == 0) {
                    // Code 0 is treated as success; the field is reassigned rather than refilled,
                    // so the adapter is handed the new list through updateData.
                    profileList = dataList;
                    adapter.updateData(profileList);
                    Log.i(TAG, "Successfully fetched and parsed " + profileList.size() + " " + (isFollowerCall ? "followers" : "followings") + ".");
                    if (profileList.isEmpty()) {
                        showMessage(getString(isFollowerCall ? R.string.profile_list_no_followers_found : R.string.profile_list_no_followings_found));
                    } else {
                        hideMessage();
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                } else {
                    // The server's own message is shown when present; only a null message falls
                    // back to the localized error text for the current list type.
                    if (message == null) {
                        message = getString(isFollowerCall ? R.string.profile_list_error_fetching_followers : R.string.profile_list_error_fetching_followings);
                    }
                    Log.e(TAG, "API Error fetching " + (isFollowerCall ? "followers" : "followings") + ": " + message + " (Code: " + responseCode + ")");
                    showMessage(message);
                }

            } else {
                // Covers both non-2xx statuses and a 2xx reply with no body; the status code is
                // formatted into the shown message, while the error body is only logged.
                int statusCode = response.code();
                String errorBody = "";
                if (response.errorBody() != null) {
                    try {
                        errorBody = response.errorBody().string();
                        Log.d(TAG, "Raw Error Body (" + (isFollowerCall ? "Followers" : "Followings") + "): " + errorBody);
                    } catch (IOException e) {
                        Log.e(TAG, "Error reading error body", e);
                    }
                }
                Log.e(TAG, "Server error fetching " + (isFollowerCall ? "followers" : "followings") + ": " + statusCode + " - " + errorBody);
                showMessage(getString(R.string.profile_list_error_server_connection_code, statusCode));
            }
        } catch (IOException e) {
            // Thrown while reading the success body at string(); the user sees the same processing
            // error as for a parse failure.
            Log.e(TAG, "IOException reading response body for " + (!isFollowerCall ? "followings" : "followers"), e);
            showMessage(getString(R.string.profile_list_error_processing_response));
        } finally {
            // Both bodies are closed on every path, including the early return after a parse
            // error, so the connection is released.
            if (response.body() != null) response.body().close();
            if (response.errorBody() != null) {
                try {
                    response.errorBody().close();
                } catch (Exception e) { /* ignore */ }
            }
        }
    }

    // Ortak hata işleme
    private void handleApiFailure(Throwable t, String listType) {
        // Shares the cleanup of the response path: indicators off, then a generic connection
        // message; the listType parameter shadows the field and only feeds the log.
        if (progressBar != null) progressBar.setVisibility(View.GONE);
        if (swipeRefreshLayout != null) swipeRefreshLayout.setRefreshing(false);
        Log.e(TAG, "Network error fetching " + listType, t);
        showMessage(getString(R.string.profile_list_error_connection));
    }

    @Override
    protected void onResume() {
        // Runs on every return to the foreground, not only on creation, so one visit can log
        // several screen_view events; the class's simple name serves as both screen name and
        // screen class.
        super.onResume();
        // Firebase Analytics screen view olayını logla
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, this.getClass().getSimpleName());
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, this.getClass().getSimpleName());
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
        Log.d(TAG, "Firebase Analytics screen_view logged for: " + this.getClass().getSimpleName());
    }
}
