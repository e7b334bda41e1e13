/*
 * Shows a paged list of one user's betting coupons, fetched as JSON from the predictions server,
 * with four filter buttons, pull-to-refresh and endless scrolling. loadCoupons resets the paging
 * state and fetches the first page on a worker thread. When a page comes back shorter than
 * pageCount, the shared BASE_URL, page and isHistoryUrl fields switch requests to the history
 * endpoint, and loadMoreCoupons carries on from there as the list is scrolled. The adapter passes
 * per-row actions back to the activity: playNow turns a coupon's fixtures into BetSelection
 * records saved to default SharedPreferences and opens CouponActivity, while voteCoupon posts a
 * like and updates that row's widgets.
 */
package com.zalmenia.footballprediction.activitys;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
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
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Worker threads started by loadCoupons, loadMoreCoupons and voteCoupon never touch views
 * directly; every view or adapter change they cause is posted back with runOnUiThread, while
 * paging fields are read and written under this activity's monitor.
 */
public class MyCouponsActivity extends AppCompatActivity {

    private RecyclerView recyclerView;
    private CouponsAdapter adapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private FrameLayout progressBarContainer;
    private FirebaseAnalytics mFirebaseAnalytics;

    // Filter buttons
    private Button btnAll, btnOpen, btnWon, btnLost;
    private Button currentSelectedButton;

    /**
     * Holds one of "all", "open", "won" or "lost". Swipe-to-refresh and scroll paging read it, so
     * they repeat the filter the user last picked rather than the one passed to the first load.
     */
    private String currentFilter = "all";
    /**
     * Not constant: loadCoupons resets it to the active-list endpoint, and worker threads switch
     * it to the history endpoint under the activity lock. buildUrl reads it each time a request
     * URL is formed.
     */
    private String BASE_URL;
    /**
     * Resolved in onCreate from the intent extra, falling back to MainActivity.userid, and
     * appended to every list request.
     */
    private String userID;
    private String username;


    /**
     * Sent as the limit parameter, and also used as the threshold: a response with fewer than this
     * many coupons means the current endpoint has no more pages.
     */
    private int pageCount=10;
    /**
     * Starts at 1 for the active list on every fresh load. History paging starts at 0, and the
     * scroll listener increments this before loadMoreCoupons builds its URL.
     */
    private int page=1;
    /**
     * Milliseconds, applied to every request made here, including the vote POST.
     */
    private static final int CONNECTION_TIMEOUT = 30000; // 30 saniye
    private static final int READ_TIMEOUT = 30000;
    /**
     * Total attempts, not extra retries: with 3, a list request is tried at most three times, with
     * a 2 second pause after each of the first two failures.
     */
    private static final int MAX_RETRY_COUNT = 3;
    /**
     * Passed to the adapter as well; loadCoupons fills it with a no-data or error message when
     * there is nothing to list.
     */
    View emptyView;
    ImageView ivEmptyIcon;
    TextView tvEmptyMessage;
    /**
     * True once requests target the history endpoint. It is cleared on every fresh load, prevents
     * a second switch, and, together with lastCouponSize, decides whether scrolling may fetch
     * more.
     */
    boolean isHistoryUrl;
    /**
     * In history mode, a value of 0 here stops the scroll listener from requesting further pages.
     * While the active list is paging, only the first page's size is stored.
     */
    int lastCouponSize;
    /**
     * Incremented by every loadCoupons call. Responses that belong to an older load are ignored.
     */
    private volatile int loadGeneration;
    /**
     * Order matters: views must be found before the setup methods use them, emptyView must exist
     * before setupRecyclerView hands it to the adapter, and userID must be resolved before
     * loadCoupons builds the first URL.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_coupons);

        // FirebaseAnalytics başlatma
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Kupon listesi URL'si
        BASE_URL = getString(R.string.server_url_predictions)+ "coupons/user/list";


        Log.d("loglar",BASE_URL);

        emptyView = findViewById(R.id.emptyView);
        tvEmptyMessage = findViewById(R.id.tvEmptyMessage);
        ivEmptyIcon = findViewById(R.id.ivEmptyIcon);
        initializeViews();

        setupToolbar();
        setupSwipeRefresh();
        setupFilterButtons();
        setupRecyclerView();

        userID=getIntent().getStringExtra("userID");
        username=getIntent().getStringExtra("username");

        // Without a userID extra, the list belongs to the static MainActivity.userid. A non-empty
        // username replaces the default title, which works only because setupToolbar has already
        // installed the action bar.
        if(userID==null || userID.isEmpty())userID=MainActivity.userid;
        if(username!=null && !username.isEmpty() && getSupportActionBar()!=null){
            getSupportActionBar().setTitle(username);
        }
        // Matches btnAll, which initializeViews already highlighted, and leaves currentFilter at
        // its initial "all".
        loadCoupons("all");
    }

    /**
     * Each button's tag must hold an integer string, because updateButtonStates parses it.
     * Highlighting btnAll here makes the first screen agree with the initial "all" load.
     */
    private void initializeViews() {
        btnAll = findViewById(R.id.btnAll);
        btnOpen = findViewById(R.id.btnOpen);
        btnWon = findViewById(R.id.btnWon);
        btnLost = findViewById(R.id.btnLost);
        recyclerView = findViewById(R.id.recyclerView);
        progressBarContainer = findViewById(R.id.progressBarContainer);

        // Set initial button state
        currentSelectedButton = btnAll;
        updateButtonStates(currentSelectedButton);

        // Initialize SwipeRefreshLayout
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
    }

    /**
     * The back arrow shown here arrives as android.R.id.home in onOptionsItemSelected, which
     * routes it through onBackPressed.
     */
    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle(R.string.my_coupons_title);
            toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back));
        }
    }

    /**
     * A pull reloads the current filter from page 1. Because the swipe spinner is already showing,
     * loadCoupons skips the centre progress overlay, and both indicators are cleared in its UI
     * callbacks.
     */
    private void setupSwipeRefresh() {
        // Refresh layout color scheme
        swipeRefreshLayout.setColorSchemeResources(
                R.color.black,
                R.color.black,
                R.color.black
        );

        // Progress background color
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.sari_ana_renk);

        // Set refresh listener
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // Reload data based on current filter
            loadCoupons(currentFilter);
        });
    }

    /**
     * Each handler sets currentFilter before loading, because later scroll paging reads the field
     * rather than the argument passed to loadCoupons.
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

    /**
     * The adapter receives emptyView and recyclerView along with two callbacks: play-now clicks go
     * to playNow, and like clicks go to voteCoupon with that row's button, spinner and count view.
     */
    private void setupRecyclerView() {
        adapter = new CouponsAdapter(this,emptyView,recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnPlayNowClickListener(coupon -> {
            playNow(coupon);
        });
        adapter.setOnLikeClickListener(this::voteCoupon);
        // Scroll listener ekle
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Only downward scrolls are checked, so scrolling back up never starts a page
                // request.
                if (dy > 0) { // Aşağı kaydırıldığında
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // A further page is requested when the last item is on screen. For example,
                    // with 10 items and 4 visible starting at position 6, 4 + 6 = 10 >= 10
                    // triggers it. firstVisibleItemPosition is -1 on an empty list, which blocks a
                    // request. No request starts while adapter.isLoading() is true, or once a
                    // history page has come back empty.
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

                    // Sona yaklaşıldı mı kontrol et
                    if (!adapter.isLoading() && (visibleItemCount + firstVisibleItemPosition) >= totalItemCount
                            && firstVisibleItemPosition >= 0
                            && (!isHistoryUrl || lastCouponSize != 0)) {
                        // Daha fazla kupon yükle
                        page++;
                        // page is incremented on the UI thread before loadMoreCoupons calls
                        // buildUrl, so the new value goes into the request URL.
                        Log.d("loglar_MyCoupons", "Sayfa yükleniyor: " + page);
                        loadMoreCoupons(currentFilter);
                    }
                }
            }
        });
    }

    /**
     * Clears all four buttons to a transparent background and dark text, then colours the chosen
     * one by its tag: 1 all, 2 open, 3 won, 4 lost. Any other integer leaves its background
     * transparent but still applies the selected text colour. A missing tag throws on toString,
     * and a non-numeric tag throws NumberFormatException.
     */
    private void updateButtonStates(Button selectedButton) {
        // Tüm butonları seçili olmayan duruma getir
        btnAll.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent));
        btnOpen.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent));
        btnWon.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent));
        btnLost.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent));

        btnAll.setTextColor(ContextCompat.getColor(this, R.color.text_koyu_bir));
        btnOpen.setTextColor(ContextCompat.getColor(this, R.color.text_koyu_bir));
        btnWon.setTextColor(ContextCompat.getColor(this, R.color.text_koyu_bir));
        btnLost.setTextColor(ContextCompat.getColor(this, R.color.text_koyu_bir));

        if (Integer.parseInt(selectedButton.getTag().toString())==1) {
            selectedButton.setBackgroundColor(ContextCompat.getColor(this, R.color.all_coupon));
        } else if (Integer.parseInt(selectedButton.getTag().toString())==2) {
            selectedButton.setBackgroundColor(ContextCompat.getColor(this, R.color.open_coupon));
        } else if (Integer.parseInt(selectedButton.getTag().toString())==3) {
            selectedButton.setBackgroundColor(ContextCompat.getColor(this, R.color.won_coupon));
        } else if (Integer.parseInt(selectedButton.getTag().toString())==4) {
            selectedButton.setBackgroundColor(ContextCompat.getColor(this, R.color.lost_coupon));
        }

        selectedButton.setTextColor(ContextCompat.getColor(this, R.color.birinci_koyu_renk));
        currentSelectedButton = selectedButton;
    }

    /**
     * Starts a fresh load for one filter: it hides the list, empties the adapter, bumps the
     * generation, resets paging to the active endpoint and fetches page 1 on a new single-thread
     * executor. The worker retries failures and then posts either the list or an error message. A
     * short first page also chains straight into loadMoreCoupons.
     */
    private void loadCoupons(String filter) {
        // The centre overlay is skipped during a pull-to-refresh so two spinners never show at
        // once.
        if (!swipeRefreshLayout.isRefreshing()) {
            progressBarContainer.setVisibility(View.VISIBLE);
        }
        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);

        // Emptying the adapter keeps a later addItems from appending onto the previous filter's
        // coupons.
        if(adapter!=null)adapter.updateData(new ArrayList<>());
        final int generation;
        // This lock pairs with the synchronized blocks in both workers. A worker from an older
        // load compares its generation inside the same lock, so it cannot switch this fresh load
        // to history after the reset.
        synchronized (this) {
            // The pre-increment makes the captured value equal the new field value. For example,
            // the second load captures 2, and workers of load 1 then compare 1 against 2 and back
            // off.
            generation = ++loadGeneration;
            page=1;
            isHistoryUrl =false;

            // Restores the active endpoint, since the previous load may have switched BASE_URL to
            // history.
            BASE_URL = getString(R.string.server_url_predictions)+ "coupons/user/list";
        }
        // Built on the UI thread right after the reset, so it always asks for page 1 of the active
        // list; every retry reuses this same URL.
        final String urlString = buildUrl(filter);

        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            int retryCount = 0;
            boolean success = false;
            Exception lastException = null;

            // Three kinds of outcome count as failed attempts: a response code other than 0, a
            // SocketTimeoutException, and any other exception such as an HTTP error status or
            // malformed JSON. Only the code 0 path sets success.
            while (retryCount < MAX_RETRY_COUNT && !success) {
                try {
                    Log.d("loglar_MyCoupons", "İstek başlatılıyor - Filter: " + filter);
                    Log.d("loglar_MyCoupons", "İstek URL: " + urlString);

                    URL url = new URL(urlString);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    StringBuilder result = new StringBuilder();
                    try {
                        conn.setRequestMethod("GET");
                        conn.setRequestProperty("Content-Type", "application/json");
                        conn.setConnectTimeout(CONNECTION_TIMEOUT);
                        conn.setReadTimeout(READ_TIMEOUT);

                        Log.d("loglar_MyCoupons", "Bağlantı kuruldu, yanıt okunuyor...");

                        // For statuses of 400 and above, HttpURLConnection.getInputStream throws
                        // an IOException. That lands in the generic catch and counts as one
                        // attempt.
                        int responseCode = conn.getResponseCode();
                        Log.d("loglar_MyCoupons", "Yanıt kodu: " + responseCode);

                        BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                        try {
                            String line;
                            while ((line = reader.readLine()) != null) {
                                result.append(line);
                            }
                        } finally {
                            reader.close();
                        }
                    } finally {
                        conn.disconnect();
                    }

                    String jsonResponse = result.toString();
                    Log.d("loglar_MyCoupons", "Ham yanıt verisi: " + jsonResponse);

                    // The expected envelope is code, data.coupons and message. A missing key makes
                    // the org.json getters throw JSONException, which also counts as a failed
                    // attempt.
                    JSONObject jsonObject = new JSONObject(jsonResponse);
                    if (jsonObject.getInt("code") == 0) {
                        // API'den gelen JSON array'ini al
                        JSONArray couponsArray = jsonObject.getJSONObject("data").getJSONArray("coupons");

                        Log.d("loglar_MyCoupons", "Alınan kupon sayısı: " + couponsArray.length());

                        // Only the current generation may record sizes or switch endpoints. An
                        // older worker skips this block but still posts its UI task, which the
                        // check inside that task then drops.
                        synchronized (MyCouponsActivity.this) {
                            if (generation == loadGeneration) {
                                lastCouponSize = couponsArray.length();

                                // A short page (fewer than pageCount) means the active list is used up, so later
                                // requests go to the history endpoint starting at page 0. For example, if
                                // page 1 returns 4 coupons, the switch happens and the automatic follow-up
                                // request fetches history page 0. isHistoryUrl makes the switch happen
                                // once per load.
                                if(couponsArray.length()<pageCount && !isHistoryUrl){
                                    // Geçmiş kuponları yükle
                                    isHistoryUrl = true;
                                    BASE_URL = getString(R.string.server_url_predictions)+ "coupons/history/user/list";
                                    page=0;
                                }
                            }
                        }

                        // Her bir kuponu kontrol et ve logla
                        for (int i = 0; i < couponsArray.length(); i++) {
                            JSONObject coupon = couponsArray.getJSONObject(i);
                            if (coupon.has("priceWinning")) {
                                Log.d("loglar_MyCoupons", "Kupon kazancı: " + coupon.getDouble("priceWinning"));
                            }
                        }

                        // JSON'dan kupon listesine çevir
                        Gson gson = new Gson();
                        // The org.json array is handed to Gson by re-serialising it to a string;
                        // Gson maps each element onto a ModelCoupon.
                        List<ModelCoupon> couponList = gson.fromJson(couponsArray.toString(), new TypeToken<ArrayList<ModelCoupon>>(){}.getType());

                        Log.d("loglar_MyCoupons", "Kuponlar başarıyla ayrıştırıldı, UI güncelleniyor");
                        // Logging only; nothing in this loop changes couponList.
                        for (ModelCoupon coupon : couponList) {
                            Log.d("loglar_MyCoupons", String.format(
                                    "Kupon Detayları: ID=%s, Tarih=%s, Durum=%s, Fiyat=%.2f, Olası Kazanç=%.2f, Kazanç=%.2f, Maç Sayısı=%d",
                                    coupon.getId(),
                                    coupon.getDate(),
                                    coupon.getDone(),
                                    coupon.getPrice(),
                                    coupon.getTotalPriceWinning(),
                                    coupon.getTotalXWinnings(),
                                    coupon.getTotalFixturesCount()
                            ));

                            // Kupon içindeki maçları logla
                            for (ModelCoupon.Fixture fixture : coupon.getFixtures()) {
                                Log.d("loglar_MyCoupons", String.format(
                                        "   Maç: %s vs %s, b =%.2f, Bahis Tipi=%s, Parametre=%s",
                                        fixture.getTeams().getHome().getName(),
                                        fixture.getTeams().getAway().getName(),
                                        fixture.getStaticRatio(),
                                        fixture.getOddType(),
                                        fixture.getDate(),
                                        fixture.getParameter1()
                                ));
                            }
                        }

                        // UI güncellemelerini ana thread'de yap
                        runOnUiThread(() -> {
                            if (generation != loadGeneration) return;
                            progressBarContainer.setVisibility(View.GONE);
                            swipeRefreshLayout.setRefreshing(false);

                            // Check if coupon list is null or empty
                            if (couponList == null || couponList.isEmpty()) {
                                tvEmptyMessage.setText(R.string.coupon_no_data);
                                ivEmptyIcon.setImageResource(R.drawable.ic_no_data);
                                emptyView.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                                if(couponsArray.length()<pageCount){
                                    loadMoreCoupons(currentFilter);
                                }
                            } else {
                                emptyView.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                                adapter.updateData(couponList);
                                // The follow-up fires without any scroll. A list shorter than the
                                // screen produces no scroll events, so history would otherwise
                                // never load. For example, if page 1 returns 4 coupons, the
                                // chained call requests history page 0 with limit 10.
                                if(couponsArray.length()<pageCount){
                                    loadMoreCoupons(currentFilter);
                                }
                            }

                            Log.d("loglar_MyCoupons", "UI güncellendi - Toplam kupon sayısı: " + couponList.size());
                        });

                        // Set after the UI task is posted, so the list may be drawn only after
                        // this worker has already left the loop.
                        success = true;
                    } else {
                        // getString throws if message is absent; that failure also counts as an
                        // attempt through the generic catch.
                        Log.e("loglar_MyCoupons_hata", "API Hatası: " + jsonObject.getString("message"));
                        lastException = new Exception("API Error: " + jsonObject.getString("message"));
                        retryCount++;
                        if (retryCount < MAX_RETRY_COUNT) {
                            Log.d("loglar_MyCoupons", "Yeniden deneniyor: " + retryCount + "/" + MAX_RETRY_COUNT);
                            TimeUnit.SECONDS.sleep(2);
                        }
                    }

                } catch (SocketTimeoutException e) {
                    lastException = e;
                    Log.e("loglar_MyCoupons", "Bağlantı zaman aşımına uğradı: " + e.getMessage(), e);
                    retryCount++;
                    if (retryCount < MAX_RETRY_COUNT) {
                        Log.d("loglar_MyCoupons", "Yeniden deneniyor: " + retryCount + "/" + MAX_RETRY_COUNT);
                        try {
                            TimeUnit.SECONDS.sleep(2);
                        } catch (InterruptedException ie) {
                            Thread.currentThread().interrupt();
                        }
                    }
                } catch (Exception e) {
                    lastException = e;
                    Log.e("loglar_MyCoupons", "Kupon yükleme hatası: " + e.getMessage(), e);
                    retryCount++;
                    if (retryCount < MAX_RETRY_COUNT) {
                        Log.d("loglar_MyCoupons", "Yeniden deneniyor: " + retryCount + "/" + MAX_RETRY_COUNT);
                        try {
                            TimeUnit.SECONDS.sleep(2);
                        } catch (InterruptedException ie) {
                            Thread.currentThread().interrupt();
                        }
                    }
                }
            }

            // Every failed attempt sets lastException, so with MAX_RETRY_COUNT above zero this
            // runs whenever no attempt succeeded, and the error text replaces the list.
            if (!success && lastException != null) {
                Log.e("loglar_MyCoupons", "Tüm denemeler başarısız oldu. Son hata: " + lastException.getMessage());
                runOnUiThread(() -> {
                    if (generation != loadGeneration) return;
                    progressBarContainer.setVisibility(View.GONE);
                    swipeRefreshLayout.setRefreshing(false);
                    tvEmptyMessage.setText(R.string.coupon_error_loading);
                    ivEmptyIcon.setImageResource(R.drawable.ic_error);
                    emptyView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    Log.e("loglar_MyCoupons", "Yükleme başarısız, hata mesajı gösterildi");
                });
            }
        });

        // shutdown accepts no new tasks but lets the submitted one finish, and the thread ends
        // afterwards, so the executor created for each call does not leave an idle thread behind.
        executor.shutdown();
    }

    /**
     * Reads BASE_URL, userID, page and pageCount at the moment of the call. For example, filter
     * "won" at page 2 gives BASE_URL + "?app=1&userID=" + the id + "&page=2&limit=10&done=won".
     * "open" maps to done=active, and "all" or any unknown filter adds no done parameter.
     */
    private String buildUrl(String filter) {
        StringBuilder urlBuilder = new StringBuilder(BASE_URL);
        urlBuilder.append("?app=1&userID=").append(userID);
        // Sayfalama parametrelerini ekle
        urlBuilder.append("&page=" + page + "&limit="+ pageCount);

        // Sadece done değeri farklı olan filtreler için parametre ekle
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
                // "all" için done parametresi ekleme
                break;
        }

        return urlBuilder.toString();
    }

    /**
     * Appends the next page to the current load. Unlike loadCoupons, it keeps the current
     * generation instead of incrementing it. The loading footer is added first, and every outcome
     * path posts a call that removes it.
     */
    private void loadMoreCoupons(String filter) {
        adapter.addLoadingFooter();
        final int generation = loadGeneration;
        // The URL uses whatever page and BASE_URL hold right now: the value the scroll listener
        // just incremented, or 0 or 1 set by a worker before a chained call.
        final String urlString = buildUrl(filter);
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            int retryCount = 0;
            boolean success = false;
            Exception lastException = null;

            while (retryCount < MAX_RETRY_COUNT && !success) {
                try {
                    Log.d("loglar_MyCoupons", "Sonraki sayfa için istek URL: " + urlString);

                    URL url = new URL(urlString);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    StringBuilder result = new StringBuilder();
                    try {
                        conn.setRequestMethod("GET");
                        conn.setRequestProperty("Content-Type", "application/json");
                        conn.setConnectTimeout(CONNECTION_TIMEOUT);
                        conn.setReadTimeout(READ_TIMEOUT);

                        int responseCode = conn.getResponseCode();
                        Log.d("loglar_MyCoupons", "Yanıt kodu: " + responseCode);

                        BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                        try {
                            String line;
                            while ((line = reader.readLine()) != null) {
                                result.append(line);
                            }
                        } finally {
                            reader.close();
                        }
                    } finally {
                        conn.disconnect();
                    }

                    JSONObject jsonObject = new JSONObject(result.toString());
                    if (jsonObject.getInt("code") == 0) {
                        JSONArray couponsArray = jsonObject.getJSONObject("data").getJSONArray("coupons");

                        Log.d("loglar_MyCoupons", "Alınan ek kupon sayısı: " + couponsArray.length());

                        // Unlike loadCoupons, this block records lastCouponSize only in history
                        // mode.
                        synchronized (MyCouponsActivity.this) {
                            if (generation == loadGeneration) {
                                // Only history pages are recorded, so an empty active page still
                                // leads on to the history list.
                                if (isHistoryUrl) {
                                    lastCouponSize = couponsArray.length();
                                }

                                // For example, if active page 3 returns 0 coupons, the switch
                                // happens, lastCouponSize stays non-zero and scrolling remains
                                // allowed; the next scroll then moves page from -1 to 0.
                                if(couponsArray.length()<pageCount && !isHistoryUrl){
                                    // Geçmiş kuponlara geç
                                    isHistoryUrl = true;
                                    BASE_URL = getString(R.string.server_url_predictions)+ "coupons/history/user/list";
                                    // The scroll listener increments page before the next request, so
                                    // the first history request asks for page 0.
                                    page=-1;
                                }
                            }
                        }

                        // An empty page only clears the footer; a non-empty one is parsed and
                        // appended without resetting the list.
                        if (couponsArray.length() > 0) {
                            Gson gson = new Gson();
                            List<ModelCoupon> couponList = gson.fromJson(couponsArray.toString(), new TypeToken<ArrayList<ModelCoupon>>(){}.getType());

                            runOnUiThread(() -> {
                                // The footer is removed before the generation check, so even a
                                // response that is being dropped still takes its footer away.
                                adapter.removeLoadingFooter();
                                if (generation != loadGeneration) return;
                                adapter.addItems(couponList);
                                Log.d("loglar_MyCoupons", "Ek kuponlar eklendi: " + couponList.size());
                            });
                        } else {
                            runOnUiThread(() -> {
                                adapter.removeLoadingFooter();
                                Log.d("loglar_MyCoupons", "Daha fazla kupon bulunamadı");
                            });
                        }

                        success = true;
                    } else {
                        // The footer is removed on every failed attempt. optString returns an
                        // empty string when message is absent, so unlike loadCoupons a missing
                        // message cannot throw here.
                        runOnUiThread(() -> {
                            adapter.removeLoadingFooter();
                            Log.e("loglar_MyCoupons", "API Hatası: " + jsonObject.optString("message"));
                        });
                        lastException = new Exception("API Error: " + jsonObject.optString("message"));
                        retryCount++;
                        if (retryCount < MAX_RETRY_COUNT) {
                            Log.d("loglar_MyCoupons", "Yeniden deneniyor: " + retryCount + "/" + MAX_RETRY_COUNT);
                            TimeUnit.SECONDS.sleep(2);
                        }
                    }

                } catch (SocketTimeoutException e) {
                    lastException = e;
                    Log.e("loglar_MyCoupons", "Bağlantı zaman aşımına uğradı: " + e.getMessage(), e);
                    retryCount++;
                    if (retryCount < MAX_RETRY_COUNT) {
                        Log.d("loglar_MyCoupons", "Yeniden deneniyor: " + retryCount + "/" + MAX_RETRY_COUNT);
                        try {
                            TimeUnit.SECONDS.sleep(2);
                        } catch (InterruptedException ie) {
                            Thread.currentThread().interrupt();
                        }
                    }
                } catch (Exception e) {
                    lastException = e;
                    Log.e("loglar_MyCoupons", "Ek kupon yükleme hatası: " + e.getMessage(), e);
                    retryCount++;
                    if (retryCount < MAX_RETRY_COUNT) {
                        Log.d("loglar_MyCoupons", "Yeniden deneniyor: " + retryCount + "/" + MAX_RETRY_COUNT);
                        try {
                            TimeUnit.SECONDS.sleep(2);
                        } catch (InterruptedException ie) {
                            Thread.currentThread().interrupt();
                        }
                    }
                }
            }

            // A final failure only removes the footer and logs; the items already shown stay as
            // they are and no message is displayed.
            if (!success && lastException != null) {
                // Copied because the lambda needs an effectively final variable, and lastException
                // is reassigned inside the loop.
                Exception finalException = lastException;
                runOnUiThread(() -> {
                    adapter.removeLoadingFooter();
                    Log.e("loglar_MyCoupons", "Tüm denemeler başarısız oldu: " + finalException.getMessage());
                });
            }
        });

        executor.shutdown();
    }

    /**
     * Sends the toolbar's home arrow through onBackPressed so the notification check applies there
     * too.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Toolbar'daki geri butonuna tıklandığında onBackPressed'i çağır
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * When the FromNotification extra is true, this starts MainActivity with NEW_TASK and
     * CLEAR_TOP and finishes itself instead of doing a plain back step. CLEAR_TOP reuses an
     * existing MainActivity instance in the task and removes the activities above it.
     */
    @Override
    public void onBackPressed() {
        // Eğer bir bildirimden geldiyse
        if (getIntent().getBooleanExtra("FromNotification", false)) {
            // MainActivity'e yönlendir
            Intent mainIntent = new Intent(this, MainActivity.class);
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(mainIntent);
            finish(); // Mevcut activity'yi sonlandır
        } else {
            // Normal geri butonunu çalıştır
            super.onBackPressed();
        }
    }
    /**
     * Applies the same notification routing to up navigation and returns true when it has handled
     * the navigation itself.
     */
    @Override
    public boolean onSupportNavigateUp() {
        if (getIntent().getBooleanExtra("FromNotification", false)) {
            Intent mainIntent = new Intent(this, MainActivity.class);
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(mainIntent);
            finish();
            return true;
        }
        return super.onSupportNavigateUp();
    }

    /**
     * Copies a coupon's fixtures into BetSelection records, skipping fixtures without teams, with
     * isMatchStarted false and an integer type code: matchResult 1, doubleChance 12, overUnder 5,
     * BTTS 8, correctScore 10, anything else -1. Selections are saved and CouponActivity opened
     * only if at least one was built; any exception inside shows the error toast.
     */
    public void playNow(ModelCoupon coupon) {
        try {
            Log.d("loglar_PlayNow", "Play now clicked for coupon ID: " + coupon.getId());

            // Kuponda maç yoksa çık
            if (coupon.getFixtures() == null || coupon.getFixtures().isEmpty()) {
                Toast.makeText(this, getString(R.string.no_fixtures_in_coupon), Toast.LENGTH_SHORT).show();
                return;
            }

            // Seçimleri dönüştür ve SharedPreferences'e kaydet
            List<BetSelection> selections= new ArrayList<>();

            for (ModelCoupon.Fixture fixture : coupon.getFixtures()) {
                // Temel seçim oluştur

                if(fixture.getTeams()==null) continue;
                if(fixture.getTeams().getHome()==null || fixture.getTeams().getAway()==null) continue;
                String fixtureId = String.valueOf(fixture.getDetails().getId());
                String homeTeam = fixture.getTeams().getHome().getName();
                String awayTeam =  fixture.getTeams().getAway().getName();
                String dateTime =  fixture.getDetails().getDate();
                double odds = fixture.getStaticRatio();
                String betType = fixture.getOddType();

                // BetType'a göre betValue'yu belirle
                String betValue = "";
                int temp=0;
                // A null odd type throws NullPointerException in this string switch, and the outer
                // catch turns it into the error toast.
                switch (betType) {
                    case "matchResult":
                        // Maps "1", "X" and "2" to Home, Draw and Away; any other value leaves
                        // betValue as the empty string.
                        String res = fixture.getParameter1();

                        if ("1".equals(res)) {
                            betValue = "Home";
                        } else if ("X".equals(res)) {
                            betValue = "Draw";
                        } else if ("2".equals(res)) {
                            betValue = "Away";
                        }
                        temp=1;
                        break;
                    case "doubleChance":
                        // Çifte şans için özel değer
                        betValue = fixture.getParameter1();
                        temp=12;
                        break;
                    case "overUnder":
                        // Alt/üst için değer
                        betValue = fixture.getParameter1()+" "+fixture.getParameter2();
                        temp=5;
                        break;
                    case "BTTS":
                        // Her iki takım da gol atar için değer; the coupon holds true/false
                        betValue = "true".equals(fixture.getParameter1()) ? "Yes" : "No";
                        temp=8;
                        break;
                    case "correctScore":
                        // Doğru skor için değer
                        betValue = fixture.getParameter1()+":"+((int) Double.parseDouble(String.valueOf(fixture.getParameter2())));
                        temp=10;
                        break;
                    default:
                        // Diğer tip bahisler için değer
                        betValue = fixture.getParameter1();
                        temp=-1;
                        break;
                }

                // BetSelection oluştur ve listeye ekle
                BetSelection selection = new BetSelection(
                        fixtureId,
                        dateTime,
                        homeTeam,
                        awayTeam,
                        betType,
                        betValue,
                        odds,
                        false,
                        temp
                );

                selections.add(selection);

                Log.d("loglar_PlayNow", "Added selection: " + homeTeam + " vs " + awayTeam +
                        ", Type: " + betType + ", Value: " + betValue + ", Odds: " + odds);
            }

            // Selections are written before CouponActivity starts. SharedPreferences apply updates
            // the in-memory values at once and writes to disk later, so reads in the same process
            // already see them.
            if (!selections.isEmpty()) {
                // Seçimleri SharedPreferences'e kaydet
                saveSelectionsToPreferences(selections);
                startActivity(new Intent(this, CouponActivity.class));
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
     * Stores a single JSON string under "saved_selections", shaped as an object whose "selections"
     * array holds one object per BetSelection, and replaces any earlier value. Failures are only
     * logged, so playNow still opens CouponActivity and shows the copied toast.
     */
    private void saveSelectionsToPreferences(List<BetSelection> selections) {
        try {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);

            JSONObject jsonObject = new JSONObject();
            JSONArray selectionsArray = new JSONArray();

            for (BetSelection selection : selections) {
                JSONObject selectionObj = new JSONObject();
                selectionObj.put("fixtureId", selection.getFixtureId());
                selectionObj.put("dateTime", selection.getDateTime());
                selectionObj.put("homeTeam", selection.getHomeTeam());
                selectionObj.put("awayTeam", selection.getAwayTeam());
                selectionObj.put("betType", selection.getBetType());
                selectionObj.put("betValue", selection.getBetValue());
                selectionObj.put("odds", selection.getOdds());
                selectionObj.put("isMatchStarted", selection.isMatchStarted());
                selectionObj.put("betTypeInt", selection.getBetTypeInt());

                selectionsArray.put(selectionObj);
            }

            jsonObject.put("selections", selectionsArray);

            // Save to SharedPreferences
            preferences.edit().putString("saved_selections", jsonObject.toString()).apply();

            Log.d("loglar_PlayNow", "Saved " + selections.size() + " selections to preferences");

        } catch (Exception e) {
            Log.e("loglar_PlayNow", "Error saving selections: " + e.getMessage(), e);
        }
    }

    /**
     * Swaps the like button for the row's spinner and POSTs a like for couponId, with no retries.
     * On HTTP 200 and code 0, it shows the returned vote count, fills and disables the button, and
     * passes "liked_" plus the id and true to GenelAdapter.BoolKaydet. Every outcome makes the
     * button visible again and hides the spinner.
     */
    private void voteCoupon(String couponId,ImageButton btnLike,ProgressBar progressBarLike,TextView tvLikeCount) {
        btnLike.setVisibility(View.INVISIBLE);
        progressBarLike.setVisibility(View.VISIBLE);
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            try {
                URL url = new URL(getString(R.string.server_url_predictions)+"coupons/vote");
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Content-Type", "application/json");
                conn.setDoOutput(true);
                conn.setConnectTimeout(CONNECTION_TIMEOUT);
                conn.setReadTimeout(READ_TIMEOUT);

                JSONObject jsonData = new JSONObject();
                jsonData.put("operation", "vote");

                JSONObject dataObj = new JSONObject();
                dataObj.put("app", "1");

                dataObj.put("couponID", couponId);
                dataObj.put("voteType", "like");
                jsonData.put("data", dataObj);

                // Gönder
                OutputStream os = conn.getOutputStream();
                // The body is sent as UTF-8; closing the writer also closes the underlying stream
                // before the response is read.
                OutputStreamWriter writer = new OutputStreamWriter(os, "UTF-8");
                writer.write(jsonData.toString());
                writer.flush();
                writer.close();

                // Yanıt kodunu al
                int responseCode = conn.getResponseCode();
                // Any status other than 200 skips reading the body and shows the generic error
                // toast.
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    StringBuilder result = new StringBuilder();
                    String line;
                    while ((line = reader.readLine()) != null) {
                        result.append(line);
                    }
                    reader.close();

                    // JSON yanıtından toplam beğeni sayısını al
                    JSONObject jsonResponse = new JSONObject(result.toString());
                    // Only code is read on the worker. The nested data.votes.count lookup happens
                    // on the UI thread inside its own try, so a malformed success body shows a
                    // toast instead of crashing.
                    int code = jsonResponse.getInt("code");

                    runOnUiThread(() -> {
                        progressBarLike.setVisibility(View.GONE);
                        btnLike.setVisibility(View.VISIBLE);
                        if (code == 0) { // Başarılı yanıt
                            try {
                                JSONObject data = jsonResponse.getJSONObject("data");
                                JSONObject votes = data.getJSONObject("votes");
                                int totalLikes = votes.getInt("count");

                                // Beğeni sayısını güncelle
                                tvLikeCount.setText(String.valueOf(totalLikes));

                                // Beğeni butonunu güncelle
                                btnLike.setBackgroundResource(R.drawable.ic_like_filled);
                                btnLike.setEnabled(false);

                                new GenelAdapter(MyCouponsActivity.this).BoolKaydet("liked_"+couponId,true);
                            } catch (JSONException e) {
                                Log.e("loglar_CouponVote", "Error parsing JSON response: " + e.getMessage(), e);
                                Toast.makeText(MyCouponsActivity.this, getString(R.string.error_occurred), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(MyCouponsActivity.this, getString(R.string.error_occurred), Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    runOnUiThread(() -> {
                    progressBarLike.setVisibility(View.GONE);
                    btnLike.setVisibility(View.VISIBLE);

                        Toast.makeText(MyCouponsActivity.this, getString(R.string.error_occurred), Toast.LENGTH_SHORT).show();
                    });
                }

            } catch (Exception e) {
                Log.e("loglar_CouponVote", "Error voting coupon: " + e.getMessage(), e);
                runOnUiThread(() -> {
                    progressBarLike.setVisibility(View.GONE);
                    btnLike.setVisibility(View.VISIBLE);
                    Toast.makeText(MyCouponsActivity.this, getString(R.string.error_occurred), Toast.LENGTH_SHORT).show();
                });
            }
        });
        executor.shutdown();
    }

    /**
     * Logs a screen_view event on every resume, including when returning from CouponActivity,
     * using the simple class name as both screen name and screen class.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Aktivite her görünür olduğunda analitiği güncelle

        // Dinamik olarak ekran adı ve sınıf adını al
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, this.getClass().getSimpleName());
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, this.getClass().getSimpleName());
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);

        Log.d("MyCouponsActivity", "Firebase Analytics screen_view logged for: " + this.getClass().getSimpleName());
    }
}
