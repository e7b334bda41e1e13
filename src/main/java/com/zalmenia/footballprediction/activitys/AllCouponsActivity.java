/*
 * Shows the user's coupons from the predictions server in a paged list, with four filter buttons
 * (all, open, won, lost), pull-to-refresh and scroll-triggered paging. A full reload resets
 * paging, clears the list and bumps loadGeneration; every background request captures that number
 * and drops its result if a newer reload has started. Pages are read from the coupons list
 * endpoint until one comes back shorter than pageCount, after which BASE_URL switches to the
 * history endpoint and paging restarts there. Tapping "play now" turns a coupon's fixtures into
 * BetSelection entries, writes them to default SharedPreferences and opens CouponActivity. The
 * like button posts a vote and updates its row in place.
 */
package com.zalmenia.footballprediction.activitys;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.zalmenia.footballprediction.MainActivity;
import com.zalmenia.footballprediction.R;
import com.zalmenia.footballprediction.adapters.CouponsAdapter;
import com.zalmenia.footballprediction.helper.GenelAdapter;
import com.zalmenia.footballprediction.models.BetSelection;
import com.zalmenia.footballprediction.models.ModelCoupon;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AllCouponsActivity extends AppCompatActivity {
    private android.widget.Button btnAll, btnOpen, btnWon, btnLost;
    private android.widget.Button currentSelectedButton;
    private RecyclerView recyclerView;
    private FrameLayout progressBarContainer;
    /**
     * Set by the filter buttons and reused by pull-to-refresh and scroll paging, so those two
     * repeat the active filter rather than "all".
     */
    private String currentFilter = "all";
    private SwipeRefreshLayout swipeRefreshLayout;
    private CouponsAdapter adapter;
    /**
     * True once BASE_URL points at the history endpoint. Only a full reload in loadCoupons sets it
     * back to false.
     */
    boolean isHistoryUrl;
    /**
     * Item count of the most recent page. The scroll listener stops paging when this is 0 while in
     * history mode, because there is nothing further to switch to.
     */
    int lastCouponSize;
    /**
     * Up to 3 attempts per request, with a 2 second pause between attempts but none after the
     * last. Each attempt may wait up to 30 s to connect and 30 s to read.
     */
    private static final int MAX_RETRY_COUNT = 3;
    private static final int CONNECTION_TIMEOUT = 30000;
    private static final int READ_TIMEOUT = 30000;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Changes at runtime between the list and history endpoints; buildUrl reads it on background
     * threads.
     */
    private String BASE_URL;

    /**
     * Sent as the request limit, and also the threshold for switching: a page with fewer than 10
     * items means the current endpoint is exhausted.
     */
    private int pageCount = 10;
    /**
     * Starts at 1 for the list endpoint. On the switch to history it is set to 0, and because the
     * scroll listener increments it before each request, the first history request asks for page
     * 1.
     */
    private int page = 1;
    /**
     * Incremented under the activity lock on every full reload. Background work compares its
     * captured copy against it before changing any state or views.
     */
    private int loadGeneration;

    View emptyView;
    TextView tvEmptyMessage;
    ImageView ivEmptyIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_coupons);

        // Initialize Firebase Analytics
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Each reload rebuilds this value, since paging may have replaced it with the history
        // endpoint.
        BASE_URL = getString(R.string.server_url_predictions) + "coupons/list";
        Log.d("loglar", BASE_URL);

        // These are looked up before setupRecyclerView because the adapter is constructed with
        // emptyView.
        emptyView = findViewById(R.id.emptyView);
        tvEmptyMessage = findViewById(R.id.tvEmptyMessage);
        ivEmptyIcon = findViewById(R.id.ivEmptyIcon);

        // The order matters: initializeViews assigns swipeRefreshLayout and the buttons that the
        // following setup calls use, and loadCoupons must run last because it touches all of these
        // views.
        initializeViews();
        setupToolbar();
        setupSwipeRefresh();
        setupFilterButtons();
        setupRecyclerView();
        loadCoupons("all");
    }

    private void initializeViews() {
        btnAll = findViewById(R.id.btnAll);
        btnOpen = findViewById(R.id.btnOpen);
        btnWon = findViewById(R.id.btnWon);
        btnLost = findViewById(R.id.btnLost);
        recyclerView = findViewById(R.id.recyclerView);
        progressBarContainer = findViewById(R.id.progressBarContainer);
        // Highlights "all" at startup. This needs all four buttons already found, because
        // updateButtonStates resets each of them.
        currentSelectedButton = btnAll;
        updateButtonStates(currentSelectedButton);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            // The title is fixed to the "all" label; switching filters does not change it.
            getSupportActionBar().setTitle(R.string.coupon_filter_all);
            toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back));

        }
    }

    private void setupSwipeRefresh() {
        swipeRefreshLayout.setColorSchemeResources(
                R.color.black,
                R.color.black,
                R.color.black);
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.sari_ana_renk);
        // A pull reloads from page 1 of the list endpoint with the current filter. The spinner
        // stays up until loadCoupons' UI callback clears it.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            loadCoupons(currentFilter);
        });
    }

    /**
     * Each handler highlights its button, records the filter for refresh and paging, and then
     * starts a full reload.
     */
    private void setupFilterButtons() {
        btnAll.setOnClickListener(v -> {
            updateButtonStates(btnAll);
            currentFilter = "all";
            loadCoupons("all");
        });

        btnOpen.setOnClickListener(v -> {
            updateButtonStates(btnOpen);
            currentFilter = "open";
            loadCoupons("open");
        });

        btnWon.setOnClickListener(v -> {
            updateButtonStates(btnWon);
            currentFilter = "won";
            loadCoupons("won");
        });

        btnLost.setOnClickListener(v -> {
            updateButtonStates(btnLost);
            currentFilter = "lost";
            loadCoupons("lost");
        });
    }

    private void setupRecyclerView() {
        // The adapter takes emptyView and recyclerView so it can manage their visibility itself.
        adapter = new CouponsAdapter(this, emptyView, recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // Set the play now click listener
        adapter.setOnPlayNowClickListener(coupon -> playNow(coupon));
        adapter.setOnLikeClickListener(this::voteCoupon);

        // Loads the next page when the user scrolls down to the end of the list.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (dy > 0) { // Kaydırma aşağı doğru mu?
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // Example: with 10 items loaded, first visible position 6 and 4 rows on
                    // screen, 6 + 4 >= 10, so the next page is requested. The
                    // firstVisibleItemPosition >= 0 test excludes an empty list, where the
                    // position is -1.
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

                    // Adaptör yüklenmiyor mu?
                    if (!adapter.isLoading()) {
                        // Tüm elemanları tükettik mi?
                        if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount && firstVisibleItemPosition >= 0) {
                            // Paging stops only in history mode. An empty page from the list
                            // endpoint has already switched paging to history, so scrolling
                            // continues there.
                            if (isHistoryUrl && lastCouponSize == 0) {
                                return; // History'de de boş geldiyse daha fazla yükleme yapma
                            }

                            // Sonraki sayfayı yükle
                            page++; // Sonraki sayfaya geç
                            Log.d("loglar_MyCoupons", "Sayfa yükleniyor: " + page);

                            loadMoreCoupons(currentFilter);
                        }
                    }
                }
            }
        });
    }


    /**
     * Clears all four buttons to a transparent background and the default text color, then colors
     * only the selected one.
     */
    private void updateButtonStates(android.widget.Button selectedButton) {
        btnAll.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent));
        btnOpen.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent));
        btnWon.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent));
        btnLost.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent));

        btnAll.setTextColor(ContextCompat.getColor(this, R.color.text_koyu_bir));
        btnOpen.setTextColor(ContextCompat.getColor(this, R.color.text_koyu_bir));
        btnWon.setTextColor(ContextCompat.getColor(this, R.color.text_koyu_bir));
        btnLost.setTextColor(ContextCompat.getColor(this, R.color.text_koyu_bir));

        // Each button's tag must be an integer string, otherwise parseInt throws. Tags 1 to 4
        // choose the background color; any other tag leaves the background transparent but still
        // applies the selected text color.
        if (Integer.parseInt(selectedButton.getTag().toString()) == 1) {
            selectedButton.setBackgroundColor(ContextCompat.getColor(this, R.color.all_coupon));
        } else if (Integer.parseInt(selectedButton.getTag().toString()) == 2) {
            selectedButton.setBackgroundColor(ContextCompat.getColor(this, R.color.open_coupon));
        } else if (Integer.parseInt(selectedButton.getTag().toString()) == 3) {
            selectedButton.setBackgroundColor(ContextCompat.getColor(this, R.color.won_coupon));
        } else if (Integer.parseInt(selectedButton.getTag().toString()) == 4) {
            selectedButton.setBackgroundColor(ContextCompat.getColor(this, R.color.lost_coupon));
        }
        selectedButton.setTextColor(ContextCompat.getColor(this, R.color.birinci_koyu_renk));
        currentSelectedButton = selectedButton;
    }

    /**
     * Full reload for one filter: it clears the list, resets paging to page 1 of the list
     * endpoint, and fetches the first page on a fresh single-thread executor.
     */
    private void loadCoupons(String filter) {
        // During a pull-to-refresh the swipe spinner is already visible, so the overlay progress
        // bar is shown only for button-triggered or initial loads.
        if (!swipeRefreshLayout.isRefreshing()) {
            progressBarContainer.setVisibility(View.VISIBLE);
        }
        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);

        // Clear existing data while loading
        if (adapter != null) {
            adapter.updateData(new ArrayList<>());
        }
        // The lock is the activity instance, the same one the worker threads lock inside their
        // lambdas. This lets the reset and the generation bump be seen together by any in-flight
        // page request.
        synchronized (this) {
            loadGeneration++;
            page = 1; // Reset page count for new filter
            isHistoryUrl = false;
            BASE_URL = getString(R.string.server_url_predictions) + "coupons/list";
        }
        // Captured for the stale checks below. Any later reload makes this task's results ignored.
        final int generation = loadGeneration;
        Log.d("Loglar_",BASE_URL);

        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            Exception lastException = null;
            boolean success = false;

            // The loop ends after a successful parse or after 3 attempts. The only exit from a
            // successful response is the break below.
            for (int attempt = 0; attempt < MAX_RETRY_COUNT && !success; attempt++) {
                try {
                    String urlString = buildUrl(filter);
                    Log.d("loglar_MyCoupons", "İstek başlatılıyor - Filter: " + filter);
                    Log.d("loglar_MyCoupons", "İstek URL: " + urlString);

                    HttpURLConnection connection = (HttpURLConnection) new URL(urlString).openConnection();
                    connection.setRequestMethod("GET");
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.setConnectTimeout(CONNECTION_TIMEOUT);
                    connection.setReadTimeout(READ_TIMEOUT);

                    Log.d("loglar_MyCoupons", "Bağlantı kuruldu, yanıt okunuyor...");
                    int responseCode = connection.getResponseCode();
                    Log.d("loglar_MyCoupons", "Yanıt kodu: " + responseCode);

                    StringBuilder response = new StringBuilder();
                    // getInputStream throws for HTTP error statuses. That lands in the generic
                    // catch and counts as a failed attempt that is retried.
                    try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()))) {
                        String line;
                        while ((line = reader.readLine()) != null) {
                            response.append(line);
                        }
                    } finally {
                        connection.disconnect();
                    }

                    String rawResponse = response.toString();
                    Log.d("loglar_MyCoupons", "Ham yanıt verisi: " + rawResponse);

                    JSONObject jsonResponse = new JSONObject(rawResponse);
                    // A JSON code of 0 means success. Any other value is treated as an API error
                    // and retried.
                    if (jsonResponse.getInt("code") == 0) {
                        JSONObject data = jsonResponse.getJSONObject("data");
                        JSONArray couponsArray = data.getJSONArray("coupons");
                        Log.d("loglar_MyCoupons", "Alınan kupon sayısı: " + couponsArray.length());
                        synchronized (this) {
                            // A newer reload has started. Returning here leaves that reload's
                            // paging state untouched and shows nothing from this response.
                            if (generation != loadGeneration) {
                                return;
                            }
                            lastCouponSize = couponsArray.length();

                            // Example: a first page with 7 items (< 10) switches to history/list
                            // with page 0, so the next scroll fetches history page 1. A full page
                            // of 10 keeps the list endpoint.
                            if (couponsArray.length() < pageCount && !isHistoryUrl) {
                                isHistoryUrl = true;
                                BASE_URL = getString(R.string.server_url_predictions) + "coupons/history/list";
                                page = 0;
                            }
                        }

                        // Only logs the raw priceWinning value; the parsed models come from the
                        // Gson step below.
                        for (int i = 0; i < couponsArray.length(); i++) {
                            JSONObject couponObj = couponsArray.getJSONObject(i);
                            if (couponObj.has("priceWinning")) {
                                Log.d("loglar_MyCoupons", "Kupon kazancı: " + couponObj.getDouble("priceWinning"));
                            }
                        }

                        List<ModelCoupon> coupons = new Gson().fromJson(
                                couponsArray.toString(),
                                new com.google.gson.reflect.TypeToken<ArrayList<ModelCoupon>>() {
                                }.getType());

                        Log.d("loglar_MyCoupons", "Kuponlar başarıyla ayrıştırıldı, UI güncelleniyor");

                        for (ModelCoupon coupon : coupons) {
                            Log.d("loglar_MyCoupons", String.format(
                                    "Kupon Detayları: ID=%s, Tarih=%s, Durum=%s, Fiyat=%.2f, Olası Kazanç=%.2f, Kazanç=%.2f, Maç Sayısı=%d",
                                    coupon.getId(),
                                    coupon.getDate(),
                                    coupon.getDone(),
                                    coupon.getPrice(),
                                    coupon.getTotalPriceWinning(),
                                    coupon.getTotalXWinnings(),
                                    coupon.getTotalFixturesCount()));

                            // Coupons without fixtures, or fixtures lacking either team, are
                            // skipped only for logging; they stay in the list passed to the
                            // adapter.
                            if (coupon.getFixtures() == null) {
                                continue;
                            }
                            for (ModelCoupon.Fixture fixture : coupon.getFixtures()) {
                                if (fixture.getTeams() == null || fixture.getTeams().getHome() == null || fixture.getTeams().getAway() == null) {
                                    continue;
                                }
                                Log.d("loglar_MyCoupons", String.format(
                                        "   Maç: %s vs %s, b =%.2f, Bahis Tipi=%s, Parametre=%s",
                                        fixture.getTeams().getHome().getName(),
                                        fixture.getTeams().getAway().getName(),
                                        fixture.getStaticRatio(),
                                        fixture.getOddType(),
                                        fixture.getParameter1()));
                            }
                        }

                        List<ModelCoupon> finalCoupons = coupons;
                        runOnUiThread(() -> {
                            // The check is repeated on the UI thread because a reload can start
                            // between the background check and this callback running.
                            if (generation != loadGeneration) {
                                return;
                            }
                            progressBarContainer.setVisibility(View.GONE);
                            swipeRefreshLayout.setRefreshing(false);
                            // An empty page shows the "no data" empty view instead of the list.
                            if (finalCoupons != null && !finalCoupons.isEmpty()) {
                                emptyView.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                                adapter.updateData(finalCoupons);
                            } else {
                                tvEmptyMessage.setText(R.string.coupon_no_data);
                                ivEmptyIcon.setImageResource(R.drawable.ic_no_data);
                                emptyView.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            }

                            Log.d("loglar_MyCoupons", "UI güncellendi - Toplam kupon sayısı: " + finalCoupons.size());
                        });

                        success = true;
                        break;
                    } else {
                        // getString throws if the response has no message. That exception falls
                        // into the generic catch, which still records it and retries.
                        Log.e("loglar_MyCoupons_hata", "API Hatası: " + jsonResponse.getString("message"));
                        lastException = new Exception("API Error: " + jsonResponse.getString("message"));

                        if (attempt + 1 < MAX_RETRY_COUNT) {
                            Log.d("loglar_MyCoupons", "Yeniden deneniyor: " + (attempt + 1) + "/" + MAX_RETRY_COUNT);
                            // An interruption during this sleep is an Exception and is handled by
                            // the generic catch below.
                            TimeUnit.SECONDS.sleep(2);
                        }
                    }

                } catch (SocketTimeoutException e) {
                    lastException = e;
                    Log.e("loglar_MyCoupons", "Bağlantı zaman aşımına uğradı: " + e.getMessage(), e);

                    // The pause is skipped after the final attempt so the failure is reported
                    // without delay.
                    if (attempt + 1 < MAX_RETRY_COUNT) {
                        Log.d("loglar_MyCoupons", "Yeniden deneniyor: " + (attempt + 1) + "/" + MAX_RETRY_COUNT);
                        try {
                            TimeUnit.SECONDS.sleep(2);
                        } catch (InterruptedException ie) {
                            Thread.currentThread().interrupt();
                        }
                    }
                } catch (Exception e) {
                    lastException = e;
                    Log.e("loglar_MyCoupons", "Kupon yükleme hatası: " + e.getMessage(), e);

                    if (attempt + 1 < MAX_RETRY_COUNT) {
                        Log.d("loglar_MyCoupons", "Yeniden deneniyor: " + (attempt + 1) + "/" + MAX_RETRY_COUNT);
                        try {
                            TimeUnit.SECONDS.sleep(2);
                        } catch (InterruptedException ie) {
                            Thread.currentThread().interrupt();
                        }
                    }
                }
            }

            // After all attempts fail, the empty view is reused to show the error message and icon
            // instead of the list.
            if (!success && lastException != null) {
                Log.e("loglar_MyCoupons", "Tüm denemeler başarısız oldu. Son hata: " + lastException.getMessage());

                runOnUiThread(() -> {
                    if (generation != loadGeneration) {
                        return;
                    }
                    progressBarContainer.setVisibility(View.GONE);
                    swipeRefreshLayout.setRefreshing(false);

                    // Display error message to user
                    tvEmptyMessage.setText(R.string.coupon_error_loading);
                    ivEmptyIcon.setImageResource(R.drawable.ic_error);

                    emptyView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);

                    Log.e("loglar_MyCoupons", "Yükleme başarısız, hata mesajı gösterildi");
                });
            }
        });
        // shutdown lets the already-submitted task finish and then allows the executor's thread to
        // end, since each call creates its own executor.
        executor.shutdown();
    }

    /**
     * Example: filter "won" on page 2 of the list endpoint gives
     * BASE_URL?app=1&userID=<id>&sort=date&page=2&limit=10&done=won. "all" and any unrecognised
     * filter add no done parameter.
     */
    private String buildUrl(String filter) {
        StringBuilder urlBuilder = new StringBuilder(BASE_URL);
        urlBuilder.append("?app=1");
        // MainActivity.userid is read at request time, so the current value of that static field
        // is sent.
        urlBuilder.append("&userID=").append(MainActivity.userid);
        urlBuilder.append("&sort=date"); // Default sort

        // Add page and limit for ALL cases (including history URL)
        urlBuilder.append("&page=" + page + "&limit=" + pageCount);

        switch (filter) {
            case "open":
                urlBuilder.append("&done=active");
                break;
            case "won":
                urlBuilder.append("&done=won");
                break;
            case "lost":
                urlBuilder.append("&done=lost");
                break;
            case "all":
            default:
                // No additional filter parameters for 'all'
                break;
        }
        return urlBuilder.toString();
    }

    /**
     * Appends the next page for the current filter, using the page and BASE_URL values already set
     * by the scroll listener.
     */
    private void loadMoreCoupons(String filter) {
        // Adaptere yükleniyor göstergesi ekle
        adapter.addLoadingFooter();
        // Read without the lock: a reload that begins after this point makes the result stale, and
        // it is then discarded.
        final int generation = loadGeneration;

        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            Exception lastException = null;
            boolean success = false;
            List<ModelCoupon> newCoupons = null;

            for (int attempt = 0; attempt < MAX_RETRY_COUNT && !success; attempt++) {
                try {
                    String urlString = buildUrl(filter);
                    Log.d("loglar_MyCoupons", "Sonraki sayfa için istek URL: " + urlString + " (Attempt: " + (attempt + 1) + ")");

                    HttpURLConnection connection = (HttpURLConnection) new URL(urlString).openConnection();
                    connection.setRequestMethod("GET");
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.setConnectTimeout(CONNECTION_TIMEOUT);
                    connection.setReadTimeout(READ_TIMEOUT);

                    int responseCode = connection.getResponseCode();
                    Log.d("loglar_MyCoupons", "Yanıt kodu: " + responseCode);

                    BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                    StringBuilder response = new StringBuilder();
                    String line;
                    while ((line = reader.readLine()) != null) {
                        response.append(line);
                    }
                    reader.close();

                    String rawResponse = response.toString();
                    JSONObject jsonResponse = new JSONObject(rawResponse);

                    if (jsonResponse.getInt("code") == 0) {
                        JSONObject data = jsonResponse.getJSONObject("data");
                        JSONArray couponsArray = data.getJSONArray("coupons");
                        Log.d("loglar_MyCoupons", "Alınan ek kupon sayısı: " + couponsArray.length());
                        synchronized (this) {
                            if (generation == loadGeneration) {
                                // Only history pages are recorded, so an empty main-list page
                                // still leads on to the history list.
                                if (isHistoryUrl) {
                                    lastCouponSize = couponsArray.length();
                                }

                                // This is the same endpoint switch as in loadCoupons. A short
                                // page, including an empty one, moves paging to page 0 of the
                                // history list.
                                if (couponsArray.length() < pageCount && !isHistoryUrl) {
                                    isHistoryUrl = true;
                                    BASE_URL = getString(R.string.server_url_predictions) + "coupons/history/list";
                                    page = 0;
                                }
                            }
                        }

                        // An empty page leaves newCoupons null. The UI callback treats that as
                        // success with nothing to add.
                        if (couponsArray.length() > 0) {
                            newCoupons = new Gson().fromJson(
                                    couponsArray.toString(),
                                    new com.google.gson.reflect.TypeToken<ArrayList<ModelCoupon>>() {
                                    }.getType());
                        }
                        success = true;
                        break;
                    } else {
                        Log.e("loglar_MyCoupons", "API Hatası (attempt " + (attempt + 1) + "): " + jsonResponse.optString("message"));
                        lastException = new Exception("API Error: " + jsonResponse.optString("message"));

                        if (attempt + 1 < MAX_RETRY_COUNT) {
                            TimeUnit.SECONDS.sleep(2);
                        }
                    }

                } catch (SocketTimeoutException e) {
                    lastException = e;
                    Log.e("loglar_MyCoupons", "Bağlantı zaman aşımına uğradı (attempt " + (attempt + 1) + "): " + e.getMessage(), e);
                    if (attempt + 1 < MAX_RETRY_COUNT) {
                        try {
                            TimeUnit.SECONDS.sleep(2);
                        } catch (InterruptedException ie) {
                            Thread.currentThread().interrupt();
                        }
                    }
                } catch (Exception e) {
                    lastException = e;
                    Log.e("loglar_MyCoupons", "Ek kupon yükleme hatası (attempt " + (attempt + 1) + "): " + e.getMessage(), e);
                    if (attempt + 1 < MAX_RETRY_COUNT) {
                        try {
                            TimeUnit.SECONDS.sleep(2);
                        } catch (InterruptedException ie) {
                            Thread.currentThread().interrupt();
                        }
                    }
                }
            }

            List<ModelCoupon> finalNewCoupons = newCoupons;
            boolean finalSuccess = success;
            Exception finalLastException = lastException;
            runOnUiThread(() -> {
                // The footer is removed before the stale check so it never stays on screen, even
                // when the results are dropped.
                adapter.removeLoadingFooter(); // Yüklenme göstergesini kaldır
                if (generation != loadGeneration) {
                    return;
                }
                // Successful pages are appended with addItems, which keeps the rows already shown,
                // unlike the replace done by updateData in a full reload.
                if (finalSuccess) {
                    if (finalNewCoupons != null && !finalNewCoupons.isEmpty()) {
                        adapter.addItems(finalNewCoupons);
                        Log.d("loglar_MyCoupons", "Ek kuponlar eklendi: " + finalNewCoupons.size());
                    } else {
                        Log.d("loglar_MyCoupons", "Daha fazla kupon bulunamadı (başarılı yanıt ama boş liste).");
                    }
                } else {
                    page--; // The next scroll asks for the same page again
                    if (finalLastException != null) {
                        Log.e("loglar_MyCoupons", "Tüm 'loadMore' denemeleri başarısız oldu: " + finalLastException.getMessage());
                    } else {
                        Log.e("loglar_MyCoupons", "'loadMore' başarısız oldu, bilinmeyen hata.");
                    }
                }
            });
        });
        executor.shutdown();
    }

    // Handle the back navigation from the toolbar
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button uses the same back logic, including the notification case.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // When the screen was opened with the FromNotification extra, back starts MainActivity
        // with CLEAR_TOP and finishes this screen, instead of popping to whatever was below it.
        if (getIntent().getBooleanExtra("FromNotification", false)) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Mirrors onBackPressed for the up action, returning true because navigation was handled
        // here.
        if (getIntent().getBooleanExtra("FromNotification", false)) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
            return true;
        }
        return super.onSupportNavigateUp();
    }

    /**
     * Converts a coupon's fixtures into BetSelection entries, stores them, and opens
     * CouponActivity. Any exception on the way, such as a fixture without details or a null odd
     * type in the switch, is caught and shown as a copy-error toast.
     */
    public void playNow(ModelCoupon coupon) {
        try {
            Log.d("loglar_PlayNow", "Play now clicked for coupon ID: " + coupon.getId());

            if (coupon.getFixtures() == null || coupon.getFixtures().isEmpty()) {
                Toast.makeText(this, getString(R.string.no_fixtures_in_coupon), Toast.LENGTH_SHORT).show();
                return;
            }

            List<BetSelection> selections = new ArrayList<>();

            for (ModelCoupon.Fixture fixture : coupon.getFixtures()) {
                // Fixtures missing a team are dropped. If none remain, the "failed to copy" toast
                // is shown instead of opening CouponActivity.
                if (fixture.getTeams() == null || fixture.getTeams().getHome() == null || fixture.getTeams().getAway() == null) {
                    continue; // Skip fixtures with missing data
                }

                String fixtureId = String.valueOf(fixture.getDetails().getId());
                String homeTeam = fixture.getTeams().getHome().getName();
                String awayTeam = fixture.getTeams().getAway().getName();
                String dateTime = fixture.getDetails().getDate();
                double odds = fixture.getStaticRatio();

                // Map bet type from coupon format to coupon selection format
                String betType = fixture.getOddType();
                String betValue = "";
                int betTypeInt = -1;

                // Determine bet value based on type
                switch (betType) {
                    case "matchResult":
                        betTypeInt = 1;
                        // Only "1", "2" and "X" are mapped. Any other parameter leaves betValue as
                        // an empty string.
                        if ("1".equals(fixture.getParameter1())) {
                            betValue = "Home";
                        } else if ("2".equals(fixture.getParameter1())) {
                            betValue = "Away";
                        } else if ("X".equals(fixture.getParameter1())) {
                            betValue = "Draw";
                        }
                        break;

                    case "doubleChance":
                        betTypeInt = 12;
                        betValue = fixture.getParameter1();
                        break;

                    case "overUnder":
                        betTypeInt = 5;
                        // The two parameters are joined with a space; for example "over" and 2.5
                        // give "over 2.5".
                        betValue = fixture.getParameter1() + " " + fixture.getParameter2();
                        break;

                    case "BTTS":
                        betTypeInt = 8;
                        // The coupon holds true/false; CouponActivity sends "Yes" as true.
                        betValue = "true".equals(fixture.getParameter1()) ? "Yes" : "No";
                        break;

                    case "correctScore":
                        betTypeInt = 10;
                        // Format correctScore as "home:away", the away score as a whole number
                        String homeScore = fixture.getParameter1();
                        // Example: parameter1 "2" and parameter2 "1.0" give "2:1". A non-numeric
                        // parameter2 throws and ends up in the outer catch.
                        String awayScore = String.valueOf((int)Double.parseDouble(String.valueOf(fixture.getParameter2())));
                        betValue = homeScore + ":" + awayScore;
                        break;

                    default:
                        betValue = fixture.getParameter1();
                        break;
                }

                selections.add(new BetSelection(
                        fixtureId,
                        dateTime,
                        homeTeam,
                        awayTeam,
                        betType,
                        betValue,
                        odds,
                        false,
                        betTypeInt
                ));

                Log.d("loglar_PlayNow", "Added selection: " + homeTeam + " vs " + awayTeam +
                        ", Type: " + betType + ", Value: " + betValue + ", Odds: " + odds);
            }

            if (!selections.isEmpty()) {
                // Save selections to shared preferences under saved_selections
                saveSelectionsToPreferences(selections);

                // The selections are saved before CouponActivity starts. SharedPreferences.apply
                // updates the in-memory values immediately, so the new screen can read them even
                // though the disk write happens later.
                Intent intent = new Intent(this, CouponActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_down, R.anim.slide_up);
                Toast.makeText(this, getString(R.string.coupon_copied), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, getString(R.string.failed_to_copy_coupon), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Log.e("loglar_PlayNow", "Error handling play now: " + e.getMessage(), e);
            Toast.makeText(this, getString(R.string.error_copying_coupon), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Replaces the whole saved_selections value with {"selections":[...]}, one object per
     * selection using the BetSelection getters. Errors are only logged, so playNow still opens
     * CouponActivity.
     */
    private void saveSelectionsToPreferences(List<BetSelection> selections) {
        try {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

            // Build the JSON structure stored under saved_selections
            JSONObject savedData = new JSONObject();
            JSONArray selectionsArray = new JSONArray();

            for (BetSelection selection : selections) {
                JSONObject selJson = new JSONObject();
                selJson.put("fixtureId", selection.getFixtureId());
                selJson.put("dateTime", selection.getDateTime());
                selJson.put("homeTeam", selection.getHomeTeam());
                selJson.put("awayTeam", selection.getAwayTeam());
                selJson.put("betType", selection.getBetType());
                selJson.put("betValue", selection.getBetValue());
                selJson.put("odds", selection.getOdds());
                selJson.put("isMatchStarted", selection.isMatchStarted());
                selJson.put("betTypeInt", selection.getBetTypeInt());
                selectionsArray.put(selJson);
            }

            savedData.put("selections", selectionsArray);

            // Save to shared preferences
            prefs.edit()
                    .putString("saved_selections", savedData.toString())
                    .apply();

            Log.d("loglar_PlayNow", "Saved " + selections.size() + " selections to preferences");
        } catch (Exception e) {
            Log.e("loglar_PlayNow", "Error saving selections: " + e.getMessage(), e);
        }
    }

    /**
     * Sends a like for one coupon and updates that row's views. The progress indicator replaces
     * the button until every path below restores it.
     */
    private void voteCoupon(String couponId, ImageButton likeButton, ProgressBar likeProgress, TextView likeCount) {
        // Oy verme başladığında progress bar göster ve butonu gizle
        likeButton.setVisibility(View.INVISIBLE);
        likeProgress.setVisibility(View.VISIBLE);

        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            try {
                URL url = new URL(getString(R.string.server_url_predictions) + "coupons/vote");
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", "application/json");
                connection.setDoOutput(true);
                connection.setConnectTimeout(30000);
                connection.setReadTimeout(30000);

                JSONObject json = new JSONObject();
                // Request body:
                // {"operation":"vote","data":{"app":"1","couponID":<id>,"voteType":"like"}}.
                json.put("operation", "vote");

                JSONObject data = new JSONObject();
                data.put("app", "1");
                data.put("couponID", couponId);
                data.put("voteType", "like");
                json.put("data", data);

                OutputStream os = connection.getOutputStream();
                OutputStreamWriter writer = new OutputStreamWriter(os, "UTF-8");
                writer.write(json.toString());
                writer.flush();
                writer.close();

                int responseCode = connection.getResponseCode();
                // Only an HTTP 200 response is read. Any other status goes straight to the generic
                // error toast.
                if (responseCode == 200) {
                    BufferedReader reader = new BufferedReader(
                            new InputStreamReader(connection.getInputStream()));
                    StringBuilder response = new StringBuilder();
                    String line;
                    while ((line = reader.readLine()) != null) {
                        response.append(line);
                    }
                    reader.close();

                    JSONObject jsonResponse = new JSONObject(response.toString());
                    int responseCodeAPI = jsonResponse.getInt("code");
                    runOnUiThread(() -> {
                        // Oy verme işlemi bittiğinde progress bar'ı gizle ve butonu göster
                        likeProgress.setVisibility(View.GONE);
                        likeButton.setVisibility(View.VISIBLE);

                        // On API code 0 the count comes from data.votes.count, and the button is
                        // shown filled and disabled. The liked_<couponId> flag is stored through
                        // GenelAdapter.
                        if (responseCodeAPI == 0) {
                            try {
                                JSONObject responseData = jsonResponse.getJSONObject("data");
                                JSONObject votes = responseData.getJSONObject("votes");
                                int newCount = votes.getInt("count");
                                likeCount.setText(String.valueOf(newCount));

                                likeButton.setBackgroundResource(R.drawable.ic_like_filled);
                                likeButton.setEnabled(false);
                                GenelAdapter genelAdapter = new GenelAdapter(this);
                                genelAdapter.BoolKaydet("liked_" + couponId, true);
                            } catch (JSONException e) {
                                Log.e("loglar_CouponVote", "Error parsing JSON response: " + e.getMessage(), e);
                                Toast.makeText(this, getString(R.string.error_occurred), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(this, getString(R.string.error_occurred), Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    runOnUiThread(() -> {
                        // Hata durumunda da progress bar'ı gizle ve butonu göster
                        likeProgress.setVisibility(View.GONE);
                        likeButton.setVisibility(View.VISIBLE);
                        Toast.makeText(this, getString(R.string.error_occurred), Toast.LENGTH_SHORT).show();
                    });
                }
            } catch (Exception e) {
                Log.e("loglar_CouponVote", "Error voting coupon: " + e.getMessage(), e);
                // Network or parse failures restore the button and show the same generic error.
                runOnUiThread(() -> {
                    // Exception durumunda da progress bar'ı gizle ve butonu göster
                    likeProgress.setVisibility(View.GONE);
                    likeButton.setVisibility(View.VISIBLE);
                    Toast.makeText(this, getString(R.string.error_occurred), Toast.LENGTH_SHORT).show();
                });
            }
        });
        executor.shutdown();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Log screen view for AllCoupons
        Bundle bundle = new Bundle();
        // Logged on each resume, not just on creation, with the class's simple name as both the
        // screen name and the screen class.
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, this.getClass().getSimpleName());
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, this.getClass().getSimpleName());
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);

        Log.d("AllCouponsActivity", "Firebase Analytics screen_view logged for: " + this.getClass().getSimpleName());
    }
}
