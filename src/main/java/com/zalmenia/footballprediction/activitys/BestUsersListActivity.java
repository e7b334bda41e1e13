/*
 * Fetches the ranked users through Retrofit's ProfileApiService and lists them with
 * ProfilesAdapter, replacing the list with a single text message on any failure or empty result.
 * The raw ResponseBody is parsed by hand with Gson into FollowersResponse. The first load shows
 * the progress bar, and a swipe runs the same fetch again. Both callbacks hide both loading
 * indicators before anything else, so each one ends in either the list or the message.
 */
package com.zalmenia.footballprediction.activitys;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.zalmenia.footballprediction.R;
import com.zalmenia.footballprediction.adapters.ProfilesAdapter;
import com.zalmenia.footballprediction.api.ProfileApiService;
import com.zalmenia.footballprediction.models.FollowersResponse;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Users ranked by coupon success index (coupons/list/successIndex), shown with ProfilesAdapter.
 */
public class BestUsersListActivity extends AppCompatActivity {

    private static final String TAG = "loglar_BestUsersListActivity";

    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private TextView textViewMessage;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ProfilesAdapter adapter;
    private ProfileApiService apiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_best_users_list);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.best_users);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_back);

        recyclerView = findViewById(R.id.recyclerViewProfiles);
        progressBar = findViewById(R.id.progressBar);
        textViewMessage = findViewById(R.id.textViewMessage);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ProfilesAdapter(this, new ArrayList<>());
        recyclerView.setAdapter(adapter);

        // Because the call returns a raw ResponseBody, the Gson converter plays no part in this
        // call.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getString(R.string.server_url_predictions))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        apiService = retrofit.create(ProfileApiService.class);

        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.sari_ana_renk);
        swipeRefreshLayout.setColorSchemeResources(R.color.birinci_koyu_renk);
        swipeRefreshLayout.setOnRefreshListener(this::fetchBestUsers);

        // Only the first load shows the progress bar; a pull-to-refresh shows the swipe layout's
        // own spinner.
        progressBar.setVisibility(View.VISIBLE);
        fetchBestUsers();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves exactly like the back button.
        onBackPressed();
        return true;
    }

    private void fetchBestUsers() {
        apiService.getBestUsers().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Both indicators are cleared whichever of them started this fetch.
                progressBar.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                try {
                    if (!response.isSuccessful() || response.body() == null) {
                        // An HTTP failure or missing body shows the status code, for example 500,
                        // through the format string.
                        showMessage(getString(R.string.profile_list_error_server_connection_code, response.code()));
                        return;
                    }
                    // The body text can be read only once, so it is read here as one string and
                    // handed to Gson.
                    FollowersResponse cevap = new Gson().fromJson(response.body().string(), FollowersResponse.class);
                    // A code other than 0 is a server-side refusal; the server's own message is
                    // preferred, with a generic text as fallback.
                    if (cevap == null || cevap.getCode() != 0) {
                        showMessage(cevap != null && cevap.getMessage() != null ? cevap.getMessage() : getString(R.string.profile_list_error_processing_response));
                    } else if (cevap.getData() == null || cevap.getData().isEmpty()) {
                        // An empty or missing list passes null to the adapter and shows
                        // no_data_profile in place of the list.
                        adapter.updateData(null);
                        showMessage(getString(R.string.no_data_profile));
                    } else {
                        adapter.updateData(cevap.getData());
                        textViewMessage.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    // Malformed JSON or a failed body read lands here and shows the generic
                    // processing error.
                    Log.e(TAG, "Response error", e);
                    showMessage(getString(R.string.profile_list_error_processing_response));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                Log.e(TAG, "Network error", t);
                showMessage(getString(R.string.profile_list_error_connection));
            }
        });
    }

    private void showMessage(String message) {
        textViewMessage.setText(message);
        textViewMessage.setVisibility(View.VISIBLE);
        // Every message hides the list; only the success branch shows the list again and hides the
        // message.
        recyclerView.setVisibility(View.GONE);
    }
}
