/*
 * Shows and edits the signed-in user's profile through a Retrofit ProfileApiService bound to the
 * predictions server. onCreate takes userid and username from ga.StaringAl, binds the views and
 * listeners and calls loadUserData, which pull-to-refresh also calls; its reply fills every field
 * through updateProfileUI. The rename, the country picker and the picture picker each send their
 * own request. On success each changes only its own part of the screen, without reloading the
 * rest. Every request uses userid, and a successful rename updates username, so later reloads send
 * the new name.
 */
package com.zalmenia.footballprediction.activitys;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.zalmenia.footballprediction.MainActivity;
import com.zalmenia.footballprediction.R;
import com.zalmenia.footballprediction.adapters.CountryAdapter;
import com.zalmenia.footballprediction.api.ProfileApiService;
import com.zalmenia.footballprediction.helper.GenelAdapter;
import com.zalmenia.footballprediction.modeller.ModelProfileImageResponse;
import com.zalmenia.footballprediction.modeller.ModelProfileRequest;
import com.zalmenia.footballprediction.modeller.ModelProfileResponse;
import com.zalmenia.footballprediction.models.ChangeCountryData;
import com.zalmenia.footballprediction.models.ChangeCountryRequest;
import com.zalmenia.footballprediction.models.ChangeCountryResponse;
import com.zalmenia.footballprediction.models.CountryItem;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.BufferedSource;
import okio.Okio;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The signed-in user's own profile: picture upload, user name and country change, balance, counts.
 */
public class ProfileActivity extends AppCompatActivity {

    private static final String TAG = "loglar_ProfileActivity";
    /**
     * Request code for the image picker, checked in onActivityResult.
     */
    private static final int RESIM_SEC = 1001;

    private ImageView profileImage, addPhotoIcon, countryFlag;
    private ImageView editUsernameButton, confirmUsernameButton, cancelUsernameButton;
    private EditText editUsernameInput;
    private ProgressBar usernameChangeProgress;
    private TextView usernameText, balanceText2, couponSuccessIndex, followersCount, followingCount;
    private TextView totalCouponsCount, wonCouponsCount, lostCouponsCount;
    private View changeCountry, followersCountCon, followingCountCon;
    private SwipeRefreshLayout swipeRefreshLayout;

    private ProfileApiService apiService;
    private GenelAdapter ga;
    /**
     * Read once in onCreate and sent with requests; only username changes later, after a
     * successful rename.
     */
    private String userid, username;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ga = new GenelAdapter(this);
        userid = ga.StaringAl("userid");
        username = ga.StaringAl("username");

        profileImage = findViewById(R.id.profileImage);
        addPhotoIcon = findViewById(R.id.addPhotoIcon);
        countryFlag = findViewById(R.id.countryFlag);
        usernameText = findViewById(R.id.usernameText);
        editUsernameButton = findViewById(R.id.editUsernameButton);
        editUsernameInput = findViewById(R.id.editUsernameInput);
        confirmUsernameButton = findViewById(R.id.confirmUsernameButton);
        cancelUsernameButton = findViewById(R.id.cancelUsernameButton);
        usernameChangeProgress = findViewById(R.id.usernameChangeProgress);
        changeCountry = findViewById(R.id.changeCountry);
        balanceText2 = findViewById(R.id.balanceText2);
        couponSuccessIndex = findViewById(R.id.couponSuccessIndex);
        followersCount = findViewById(R.id.followersCount);
        followingCount = findViewById(R.id.followingCount);
        followersCountCon = findViewById(R.id.followersCountCon);
        followingCountCon = findViewById(R.id.followingCountCon);
        totalCouponsCount = findViewById(R.id.totalCouponsCount);
        wonCouponsCount = findViewById(R.id.wonCouponsCount);
        lostCouponsCount = findViewById(R.id.lostCouponsCount);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);

        // Every call goes to the predictions server root, and Gson converts the typed request and
        // reply objects.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getString(R.string.server_url_predictions))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        apiService = retrofit.create(ProfileApiService.class);

        addPhotoIcon.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, RESIM_SEC);
        });
        editUsernameButton.setOnClickListener(v -> {
            // The input starts from the name on screen, so confirming without a change sends the
            // current name again.
            editUsernameInput.setText(usernameText.getText());
            KullaniciAdiDuzenle(true);
        });
        cancelUsernameButton.setOnClickListener(v -> KullaniciAdiDuzenle(false));
        confirmUsernameButton.setOnClickListener(v -> KullaniciAdiDegistir());
        changeCountry.setOnClickListener(v -> UlkeSecDialog());
        followersCountCon.setOnClickListener(v -> ListeAc("followers"));
        followingCountCon.setOnClickListener(v -> ListeAc("followings"));
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.sari_ana_renk);
        swipeRefreshLayout.setColorSchemeResources(R.color.birinci_koyu_renk);
        // Pull-to-refresh reruns loadUserData; each of its callbacks turns the indicator off.
        swipeRefreshLayout.setOnRefreshListener(this::loadUserData);

        loadUserData();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    private void loadUserData() {
        // The "get" request identifies the user by the stored userid and username, with app fixed
        // to "1".
        String json = new Gson().toJson(new ModelProfileRequest("get",
                new ModelProfileRequest.ProfileRequestData("1", userid, username)));
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        apiService.getProfileData(body).enqueue(new Callback<ModelProfileResponse>() {
            @Override
            public void onResponse(Call<ModelProfileResponse> call, Response<ModelProfileResponse> response) {
                swipeRefreshLayout.setRefreshing(false);
                // The screen is filled only when HTTP succeeded, the body parsed, code is 0 and
                // data is present; otherwise the old values stay, the HTTP status is logged and a
                // toast reports the error.
                if (response.isSuccessful() && response.body() != null && response.body().getCode() == 0
                        && response.body().getData() != null) {
                    updateProfileUI(response.body().getData());
                } else {
                    Log.e(TAG, "Profile error: " + response.code());
                    Toast.makeText(ProfileActivity.this, R.string.error_loading_profile, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ModelProfileResponse> call, Throwable t) {
                swipeRefreshLayout.setRefreshing(false);
                Log.e(TAG, "Connection error: " + t.getMessage());
                Toast.makeText(ProfileActivity.this, R.string.error_connection, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void updateProfileUI(ModelProfileResponse.ProfileData data) {
        usernameText.setText(data.getUsername());
        getSupportActionBar().setTitle(data.getUsername());
        float balance = (float) data.getBalance();
        // The server balance is handed to ga as a float, then shown with two decimals in the
        // device locale, for example 12.5 as "12.50" or "12,50".
        ga.FloatKaydet("balans", balance);
        balanceText2.setText(String.format(Locale.getDefault(), "%.2f", balance));
        followersCount.setText(String.valueOf(data.getFollowersCount()));
        followingCount.setText(String.valueOf(data.getFollowingsCount()));
        totalCouponsCount.setText(getString(R.string.total_zero) + data.getTotalCoupons());
        wonCouponsCount.setText(getString(R.string.won_zero) + data.getSuccessfullCoupons());
        lostCouponsCount.setText(getString(R.string.lost_zero) + data.getFailedCoupons());
        // The index is shown and coloured only when above zero; a zero or negative value leaves
        // the view as the layout or an earlier load left it.
        if (data.getCouponSuccessIndex2() > 0) {
            couponSuccessIndex.setText(String.valueOf(data.getCouponSuccessIndex2()));
            couponSuccessIndex.setVisibility(View.VISIBLE);
            GenelAdapter.setCouponSuccessIndexColor(couponSuccessIndex, data.getCouponSuccessIndex2());
        }
        ResimYukle(data.getProfileImagePath());
        BayrakAyarla(data.getCountry());
    }

    private void ResimYukle(String url) {
        // circleCrop makes the picture round, and the default image covers loading and failure,
        // including a null url. With both caches off, a new picture at the same address is fetched
        // again rather than taken from a cache.
        Glide.with(this).load(url).circleCrop().placeholder(R.drawable.default_profile)
                .error(R.drawable.default_profile).skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE).into(profileImage);
    }

    private void BayrakAyarla(String ulke) {
        // A null or empty code keeps the current flag.
        if (ulke == null || ulke.isEmpty()) return;
        // The code is looked up as a lowercase drawable name, so "DE" becomes "de"; getIdentifier
        // returns 0 when no such drawable exists, which falls back to the generic flag.
        int resId = getResources().getIdentifier(ulke.toLowerCase(), "drawable", getPackageName());
        countryFlag.setImageResource(resId != 0 ? resId : R.drawable.flag);
    }

    private void ListeAc(String listType) {
        Intent intent = new Intent(this, ProfilesListActivity.class);
        // listType is "followers" or "followings", as the two counters pass it, and the list is
        // for this user's id.
        intent.putExtra("listType", listType);
        intent.putExtra("userID", userid);
        startActivity(intent);
    }

    /**
     * true hides the name and its edit button and shows the input with confirm and cancel; false
     * reverses each view, so only one of the two modes is visible.
     */
    private void KullaniciAdiDuzenle(boolean duzenle) {
        usernameText.setVisibility(duzenle ? View.GONE : View.VISIBLE);
        editUsernameButton.setVisibility(duzenle ? View.GONE : View.VISIBLE);
        editUsernameInput.setVisibility(duzenle ? View.VISIBLE : View.GONE);
        confirmUsernameButton.setVisibility(duzenle ? View.VISIBLE : View.GONE);
        cancelUsernameButton.setVisibility(duzenle ? View.VISIBLE : View.GONE);
    }

    private void KullaniciAdiDegistir() {
        String yeniAd = editUsernameInput.getText().toString().trim();
        // Surrounding spaces are trimmed first, so a name of only spaces is rejected here without
        // a request.
        if (yeniAd.isEmpty()) {
            editUsernameInput.setError(getString(R.string.username_no_ampty));
            return;
        }
        Map<String, Object> data = new HashMap<>();
        data.put("app", "1");
        data.put("userID", userid);
        data.put("userName", yeniAd);
        // The body is built from plain maps as {operation: change_username, data: {app, userID,
        // userName}}.
        Map<String, Object> istek = new HashMap<>();
        istek.put("operation", "change_username");
        istek.put("data", data);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(istek));

        // The progress bar shows and confirm stays disabled until either callback runs, so this
        // button sends only one rename at a time.
        usernameChangeProgress.setVisibility(View.VISIBLE);
        confirmUsernameButton.setEnabled(false);
        apiService.changeUsername(body).enqueue(new Callback<Map<String, Object>>() {
            @Override
            public void onResponse(Call<Map<String, Object>> call, Response<Map<String, Object>> response) {
                usernameChangeProgress.setVisibility(View.GONE);
                confirmUsernameButton.setEnabled(true);
                Map<String, Object> cevap = response.body();
                // Gson reads JSON numbers into a Map as Double.
                if (response.isSuccessful() && cevap != null && cevap.get("code") instanceof Number
                        && ((Number) cevap.get("code")).intValue() == 0) {
                    // On success the new name goes to the field that loadUserData uses, to
                    // MainActivity, to ga, to the label and to the title, and then the editor
                    // closes.
                    username = yeniAd;
                    MainActivity.username = yeniAd;
                    ga.StaringKaydet("username", yeniAd);
                    usernameText.setText(yeniAd);
                    getSupportActionBar().setTitle(yeniAd);
                    KullaniciAdiDuzenle(false);
                    Toast.makeText(ProfileActivity.this, R.string.username_chenced, Toast.LENGTH_SHORT).show();
                } else {
                    // A refusal shows the server's message when present; with no body or no
                    // message it falls back to the username_exit text. The editor stays open so
                    // the name can be edited again.
                    Object mesaj = cevap != null ? cevap.get("message") : null;
                    Toast.makeText(ProfileActivity.this, mesaj != null ? mesaj.toString() : getString(R.string.username_exit), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Map<String, Object>> call, Throwable t) {
                usernameChangeProgress.setVisibility(View.GONE);
                confirmUsernameButton.setEnabled(true);
                Toast.makeText(ProfileActivity.this, R.string.error_connection, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void UlkeSecDialog() {
        List<CountryItem> ulkeler = new ArrayList<>();
        // Each ISO 3166 two-letter code becomes an item with its name in the device language and
        // its flag drawable id, which is 0 when no drawable has that lowercase name.
        for (String kod : Locale.getISOCountries()) {
            ulkeler.add(new CountryItem(kod, new Locale("", kod).getDisplayCountry(),
                    getResources().getIdentifier(kod.toLowerCase(), "drawable", getPackageName())));
        }
        // Sorting is by display name, so the order follows the device language rather than the
        // codes.
        ulkeler.sort(Comparator.comparing(CountryItem::getCountryName));

        View view = getLayoutInflater().inflate(R.layout.dialog_country_picker, null);
        EditText searchEditText = view.findViewById(R.id.searchEditText);
        RecyclerView countryRecyclerView = view.findViewById(R.id.countryRecyclerView);
        // The dialog is created before the adapter so the item click can dismiss it and then send
        // the chosen code.
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle(R.string.select_country).setView(view).create();
        CountryAdapter adapter = new CountryAdapter(this, ulkeler, country -> {
            dialog.dismiss();
            UlkeDegistir(country.getCountryCode());
        });
        countryRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        countryRecyclerView.setAdapter(adapter);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke re-filters the list through the adapter's filter.
                adapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        dialog.show();
    }

    private void UlkeDegistir(String kod) {
        ChangeCountryRequest istek = new ChangeCountryRequest("change_country", new ChangeCountryData("1", userid, kod));
        apiService.changeCountry(istek).enqueue(new Callback<ChangeCountryResponse>() {
            @Override
            public void onResponse(Call<ChangeCountryResponse> call, Response<ChangeCountryResponse> response) {
                // Any successful HTTP status sets the flag from the chosen code without reading
                // the reply body, and an HTTP error shows its status code.
                if (response.isSuccessful()) {
                    BayrakAyarla(kod);
                } else {
                    Toast.makeText(ProfileActivity.this, getString(R.string.error_generic_code, response.code()), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ChangeCountryResponse> call, Throwable t) {
                Toast.makeText(ProfileActivity.this, R.string.error_connection, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed pick from the image picker that carries a uri is uploaded; a cancelled
        // pick does nothing.
        if (requestCode == RESIM_SEC && resultCode == RESULT_OK && data != null && data.getData() != null) {
            ResimGonder(data.getData());
        }
    }

    private void ResimGonder(Uri uri) {
        MultipartBody.Part file;
        try {
            byte[] bytes;
            // The whole picture is read into memory, and try-with-resources closes the stream even
            // when reading fails.
            try (BufferedSource kaynak = Okio.buffer(Okio.source(getContentResolver().openInputStream(uri)))) {
                bytes = kaynak.readByteArray();
            }
            // The content resolver's MIME type is used when known, else image/jpeg; the part is
            // always named "image" with the file name "profile.jpg".
            String type = getContentResolver().getType(uri);
            file = MultipartBody.Part.createFormData("image", "profile.jpg",
                    RequestBody.create(MediaType.parse(type != null ? type : "image/jpeg"), bytes));
        } catch (Exception e) {
            Log.e(TAG, "Image read error", e);
            Toast.makeText(this, R.string.error_uploading_image, Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, Object> data = new HashMap<>();
        data.put("app", "1");
        data.put("userID", userid);
        // The user is identified in a second JSON part beside the file part, with app fixed to
        // "1".
        RequestBody dataPart = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(data));
        apiService.uploadProfileImage(file, dataPart).enqueue(new Callback<ModelProfileImageResponse>() {
            @Override
            public void onResponse(Call<ModelProfileImageResponse> call, Response<ModelProfileImageResponse> response) {
                // The new picture is shown only when the reply reports success and carries its
                // URL; it goes through ResimYukle, whose disabled caches let the new image appear.
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()
                        && response.body().getImageUrl() != null) {
                    ResimYukle(response.body().getImageUrl());
                    Toast.makeText(ProfileActivity.this, R.string.profile_image_updated, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(ProfileActivity.this, R.string.error_uploading_image, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ModelProfileImageResponse> call, Throwable t) {
                Toast.makeText(ProfileActivity.this, R.string.error_uploading_image, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
