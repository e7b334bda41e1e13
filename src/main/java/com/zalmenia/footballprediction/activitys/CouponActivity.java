/*
 * Shows the user's coupon from selections saved as JSON in the default shared preferences. Their
 * fixture ids are sent to the fixture endpoint, and any fixture whose short status is not NS is
 * flagged as started. The list supports swipe-to-delete, and the product of all odds drives the
 * possible-winning figure. Tapping play re-checks statuses on a background thread, then posts the
 * coupon as JSON to the predictions server; a reply with code 0 clears every selection, lowers the
 * stored balance by the stake and closes the screen. Network work runs on plain threads and
 * reaches the views only through runOnUiThread.
 */
package com.zalmenia.footballprediction.activitys;

import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.zalmenia.footballprediction.MainActivity;
import com.zalmenia.footballprediction.R;
import com.zalmenia.footballprediction.adapter.RecyclerViewPredictions;
import com.zalmenia.footballprediction.adapters.SelectedMatchesAdapter;
import com.zalmenia.footballprediction.fragments.PredictionsFragment;
import com.zalmenia.footballprediction.helper.BalansUpdate;
import com.zalmenia.footballprediction.helper.GenelAdapter;
import com.zalmenia.footballprediction.interfaces.OnMatchRemoveListener;
import com.zalmenia.footballprediction.models.BetSelection;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements OnMatchRemoveListener itself: the swipe callback calls onMatchRemove directly, and
 * the adapter is handed this activity when it is created.
 */
public class CouponActivity extends AppCompatActivity implements OnMatchRemoveListener {
    private static final String TAG = "CouponActivity";
    private static final String PREF_NAME = "BetPreferences";
    private static final String CREDIT_KEY = "balans";
    private static final double INITIAL_CREDIT = 100.0;

    private RecyclerView rvSelectedMatches;
    private TextView tvTotalOdds;
    private EditText etBetAmount;
    private TextView tvPossibleWinning;
    private TextView tvAvailableCredit;
    private Button btnPlayNow;
    private FrameLayout loadingLayout;
    private SwipeRefreshLayout swipeRefreshLayout;
    private SelectedMatchesAdapter adapter;
    /**
     * Backing list shared with SelectedMatchesAdapter; it is created in setupRecyclerView and
     * later cleared and refilled in place, so the adapter keeps pointing at the same object.
     */
    private List<BetSelection> selectedMatches;
    /**
     * Product of every selection's odds, written by calculateTotalOdds; it stays 0.0 until that
     * first runs, so any stake typed before the matches load shows a possible winning of 0.00.
     */
    private double totalOdds = 0.0;
    /**
     * Set just before the coupon request is built and cleared on each failure path;
     * validateBetAmount reads it, so editing the stake while a request is in flight cannot
     * re-enable the play button.
     */
    private boolean isSubmitting = false;
    // Set while "play now" waits for the fresh match statuses; their check then plays the coupon.
    private boolean playAfterStatusCheck = false;
    /**
     * Key of a JSON object holding a selections array; each entry carries fixtureId, dateTime,
     * homeTeam, awayTeam, betType, betValue and odds as required fields, and betTypeInt as an
     * optional one.
     */
    private static final String PREF_SELECTIONS = "saved_selections";
    private FirebaseAnalytics mFirebaseAnalytics;
    GenelAdapter ga;
    /**
     * Setup order matters: views are found before the toolbar, list and listeners use them, and
     * setupRecyclerView must create selectedMatches before anything reads it. Any exception along
     * the way hides the loader and closes the screen rather than leaving a half-built coupon open.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            Log.d("loglar_CouponActivity", "Starting CouponActivity onCreate...");
            super.onCreate(savedInstanceState);
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.activity_coupon);
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

            ga=new GenelAdapter(this);

            // Initialize views first
            initViews();
            
            // Then setup toolbar
            setupToolbar();
            
            // Setup RecyclerView
            setupRecyclerView();

            // Setup SwipeRefreshLayout
            setupSwipeRefresh();
            setupListeners();

            // Initialize credit system
            initializeCredit();

            // Show loading and check match statuses
            showLoading();
            // The loader stays visible until the background status request finishes or fails; if
            // nothing is stored, it is hidden at once and the screen is scheduled to close.
            loadMatchesFromApi();

            // Receives the user identity held statically on MainActivity together with the credit
            // TextView, which initializeCredit has already filled from the locally stored balance.
            BalansUpdate.StartFetchProfile(
                    this,
                    MainActivity.userid,
                    MainActivity.username,
                    MainActivity.coreServerUrlPred,
                    tvAvailableCredit
            );

            Log.d("loglar_CouponActivity", "CouponActivity initialized successfully");
        } catch (Exception e) {
            Log.e("loglar_CouponActivity", "Error in onCreate: " + e.getMessage(), e);
            hideLoading();
            finish();
        }
    }

    /**
     * onResume also runs right after onCreate, when selectedMatches is still empty because loading
     * is asynchronous, so the re-check below only fires when returning to a coupon that already
     * has items.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Log.d("loglar_CouponActivity", "Activity resumed, checking match statuses...");
        
        // Log screen view to Firebase Analytics
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, getClass().getSimpleName());
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, getClass().getSimpleName());
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
        
        Log.d(TAG, "Firebase Analytics screen_view logged for: " + getClass().getSimpleName());
        
        // Re-check statuses when the coupon still has at least one selected match
        if (selectedMatches != null && !selectedMatches.isEmpty()) {
            // This request reloads the list only if some match has started, and it leaves the
            // loader and refresh spinner untouched.
            checkMatchStatuses();
        }
    }

    private void initViews() {
        rvSelectedMatches = findViewById(R.id.rvSelectedMatches);
        tvTotalOdds = findViewById(R.id.tvTotalOdds);
        etBetAmount = findViewById(R.id.etBetAmount);
        tvPossibleWinning = findViewById(R.id.tvPossibleWinning);
        tvAvailableCredit = findViewById(R.id.tvAvailableCredit);
        btnPlayNow = findViewById(R.id.btnPlayNow);
        loadingLayout = findViewById(R.id.loadingLayout);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
    }

    /**
     * Shows the locally stored balance with two decimals; for example, a stored 42.5 appears as
     * 42.50.
     */
    private void initializeCredit() {
        float currentCredit = getAvailableCredit();
        updateCreditDisplay(currentCredit);
    }

    /**
     * Balance is kept as a float under the key balans; sendCoupon takes one snapshot of it before
     * sending and subtracts the stake from that snapshot on success.
     */
    private float getAvailableCredit() {
        return ga.FloatAl("balans");
    }

    private void updateCreditDisplay(float credit) {
        if (tvAvailableCredit != null) {
            tvAvailableCredit.setText(String.format("%.2f", credit));
        }
    }

    /**
     * The double is narrowed to float when stored. The same value is then pushed to MainActivity
     * through the static MainActivity.con reference; if that reference is null or is not a
     * MainActivity, only an error is logged, and the stored value has already changed.
     */
    private void saveCredit(double amount) {
       // Bizim uygulamamızda kredi yok direk bakiyi güncelliyoruz.
        ga.FloatKaydet("balans",(float) amount);

        // Update balance shown in MainActivity instead
        if (MainActivity.con instanceof MainActivity) {
            ((MainActivity) MainActivity.con).UpdateBalanceText(amount);
            Log.d("loglar_CREDIT_UPDATE", "Called MainActivity.UpdateBalanceText with value: " + amount);
        } else {
            Log.e("loglar_CREDIT_UPDATE", "Could not get MainActivity instance to update balance text.");
        }
    }

    /**
     * A failure here is only logged, so the screen still opens even if the toolbar could not be
     * set up.
     */
    private void setupToolbar() {
        try {
            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
                getSupportActionBar().setTitle(getString(R.string.coupon_title));
            }
            
            // The navigation icon goes through onBackPressed so the slide transition applied there
            // is used.
            toolbar.setNavigationOnClickListener(v -> {
                Log.d("loglar_NAVIGATION", "Back button clicked");
                onBackPressed();
            });
            
        } catch (Exception e) {
            Log.e("loglar_TOOLBAR", "Error setting up toolbar: " + e.getMessage());
        }
    }

    /**
     * Creates the empty list and adapter before any data exists; loadSelectedMatches fills the
     * same list later. A swipe in either direction removes the item through onMatchRemove.
     */
    private void setupRecyclerView() {
        selectedMatches = new ArrayList<>();
        adapter = new SelectedMatchesAdapter(selectedMatches, this);
        rvSelectedMatches.setLayoutManager(new LinearLayoutManager(this));
        rvSelectedMatches.setAdapter(adapter);

        // Add swipe to delete functionality
        ItemTouchHelper.SimpleCallback swipeCallback = new ItemTouchHelper.SimpleCallback(
            0,  // We don't handle drag & drop
            ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT  // Enable both directions
        ) {
            private final int deleteColor = Color.parseColor("#D32F2F"); // Softer red color
            private final Paint paint = new Paint();
            private final Paint textPaint = new Paint();
            
            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, 
                                @NonNull RecyclerView.ViewHolder viewHolder, 
                                @NonNull RecyclerView.ViewHolder target) {
                // Drag flags are 0, so dragging never starts and no move is accepted.
                return false;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
                // The position can be NO_POSITION while the list is changing, and the list may
                // have shrunk since the swipe began, so both cases are checked; if either fails,
                // nothing is removed.
                int position = viewHolder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION && position < selectedMatches.size()) {
                    BetSelection selectionToRemove = selectedMatches.get(position);
                    onMatchRemove(selectionToRemove);
                }
            }

            @Override
            public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView,
                                  @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY,
                                  int actionState, boolean isCurrentlyActive) {
                // Only swipes are drawn by hand: a red band grows from the side the row leaves,
                // with the delete label centred in it, while the row is moved and faded here
                // instead of by the default drawing.
                if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
                    View itemView = viewHolder.itemView;

                    // Draw red background
                    paint.setColor(deleteColor);
                    paint.setStyle(Paint.Style.FILL);
                    
                    // Setup text paint
                    textPaint.setColor(Color.WHITE);
                    textPaint.setTextSize(48);
                    textPaint.setTextAlign(Paint.Align.CENTER);
                    String deleteText = getString(R.string.delete);
                    
                    if (dX > 0) {
                        // Swipe right
                        c.drawRect(itemView.getLeft(), itemView.getTop(),
                                 dX, itemView.getBottom(), paint);
                        
                        // Draw text
                        float textX = itemView.getLeft() + (dX - itemView.getLeft()) / 2f;
                        // Text is placed 15 px below the row's vertical middle using integer
                        // division; for example, a row spanning 100 to 300 gives 100 + 200 / 2 +
                        // 15 = 215.
                        float textY = itemView.getTop() + (itemView.getBottom() - itemView.getTop()) / 2 + 15;
                        c.drawText(deleteText, textX, textY, textPaint);
                    } else if (dX < 0) {
                        // Swipe left
                        c.drawRect(itemView.getRight() + dX, itemView.getTop(),
                                 itemView.getRight(), itemView.getBottom(), paint);
                        
                        // Draw text
                        float textX = itemView.getRight() + dX / 2f;
                        // For a left swipe dX is negative, so textX above, right + dX / 2, is the
                        // middle of the band; for example, right 1080 and dX -200 give 980. textY
                        // is derived as for a right swipe.
                        float textY = itemView.getTop() + (itemView.getBottom() - itemView.getTop()) / 2 + 15;
                        c.drawText(deleteText, textX, textY, textPaint);
                    }
                    
                    // Add fade effect based on swipe distance
                    float alpha = 1f - Math.abs(dX) / (float) itemView.getWidth();
                    // Opacity from the line above falls linearly with distance: a 270 px swipe on
                    // a 1080 px row gives 1 - 270 / 1080 = 0.75, and a full-width swipe reaches 0.
                    itemView.setAlpha(alpha);
                    
                    // Update item translation
                    itemView.setTranslationX(dX);
                } else {
                    super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
                }
            }

            @Override
            public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                // onChildDraw sets the alpha by hand, so it is put back to 1 when the swipe ends
                // or is cancelled, before the row view is reused.
                viewHolder.itemView.setAlpha(1f);
            }
        };

        new ItemTouchHelper(swipeCallback).attachToRecyclerView(rvSelectedMatches);
    }

    /**
     * The spinner is only started by the user's pull; refreshCouponData and loadMatchesFromApi
     * must stop it themselves on every exit path.
     */
    private void setupSwipeRefresh() {
        if (swipeRefreshLayout != null) {
            // Set refresh colors
            swipeRefreshLayout.setColorSchemeResources(
                R.color.black,
                R.color.black,
                R.color.black
            );

            // Set background color
            swipeRefreshLayout.setProgressBackgroundColorSchemeColor(
                getResources().getColor(R.color.arama_sari_renk)
            );

            // Set refresh listener
            swipeRefreshLayout.setOnRefreshListener(() -> {
                Log.d("loglar_SWIPE_REFRESH", "Swipe refresh triggered");
                refreshCouponData();
            });
        } else {
            Log.e("loglar_SWIPE_REFRESH", "SwipeRefreshLayout not found in layout");
        }
    }

    /**
     * With items present, two requests start: checkMatchStatuses flags started matches, and
     * loadMatchesFromApi rebuilds the list from storage and is the one that stops the spinner.
     * With no items, the spinner stops at once and the screen closes after the warning.
     */
    private void refreshCouponData() {
        Log.d("loglar_REFRESH", "Refreshing coupon data...");
        
        // Kupon boş değilse işlemleri yap
        if (selectedMatches != null && !selectedMatches.isEmpty()) {
            // Maç durumlarını güncelle
            checkMatchStatuses();
            
            // API'den maçları güncelle
            loadMatchesFromApi();
        } else {
            //  mesajı göster
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
            }
            showNoSelectionsWarning();
        }
    }

    private void setupListeners() {
        // Every edit of the stake recomputes the possible winning and re-validates, so the play
        // button follows the text as it is typed.
        etBetAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                calculatePossibleWinning();
                validateBetAmount();
            }
        });

        // The button only starts sendCoupon; the status re-check, validation and sending all
        // happen there.
        btnPlayNow.setOnClickListener(v -> {
            sendCoupon();
        });
    }

    private void showLoading() {
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.VISIBLE);
        }
    }

    private void hideLoading() {
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the stored selections and joins their fixture ids with dashes, so ids 101 and 202 give
     * ids=101-202, then requests their statuses on a new thread. Back on the UI thread the list is
     * rebuilt from storage with the started flags. Every exit path, including errors, hides the
     * loader and stops the refresh spinner.
     */
    private void loadMatchesFromApi() {
        try {
            showLoading();
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
            String selectionsJson = prefs.getString(PREF_SELECTIONS, "");
//eğer bir pref dosyasına ait json yoksa
            if (selectionsJson.isEmpty()) {
                hideLoading();
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                showNoSelectionsWarning();
                return;
            }

            // Stored text that is not valid JSON, or that lacks a selections array, throws here
            // and reaches the outer catch, which shows the load error but does not close the
            // screen.
            JSONObject jsonObject = new JSONObject(selectionsJson);
            JSONArray selections = jsonObject.getJSONArray("selections");

            // An empty array is handled like a missing key: loader and spinner stop and the screen
            // closes after the warning.
            if (selections.length() == 0) {
                hideLoading();
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                showNoSelectionsWarning();
                return;
            }

            // Build IDs string for API call
            StringBuilder idsBuilder = new StringBuilder();
            for (int i = 0; i < selections.length(); i++) {
                if (i > 0) idsBuilder.append("-");
                JSONObject selection = selections.getJSONObject(i);
                idsBuilder.append(selection.getString("fixtureId"));
            }

            // Make API call to check statuses
            String apiUrl = getString(R.string.core_server_url) + "/fixture/get/withnocache?ids=" + idsBuilder.toString();
            
            // HttpURLConnection blocks, so the request runs on its own thread; every view change
            // from it is posted back with runOnUiThread.
            new Thread(() -> {
                try {
                    URL url = new URL(apiUrl);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestMethod("GET");
                    conn.setRequestProperty("Content-Type", "application/json");
                    conn.setRequestProperty("User-Agent", "Mozilla/5.0 (Android 8.1.0; Mobile; rv:62.0) Gecko/62.0 Firefox/62.0");
                    conn.setRequestProperty("X-XmlAX", "x-http");

                    // Only HTTP 200 is accepted; any other code, including other 2xx codes, leads
                    // to the status error toast.
                    int responseCode = conn.getResponseCode();
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        BufferedReader reader = new BufferedReader(
                            new InputStreamReader(conn.getInputStream()));
                        StringBuilder response = new StringBuilder();
                        String line;
                        // The finally block closes the reader and disconnects even when reading a
                        // line fails; that failure still reaches the outer catch and shows the
                        // network error toast.
                        try {
                            while ((line = reader.readLine()) != null) {
                                response.append(line);
                            }
                        } finally {
                            reader.close();
                            conn.disconnect();
                        }

                        JSONObject responseJson = new JSONObject(response.toString());
                        // The body must hold a response array whose objects contain
                        // fixture.status.short and fixture.id; a missing field throws and is
                        // reported as a network error.
                        JSONArray fixturesArray = responseJson.getJSONArray("response");
                        
                        // Create a list to store started match IDs
                        List<String> startedMatchIds = new ArrayList<>();
                        
                        for (int i = 0; i < fixturesArray.length(); i++) {
                            JSONObject fixtureObj = fixturesArray.getJSONObject(i);
                            JSONObject fixture = fixtureObj.getJSONObject("fixture");
                            String status = fixture.getJSONObject("status").getString("short");
                            
                            // Any short status string other than NS marks the fixture as started.
                            if (!status.equals("NS")) {
                                // The id is read as a string so it can be compared with the stored
                                // fixtureId strings in loadSelectedMatches; a fixture absent from
                                // the response is left unflagged.
                                startedMatchIds.add(fixture.getString("id"));
                            }
                        }

                        // Update UI on main thread
                        runOnUiThread(() -> {
                            // Update matches with API data
                            loadSelectedMatches(startedMatchIds);
                            hideLoading();
                            if (swipeRefreshLayout != null) {
                                swipeRefreshLayout.setRefreshing(false);
                            }
                        });
                    } else {
                        Log.e("loglar_MATCH_STATUS", "Error response: " + responseCode);
                        runOnUiThread(() -> {
                            Toast.makeText(CouponActivity.this, getString(R.string.match_status_check_error), Toast.LENGTH_SHORT).show();
                            hideLoading();
                            if (swipeRefreshLayout != null) {
                                swipeRefreshLayout.setRefreshing(false);
                            }
                        });
                    }
                } catch (Exception e) {
                    Log.e("loglar_MATCH_STATUS", "Error checking match statuses: " + e.getMessage());
                    runOnUiThread(() -> {
                        Toast.makeText(CouponActivity.this, getString(R.string.network_error), Toast.LENGTH_SHORT).show();
                        hideLoading();
                        if (swipeRefreshLayout != null) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    });
                }
            }).start();

        } catch (Exception e) {
            Log.e("loglar_MATCH_STATUS", "Error preparing match status check: " + e.getMessage());
            Toast.makeText(this, getString(R.string.match_load_error), Toast.LENGTH_SHORT).show();
            hideLoading();
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    /**
     * Rebuilds the whole list from the stored JSON instead of patching it, taking each started
     * flag from membership in startedMatchIds. The same list object is cleared and refilled, so
     * the adapter keeps its reference.
     */
    private void loadSelectedMatches(List<String> startedMatchIds) {
        try {
            if (selectedMatches == null) {
                selectedMatches = new ArrayList<>();
            }
            selectedMatches.clear();
            
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
            String selectionsJson = prefs.getString(PREF_SELECTIONS, "");
            
            if (!selectionsJson.isEmpty()) {
                JSONObject jsonObject = new JSONObject(selectionsJson);
                // The loop below walks this array from its last entry, so the last stored
                // selection is shown first; with three entries, index 2 is loaded first and logged
                // as 1/3.
                JSONArray selections = jsonObject.getJSONArray("selections");
                
                // Load all matches
                for (int i = selections.length() - 1; i >= 0; i--) {
                    JSONObject selection = selections.getJSONObject(i);
                    String fixtureId = selection.getString("fixtureId");
                    boolean isMatchStarted = startedMatchIds.contains(fixtureId);
                    
                    // betTypeInt is optional in storage; a missing value becomes -1, which
                    // sendCoupon later sends as the odd type string -1.
                    BetSelection betSelection = new BetSelection(
                        fixtureId,
                        selection.getString("dateTime"),
                        selection.getString("homeTeam"),
                        selection.getString("awayTeam"),
                        selection.getString("betType"),
                        selection.getString("betValue"),
                        selection.getDouble("odds"),
                        isMatchStarted,
                        selection.optInt("betTypeInt", -1)
                    );
                    selectedMatches.add(betSelection);
                    
                    Log.d("loglar_CouponActivity", String.format("Loaded match %d/%d: %s vs %s, Started: %b",
                        selections.length() - i, selections.length(),
                        betSelection.getHomeTeam(), betSelection.getAwayTeam(),
                        isMatchStarted));
                }
                
                adapter.notifyDataSetChanged();
                // Totals are recomputed after every reload because the product depends on exactly
                // which selections were read back.
                calculateTotalOdds();
                
                // If any matches are started, show a warning
                if (!startedMatchIds.isEmpty()) {
                    // The toast only informs the user; started matches are actually refused later,
                    // by hasStartedMatches in sendCoupon.
                    Toast.makeText(this, getString(R.string.matches_started_warning), Toast.LENGTH_LONG).show();
                }
            } else {
                showNoSelectionsWarning();
            }
        } catch (Exception e) {
            // Unreadable stored data is treated like an empty coupon: the warning shows and the
            // screen closes after the delay.
            Log.e("loglar_CouponActivity", "Error loading matches: " + e.getMessage(), e);
            showNoSelectionsWarning();
        }
    }

    /**
     * Each call schedules its own finish 2500 ms later on a Handler bound to the calling thread's
     * looper, which is the main thread for every caller here.
     */
    private void showNoSelectionsWarning() {
        Toast toast = Toast.makeText(this, getString(R.string.validation_no_matches), Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    
        // 2.5 saniye sonra otomatik olarak CouponActivity'den çık
        new Handler().postDelayed(() -> {
            finish();
        }, 2500);
    }

    /**
     * Removes a selection in order from the stored JSON, the visible list and
     * OddsActivity.removeSelection, then updates each predictions adapter. Storage matches on
     * fixtureId, so every stored entry with that id is dropped, while the visible list removes the
     * item found by indexOf. Removing the last item clears everything and closes the screen.
     */
    @Override
    public void onMatchRemove(BetSelection selection) {
        try {
            Log.d("loglar_SELECTION_REMOVE", String.format("Removing match: %s vs %s", 
                selection.getHomeTeam(), selection.getAwayTeam()));
            
            // SharedPreferences'den seçimi kaldır
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
            String selectionsJson = prefs.getString(PREF_SELECTIONS, "");
            
            if (!selectionsJson.isEmpty()) {
                JSONObject jsonObject = new JSONObject(selectionsJson);
                JSONArray selections = jsonObject.getJSONArray("selections");
                JSONArray newSelections = new JSONArray();
                
                // Seçimi listeden kaldır
                for (int i = 0; i < selections.length(); i++) {
                    JSONObject obj = selections.getJSONObject(i);
                    if (!obj.getString("fixtureId").equals(selection.getFixtureId())) {
                        newSelections.put(obj);
                    }
                }
                
                // The filtered array replaces the old one under the same key, so other fields of
                // the stored object are kept; apply updates the in-memory preferences at once, so
                // a reload right after already reads the new value.
                jsonObject.put("selections", newSelections);
                prefs.edit().putString(PREF_SELECTIONS, jsonObject.toString()).apply();
                
                Log.d("loglar_SELECTION_REMOVE", "Selection removed from SharedPreferences");
            }
            
            // Adapter'dan seçimi kaldır
            int position = selectedMatches.indexOf(selection);
            // When indexOf finds nothing, only the visible list is left unchanged; storage and
            // OddsActivity are still updated.
            if (position != -1) {
                selectedMatches.remove(position);
                adapter.notifyDataSetChanged();
            }
            
            // OddsActivity'den de seçimi kaldır
            OddsActivity.removeSelection(selection.getFixtureId());
            Log.d("loglar_SELECTION_REMOVE", "Selection removed from OddsActivity");
            
            calculateTotalOdds();
            
            // An empty coupon is wiped by clearAllSelections before closing; the toast and the
            // predictions update below still run after finish has been called.
            if (selectedMatches.isEmpty()) {
                clearAllSelections();
                finish();
            }
            
            Toast.makeText(this, getString(R.string.match_removed_success), Toast.LENGTH_SHORT).show();
            
            // PredictionsFragment'taki adaptörü güncelle
            updatePredictionsAdapter(selection.getFixtureId(), false);
        
        } catch (Exception e) {
            Log.e("loglar_SELECTION_REMOVE", "Error removing selection: " + e.getMessage(), e);
            Toast.makeText(this, getString(R.string.match_removed_error), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Calls OddsActivity.clearSelections, removes the stored key entirely rather than writing an
     * empty array, empties the list and calls loadSelectedOdds on each predictions adapter. Used
     * both when the last item is removed and after a coupon is accepted.
     */
    private void clearAllSelections() {
        try {
            Log.d("loglar_CLEAR_SELECTIONS", "Clearing all selections");
            
            OddsActivity.clearSelections();
            
            PreferenceManager.getDefaultSharedPreferences(this)
                .edit()
                .remove(PREF_SELECTIONS)
                .apply();
            
            selectedMatches.clear();
            adapter.notifyDataSetChanged();
            
            updateAllPredictionsAdapters();
            
        } catch (Exception e) {
            Log.e("loglar_CLEAR_SELECTIONS", "Error: " + e.getMessage());
        }
    }

    /**
     * Reaches the fragments through the static MainActivity.con; if that reference is not a
     * MainActivity the cast throws and only a log line results, and a null reference skips the
     * loop.
     */
    private void updateAllPredictionsAdapters() {
        try {
            MainActivity mainActivity = (MainActivity) MainActivity.con;
            if (mainActivity != null) {
                for (Fragment fragment : mainActivity.getSupportFragmentManager().getFragments()) {
                    if (fragment instanceof PredictionsFragment) {
                        PredictionsFragment predFragment = (PredictionsFragment) fragment;
                        RecyclerViewPredictions adapter = (RecyclerViewPredictions) predFragment.getAdapter();
                        if (adapter != null) {
                            adapter.loadSelectedOdds();
                            Log.d("loglar_CLEAR_SELECTIONS", "Adapter refreshed for all matches");
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e("loglar_CLEAR_SELECTIONS", "Update error: " + e.getMessage());
        }
    }

    /**
     * Multiplies all odds starting from 1.0, so selections at 1.50 and 2.00 give 3.00 and an empty
     * list gives 1.00. The possible winning is refreshed right after because it reads totalOdds.
     */
    private void calculateTotalOdds() {
        try {
            Log.d("loglar_CouponActivity", "Calculating total odds...");
            totalOdds = 1.0;
            for (BetSelection selection : selectedMatches) {
                totalOdds *= selection.getOdds();
            }
            tvTotalOdds.setText(String.format("%.2f", totalOdds));
            calculatePossibleWinning();
            Log.d("loglar_CouponActivity", "Total odds calculated: " + totalOdds);
        } catch (Exception e) {
            Log.e("loglar_CouponActivity", "Error calculating odds: " + e.getMessage(), e);
            Toast.makeText(this, getString(R.string.odds_calculation_error), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Possible winning is stake times total odds; for example, 10 at 3.00 shows 30.00. An empty or
     * unparsable stake shows 0.00, and validateBetAmount handles the error message.
     */
    private void calculatePossibleWinning() {
        try {
            String betAmountStr = etBetAmount.getText().toString();
            if (!betAmountStr.isEmpty()) {
                double betAmount = Double.parseDouble(betAmountStr);
                double possibleWinning = betAmount * totalOdds;
                tvPossibleWinning.setText(String.format("%.2f", possibleWinning));
            } else {
                tvPossibleWinning.setText("0.00");
            }
        } catch (NumberFormatException e) {
            tvPossibleWinning.setText("0.00");
        }
    }

    /**
     * Only checks that the stake is present and parses as a number; zero and negative values pass
     * here and are refused in sendCoupon. On a valid number the button is enabled only if no
     * submission is in progress.
     */
    private void validateBetAmount() {
        String betAmountStr = etBetAmount.getText().toString().trim();
        if (betAmountStr.isEmpty()) {
            etBetAmount.setError(getString(R.string.validation_empty_bet));
            btnPlayNow.setEnabled(false);
            Log.d("loglar_VALIDATION", "Empty bet amount");
            return;
        }

        try {
            double betAmount = Double.parseDouble(betAmountStr);
            double currentCredit = getAvailableCredit();

            etBetAmount.setError(null);
            btnPlayNow.setEnabled(!isSubmitting);
            Log.d("loglar_VALIDATION", String.format("Valid bet amount: %.2f", betAmount));

        } catch (NumberFormatException e) {
            etBetAmount.setError(getString(R.string.validation_invalid_number));
            btnPlayNow.setEnabled(false);
            Log.d("loglar_VALIDATION", "Invalid number format: " + betAmountStr);
        }
    }

    /**
     * Sends the same status request as loadMatchesFromApi, but builds the ids from the in-memory
     * list and leaves the loader and spinner alone. The list is reloaded only when some fixture
     * has started. The finally block posts a task that resumes a pending play on every outcome; it
     * is posted to the main thread after the reload task, so it sees the refreshed flags.
     */
    private void checkMatchStatuses() {

        try {
            // Build IDs string for API call
            StringBuilder idsBuilder = new StringBuilder();
            // An empty list produces a URL ending in ids= with nothing after it.
            for (int i = 0; i < selectedMatches.size(); i++) {
                if (i > 0) idsBuilder.append("-");
                idsBuilder.append(selectedMatches.get(i).getFixtureId());
            }

            // Make API call to check statuses
            String apiUrl = getString(R.string.core_server_url) + "/fixture/get/withnocache?ids=" + idsBuilder.toString();
            
            new Thread(() -> {
                try {
                    URL url = new URL(apiUrl);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestMethod("GET");
                    conn.setRequestProperty("Content-Type", "application/json");
                    conn.setRequestProperty("User-Agent", "Mozilla/5.0 (Android 8.1.0; Mobile; rv:62.0) Gecko/62.0 Firefox/62.0");
                    conn.setRequestProperty("X-XmlAX", "x-http");

                    int responseCode = conn.getResponseCode();
                    // Non-200 replies are only logged, with no toast; any pending play still
                    // resumes from the finally block.
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        BufferedReader reader = new BufferedReader(
                            new InputStreamReader(conn.getInputStream()));
                        StringBuilder response = new StringBuilder();
                        String line;
                        while ((line = reader.readLine()) != null) {
                            response.append(line);
                        }
                        reader.close();

                        JSONObject responseJson = new JSONObject(response.toString());
                        JSONArray fixturesArray = responseJson.getJSONArray("response");
                        
                        // Create a list to store started match IDs
                        List<String> startedMatchIds = new ArrayList<>();
                        
                        for (int i = 0; i < fixturesArray.length(); i++) {
                            JSONObject fixtureObj = fixturesArray.getJSONObject(i);
                            JSONObject fixture = fixtureObj.getJSONObject("fixture");
                            String status = fixture.getJSONObject("status").getString("short");
                            
                            if (!status.equals("NS")) {
                                startedMatchIds.add(fixture.getString("id"));
                            }
                        }

                        // Update UI on main thread
                        runOnUiThread(() -> {
                            // Check if any matches have started; they are flagged, and the warning shown
                            if (!startedMatchIds.isEmpty()) {
                                loadSelectedMatches(startedMatchIds);
                            }
                        });
                    } else {
                        Log.e("loglar_MATCH_STATUS", "Error response: " + responseCode);
                    }
                } catch (Exception e) {
                    Log.e("loglar_MATCH_STATUS", "Error checking match statuses: " + e.getMessage());
                } finally {
                    // Because this runs on every outcome, a play waiting on the check goes ahead
                    // even when the request failed, judged on the started flags already in the
                    // list.
                    runOnUiThread(() -> {
                        if (playAfterStatusCheck) {
                            // The button was disabled while the check ran; it is re-enabled here,
                            // and the second sendCoupon pass disables it again once sending
                            // starts.
                            btnPlayNow.setEnabled(true);
                            sendCoupon();
                        }
                    });
                }
            }).start();

        } catch (Exception e) {
            Log.e("loglar_MATCH_STATUS", "Error preparing match status check: " + e.getMessage());
        }
    }

    /**
     * Reads only the started flags cached on the selections by the last reload; an empty list
     * returns false.
     */
    private boolean hasStartedMatches() {
        for (BetSelection selection : selectedMatches) {
            if (selection.isMatchStarted()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs in two passes. The first, with the flag clear, refuses a coupon already known to hold a
     * started match, then sets playAfterStatusCheck, disables the button and returns, leaving the
     * loader shown while checkMatchStatuses runs. The second, started from that check's finally
     * block, repeats the started test on the refreshed list, validates the stake and posts the
     * coupon.
     */
    private void sendCoupon() {

        try {
            showLoading();
            // The flag is read and cleared first, so every later return leaves it false and the
            // next tap starts a fresh status check.
            boolean statusesChecked = playAfterStatusCheck;
            playAfterStatusCheck = false;

            // Önce maç durumlarını kontrol et
            if (hasStartedMatches()) {
                hideLoading();
                Toast.makeText(this,
                        getString(R.string.cannot_play_started_matches),
                        Toast.LENGTH_LONG).show();
                return;
            }

            // A match may have started since the screen loaded: play on once its status is in.
            if (!statusesChecked) {
                playAfterStatusCheck = true;
                btnPlayNow.setEnabled(false);
                checkMatchStatuses();
                return;
            }

            // This check comes after the status step, so an empty coupon still triggers one status
            // request before the message shows.
            if (selectedMatches == null || selectedMatches.isEmpty()) {
                hideLoading();
                Log.d("loglar_VALIDATION", "No matches selected when trying to send coupon");
                Toast toast = Toast.makeText(this, getString(R.string.no_selections), Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }

            String betAmountStr = etBetAmount.getText().toString().trim();
            if (betAmountStr.isEmpty()) {
                hideLoading();
                etBetAmount.setError(getString(R.string.enter_bet_amount));
                Log.d("loglar_VALIDATION", "Empty bet amount on send coupon");
                return;
            }

            double betAmount;
            try {
                betAmount = Double.parseDouble(betAmountStr);
            } catch (NumberFormatException e) {
                hideLoading();
                etBetAmount.setError(getString(R.string.enter_valid_amount));
                Log.d("loglar_VALIDATION", "Invalid number format on send coupon: " + betAmountStr);
                return;
            }

            // The balance is captured here, before the request; on success the stake is subtracted
            // from this snapshot rather than from a fresh read.
            double currentCredit = getAvailableCredit();

            // Zero and negative stakes stop here; validateBetAmount accepts them, so this is the
            // only place they are refused.
            if (betAmount <= 0) {
                hideLoading();
                etBetAmount.setError(getString(R.string.enter_valid_amount));
                Log.d("loglar_VALIDATION", "Invalid bet amount on send coupon: " + betAmount);
                return;
            }

            // Disable button while processing
            isSubmitting = true;
            // From here until the reply is handled the button stays off, and validateBetAmount
            // will not re-enable it while isSubmitting is true.
            btnPlayNow.setEnabled(false);

            // Build JSON payload
            JSONObject mainPayload = new JSONObject();
            // The payload has operation add and a data object holding the user fields from
            // MainActivity, the stake as price, public true, the app_no string and one fixtures
            // entry per selection.
            mainPayload.put("operation", "add");

            JSONObject data = new JSONObject();
            data.put("userID", MainActivity.userid);
            data.put("userName", MainActivity.username);
            data.put("firebaseID", MainActivity.firebaseId);
            data.put("price", betAmount);
            data.put("public", true);
            data.put("app", getString(R.string.app_no));

            JSONArray fixtures = new JSONArray();
            for (BetSelection selection : selectedMatches) {
                JSONObject fixtureData = new JSONObject();
                JSONObject fixture = new JSONObject();
                // Stored fixture ids must be numeric: Integer.valueOf throws on anything else,
                // which aborts the coupon through the outer catch with the send error toast and a
                // re-enabled button.
                fixture.put("id", Integer.valueOf(selection.getFixtureId()));
                fixtureData.put("fixture", fixture);
                fixtureData.put("staticRatio", selection.getOdds());
                
                // Oran türünü belirle
                String oddType;
                // Codes 1, 5, 8, 10 and 12 map to named odd types; any other code, including -1
                // for a selection stored without one, is sent as its digits.
                switch (selection.getBetTypeInt()) {
                    case 1: // Maç Sonucu
                        oddType = "matchResult";
                        break;
                    case 5: // Alt/Üst
                        oddType = "overUnder";
                        break;
                    case 8: // KG
                        oddType = "BTTS";
                        break;
                    case 10: // Correct Score
                        oddType = "correctScore";
                        break;
                    case 12: // Double Chance
                        oddType = "doubleChance";
                        break;
                    default:
                        oddType = String.valueOf(selection.getBetTypeInt());
                        break;
                }
                fixtureData.put("oddType", oddType);

                // Oran değerini ayrıştır
                String parameter1 = "";
                String parameter2 = "";
                int homeScore = 0;  // For Correct Score
                int awayScore = 0;  // For Correct Score

                // Each odd type turns betValue into the parameters the server receives. When
                // betValue does not have the expected form, the parameters keep their defaults:
                // empty strings, or 0 and 0 for correct score.
                switch (oddType) {
                    case "overUnder":
                        // Expects two space-separated parts, so Over 2.5 gives parameter1 over and
                        // parameter2 2.5. A second part that is not a number throws and aborts the
                        // coupon.
                        String[] parts = selection.getBetValue().split(" ");
                        if (parts.length == 2) {
                            parameter1 = parts[0].toLowerCase();
                            parameter2 = String.valueOf(Float.parseFloat(parts[1]));
                        }
                        break;

                    case "matchResult":

                        // Home, Draw and Away map to 1, X and 2; any other value leaves parameter1
                        // empty, and the empty string is still sent.
                        String betVal = selection.getBetValue();
                        if (betVal.equals("Home")) {
                            parameter1 = "1";
                        } else if (betVal.equals("Draw")) {
                            parameter1 = "X";
                        } else if (betVal.equals("Away")) {
                            parameter1 = "2";
                        }
                        break;

                    case "doubleChance":

                        // Only the exact values 1X, X2 and 12 are passed on; any other value
                        // leaves parameter1 empty.
                        String dcVal = selection.getBetValue();
                        if (dcVal.equals("1X")) {
                            parameter1 = "1X";
                        } else if (dcVal.equals("X2")) {
                            parameter1 = "X2";
                        } else if (dcVal.equals("12")) {
                            parameter1 = "12";
                        }
                        break;

                    // Yes gives true and any other value false; the shared parameter block below
                    // skips this type, so the boolean is not overwritten.
                    case "BTTS":
                        // BTTS sends parameter1 as a boolean
                        fixtureData.put("parameter1", selection.getBetValue().equals("Yes"));
                        break;

                    case "correctScore":
                        // Expects home:away, so 2:1 or 2 : 1 gives 2 and 1 after trimming. A
                        // non-numeric part throws and aborts the coupon, and a value without
                        // exactly one colon sends 0 and 0.
                        String[] scores = selection.getBetValue().split(":");
                        if (scores.length == 2) {
                            homeScore = Integer.parseInt(scores[0].trim());
                            awayScore = Integer.parseInt(scores[1].trim());
                        }
                        break;

                    default:

                        // Unmapped types send the raw betValue as parameter1 and the odds as
                        // parameter2, so odds 1.85 go out as the float 1.85.
                        parameter1 = selection.getBetValue();
                        parameter2 = String.valueOf(Float.parseFloat(String.valueOf(selection.getOdds())));
                        break;
                }

                // Oran tipine göre uygun parametreleri ekle
                if (oddType.toLowerCase().equals("btts")) {
                    // BTTS parameter1 is already set above
                } else if (oddType.equals("correctScore")) {
                    // Correct Score için tam sayı değerlerini gönder
                    fixtureData.put("parameter1", homeScore);
                    fixtureData.put("parameter2", awayScore);

                } else if (oddType.equals("doubleChance")) {
                    // Double Chance için string olarak gönder
                   fixtureData.put("parameter1", parameter1); // "1X", "X2", "12"
                } else {
                    // This branch covers matchResult, overUnder and the unmapped types; parameter1
                    // is always sent here as a string, even when it is empty.
                    fixtureData.put("parameter1", parameter1);

                    // parameter2 is omitted when empty, which happens for match result and for an
                    // over/under value that did not split into two parts.
                    if (!parameter2.isEmpty()) {
                        // Diğer tüm tipler için float olarak gönder
                        fixtureData.put("parameter2", Float.parseFloat(parameter2));
                    }
                }
                fixtures.put(fixtureData);
            }

            data.put("fixtures", fixtures);
            mainPayload.put("data", data);

            // Log the JSON payload
            Log.d("loglar_COUPON_REQUEST", "Sending coupon data: " + mainPayload.toString(2));

            // Send POST request
            double finalBetAmount = betAmount;
            // finalBetAmount above is an effectively final copy of the stake, so this lambda can
            // capture it.
            new Thread(() -> {
                try {
                    // Get and validate server URL
                    String serverUrl = getResources().getString(R.string.server_url_predictions);
                    // Clean up the URL - remove trailing slashes
                    serverUrl = serverUrl.replaceAll("/$", "");

                    // Construct proper request URL
                    String requestUrl = serverUrl + "/coupons/add";
                    // The replace above strips one trailing slash, so joining with /coupons/add
                    // does not produce a double slash.
                    URL url = new URL(requestUrl);
                    Log.d("loglar_SERVER_URL", "Request URL: " + url.toString());

                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestMethod("POST");
                    conn.setRequestProperty("Content-Type", "application/json");
                    conn.setRequestProperty("User-Agent", "Mozilla/5.0 (Android 8.1.0; Mobile; rv:62.0) Gecko/62.0 Firefox/62.0");
                    conn.setRequestProperty("X-XmlAX", "x-http");
                    // Both timeouts are 20 seconds; a timeout throws into the outer catch, which
                    // re-enables the button and shows the network error.
                    conn.setConnectTimeout(20000);
                    conn.setReadTimeout(20000);
                    conn.setDoOutput(true);

                    try (OutputStream os = conn.getOutputStream()) {
                        // The body is written as UTF-8, and try-with-resources closes the stream
                        // before the response code is read.
                        byte[] input = mainPayload.toString().getBytes("utf-8");
                        os.write(input, 0, input.length);
                    }

                    // Get response code
                    int responseCode = conn.getResponseCode();
                    // Log response details
                    Log.d("loglar_SERVER_RESPONSE", "Response Code: " + responseCode);
                    Log.d("loglar_SERVER_HEADERS", "Response Headers:");
                    for (String key : conn.getHeaderFields().keySet()) {
                        // The header map can include a null key for the status line, so that key
                        // is skipped.
                        if (key != null) {
                            Log.d("loglar_SERVER_HEADERS", key + ": " + conn.getHeaderField(key));
                        }
                    }

                    InputStream responseStream;

                    // Any 2xx reply is read from the input stream and anything else from the error
                    // stream, so the body can be logged either way.
                    if (responseCode >= 200 && responseCode < 300) {
                        responseStream = conn.getInputStream();
                    } else {
                        responseStream = conn.getErrorStream();

                    }

                    try (BufferedReader br = new BufferedReader(new InputStreamReader(responseStream, "utf-8"))) {
                        StringBuilder response = new StringBuilder();
                        String responseLine = null;
                        while ((responseLine = br.readLine()) != null) {
                            // Lines are trimmed and joined without separators; the JSON parsing
                            // below does not depend on line breaks.
                            response.append(responseLine.trim());
                        }
                        String responseBody = response.toString();
                        Log.d("loglar_SERVER_RESPONSE", "Server response body: " + responseBody);

                        // Handle response on UI thread
                        runOnUiThread(() -> {
                            try {
                                hideLoading();
                                if (responseCode >= 200 && responseCode < 300) {
                                    // Check if the response contains success status
                                    JSONObject jsonResponse = new JSONObject(responseBody);
                                    // A 2xx reply counts as accepted only when its JSON code field
                                    // is 0. A missing code becomes -1 and a non-JSON body throws
                                    // into the catch below; both are reported as errors with the
                                    // button re-enabled.
                                    int status = jsonResponse.optInt("code", -1);

                                    if (status == 0) {
                                        // Clear all selections and reset UI
                                        clearAllSelections();
                                        Log.d("loglar_COUPON_SUCCESS", "All selections cleared after successful submission");

                                        // Update credit only on successful submission
                                        double newCredit = currentCredit - finalBetAmount;
                                        // Saves the balance snapshot minus the stake, so 100.00
                                        // with a 25.00 stake saves 75.00. The selections were
                                        // already cleared above, and the screen closes after the
                                        // toast.
                                        saveCredit(newCredit);
                                        Log.d("loglar_CREDIT_UPDATE", String.format("Credit updated - Previous: %.2f, Bet Amount: %.2f, New Credit: %.2f", 
                                            currentCredit, finalBetAmount, newCredit));

                                        Toast.makeText(CouponActivity.this, getString(R.string.coupon_sent_success), Toast.LENGTH_SHORT).show();
                                       
                                        finish();

                                    } else {
                                        Log.e("loglar_SERVER_ERROR", String.format("Server returned error code: %d", status));
                                        Toast.makeText(CouponActivity.this, getString(R.string.coupon_sent_error), Toast.LENGTH_SHORT).show();
                                        // isSubmitting is cleared along with enabling the button
                                        // on every failure path, so later stake edits can enable
                                        // it again through validateBetAmount.
                                        isSubmitting = false;
                                        btnPlayNow.setEnabled(true);
                                    }
                                } else {
                                    Log.e("loglar_SERVER_ERROR", "Server returned error code: " + responseCode);
                                    Toast.makeText(CouponActivity.this, getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                                    isSubmitting = false;
                                    btnPlayNow.setEnabled(true);
                                }
                            } catch (Exception e) {
                                Log.e("loglar_COUPON_ERROR", "Error processing server response: " + e.getMessage());
                                Toast.makeText(CouponActivity.this, getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                                isSubmitting = false;
                                btnPlayNow.setEnabled(true);
                            }
                        });
                    }

                } catch (Exception e) {
                    Log.e("loglar_NETWORK_ERROR", "Error sending coupon to server: " + e.getMessage());
                    Log.e("loglar_NETWORK_ERROR", "Stack trace: ", e);
                    // Network and I/O failures, including timeouts and unknown hosts, land here
                    // and restore the idle state on the UI thread.
                    runOnUiThread(() -> {
                        hideLoading();
                        isSubmitting = false;
                        btnPlayNow.setEnabled(true);
                        Toast.makeText(CouponActivity.this, getString(R.string.network_error), Toast.LENGTH_SHORT).show();
                    });
                }
            }).start();

        } catch (Exception e) {
            // Reached when building the payload throws, for example on a non-numeric fixture id or
            // bet value; the button and loader are restored directly because this runs on the main
            // thread.
            Log.e("loglar_CouponActivity", "Error preparing coupon data: " + e.getMessage());
            Toast.makeText(this, getString(R.string.coupon_sent_error), Toast.LENGTH_SHORT).show();
            isSubmitting = false;
            btnPlayNow.setEnabled(true);
            hideLoading();
        }
    }

    /**
     * Calls setOddSelected with the fixture id and status on each RecyclerViewPredictions adapter
     * held by a PredictionsFragment in MainActivity; other adapter types are skipped, and a failed
     * cast of MainActivity.con is only logged.
     */
    private void updatePredictionsAdapter(String fixtureId, boolean status) {
        try {
            MainActivity mainActivity = (MainActivity) MainActivity.con;
            if (mainActivity != null) {
                Log.d(TAG, "Updating predictions for match: " + fixtureId);
                for (Fragment fragment : mainActivity.getSupportFragmentManager().getFragments()) {
                    if (fragment instanceof PredictionsFragment) {
                        PredictionsFragment predFragment = (PredictionsFragment) fragment;
                        RecyclerView.Adapter<?> adapter = predFragment.getAdapter();
                        if (adapter instanceof RecyclerViewPredictions) {
                            Log.d(TAG, "Updating RecyclerViewPredictions for match: " + fixtureId);
                            ((RecyclerViewPredictions) adapter).setOddSelected(fixtureId, status);
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Error updating predictions: " + e.getMessage());
        }
    }

    /**
     * The home item is handled here as well as by the toolbar's own listener; both routes go to
     * onBackPressed.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Every close, including the delayed finish from showNoSelectionsWarning and the one after an
     * accepted coupon, gets the slide animation because it is applied here.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
    }

    /**
     * The toolbar arrow, the home menu item and the system back key all reach this method, so each
     * applies the same slide transition.
     */
    @Override
    public void onBackPressed() {
        Log.d("loglar_NAVIGATION", "Back pressed, finishing activity");
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
    }

    void GetBalans()
    {


    }
}
