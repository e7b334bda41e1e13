/*
 * Shows a dimmed, centered overlay where the user picks one odd for a single match, and keeps a
 * process-wide coupon of picks keyed by fixture ID. onCreate reads the match extras and reloads
 * persisted picks into the static map. It closes on a missing fixture or a started match, and
 * shows a dialog when the coupon is full. Otherwise it fetches the fixture's odds on a background
 * thread and shows the chosen bookmaker's filtered bets in a one-page ViewPager2. Public
 * onOddSelected and removeSelection update the shared map, the count label, the JSON copy in
 * SharedPreferences and the predictions list in MainActivity, while static helpers let other code
 * read, count and clear the same map without an instance.
 */
package com.zalmenia.footballprediction.activitys;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.zalmenia.footballprediction.MainActivity;
import com.zalmenia.footballprediction.R;
import com.zalmenia.footballprediction.adapter.RecyclerViewPredictions;
import com.zalmenia.footballprediction.fragments.BookmakerOddsFragment;
import com.zalmenia.footballprediction.fragments.PredictionsFragment;
import com.zalmenia.footballprediction.models.BetSelection;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class OddsActivity extends AppCompatActivity {
    /**
     * Key in the default SharedPreferences holding the whole coupon as one JSON string shaped
     * {"selections":[...]}; saveSelections writes it and loadSavedSelections reads it.
     */
    private static final String PREF_SELECTIONS = "saved_selections";
    /**
     * Key for the bookmaker whose odds are shown; DEFAULT_BOOKMAKER_ID (11) is used when nothing
     * is stored.
     */
    private static final String PREF_BOOKMAKER_ID = "selected_bookmaker_id";
    private static final int DEFAULT_BOOKMAKER_ID = 11;
    /**
     * Cap on the number of distinct fixtures in the coupon. A fixture already in the map can still
     * be re-picked at the cap, because replacing its entry does not grow the map.
     */
    private static final int MAX_SELECTIONS = 20;
    private String fixtureId;
    private String matchDateTime;
    private String homeTeam;
    private String awayTeam;
    private boolean isMatchStarted;
    private ProgressBar progressBar;
    private ViewPager2 viewPager;
    private TextView tvSelectionCount;
    /**
     * Static, so it outlives this activity and is shared by every instance and every static
     * helper. Keying by fixture ID allows at most one pick per match: a second pick for the same
     * fixture replaces the first.
     */
    private static Map<String, BetSelection> selectedBets = new HashMap<>(); // Fixture ID -> Selection
    /**
     * Assigned on the fetch thread before setupViewPager is posted with runOnUiThread, so the
     * fragment built on the UI thread sees it; it stays null until the fetch succeeds.
     */
    private JSONObject bookmakerData;
    private FirebaseAnalytics mFirebaseAnalytics;

    // Bet type IDs kept when filtering the bookmaker's bets
    private static final List<String> ALLOWED_BET_TYPES = new ArrayList<String>() {{
        // Compared as exact strings against each bet's "id" with List.contains, so only these five
        // ids survive the filter in fetchOddsData.
        add("1");
        add("5");
        add("8");
        add("10");
        add("12");
    }};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception thrown during setup is caught below: it is logged, its message is toasted
        // and the activity finishes.
        try {
            // Remove title bar
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE);

            // The content view is set after the no-title request because AppCompat requires window
            // features to be requested before content is added. Saved picks are then reloaded so
            // the limit check below counts what is persisted, not only what is in memory.
            setContentView(R.layout.activity_odds);
            // Initialize Firebase Analytics
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
            // Load saved selections first
            loadSavedSelections(this);

            // Get match details from intent
            fixtureId = getIntent().getStringExtra("fixture_id");
            // These extras are copied into every BetSelection this screen creates; any missing
            // string extra stays null.
            matchDateTime = getIntent().getStringExtra("match_datetime");
            homeTeam = getIntent().getStringExtra("home_team");
            awayTeam = getIntent().getStringExtra("away_team");
            // Defaults to false when the extra is absent, so the started check below only blocks
            // when the caller explicitly passes true.
            isMatchStarted = getIntent().getBooleanExtra("is_match_started", false);

            Log.d("loglar_OddsActivity", String.format("Opening odds for match: %s vs %s (ID: %s)", homeTeam, awayTeam, fixtureId));

            // Validate fixture ID
            if (fixtureId == null) {
                // Only null is rejected here; an empty fixture ID passes and is used as-is in the
                // request URL.
                Toast.makeText(this, getString(R.string.error_no_fixture_id), Toast.LENGTH_SHORT).show();
                Log.e("loglar_OddsActivity", "No fixture ID provided");
                finish();
                return;
            }

            // Check if match has already started
            if (isMatchStarted) {
                Toast.makeText(this, getString(R.string.error_match_started), Toast.LENGTH_SHORT).show();
                Log.e("loglar_OddsActivity", "Match has already started");
                finish();
                return;
            }

            // Check maximum selection limit for new selections
            if (!selectedBets.containsKey(fixtureId) && selectedBets.size() >= MAX_SELECTIONS) {
                // Example: with 20 fixtures stored, opening a 21st shows the dialog, while
                // reopening one already in the coupon passes because containsKey is true.
                // Returning here skips the window setup, views and fetch, and the dialog's OK
                // button then finishes the activity.
                Log.d("loglar_MAX_SELECTIONS", "Maximum selection limit reached, showing dialog");
                showMaxSelectionsDialog();
                return; // Exit early to prevent further setup
            }

            // Window setup: centered, full width, dimmed background
            if (getWindow() != null) {
                // Set transparent background
                getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                // Set window attributes
                WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
                // Centered, full-width, content-height window with a half-strength dim over the
                // screen behind, giving the overlay look.
                layoutParams.gravity = Gravity.CENTER;
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                layoutParams.dimAmount = 0.5f;
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(layoutParams);
            }

            // Initialize UI components
            initViews();

            // Fetch odds data
            fetchOddsData();

            // The count is shown before the odds arrive, because fetchOddsData only starts a
            // thread and returns at once.
            updateSelectionCount();
            // Ad check
            MainActivity.ReklamKontrolCoupon();
        } catch (Exception e) {
            Log.e("loglar_OddsActivity", "Error in onCreate: " + e.getMessage(), e);
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    private int getSelectedBookmakerId() {
        // Read again on each fetch, so a bookmaker changed elsewhere takes effect the next time
        // this screen opens.
        return PreferenceManager.getDefaultSharedPreferences(this).getInt(PREF_BOOKMAKER_ID, DEFAULT_BOOKMAKER_ID);
    }

    private void initViews() {
        // The progress bar and the count label are null-checked wherever they are used, because
        // they stay null when onCreate returns early.
        viewPager = findViewById(R.id.viewPager);
        progressBar = findViewById(R.id.progressBar);
        tvSelectionCount = findViewById(R.id.tvSelectionCount);
        
        // Set click listeners
        findViewById(R.id.rootLayout).setOnClickListener(view -> finish());
        // Both the root layout and the close button finish the activity, and so play the slide
        // animation from the overridden finish.
        findViewById(R.id.btnClose).setOnClickListener(view -> finish());

        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Static so it can run with any Context before an instance exists. Loading is all-or-nothing:
     * the map is cleared first, and any JSON error (bad text, missing key, wrong type) hits the
     * catch, which clears it again. An empty stored string also leaves the map empty. When two
     * entries share a fixture ID, the later one wins.
     */
    public static void loadSavedSelections(Context context) {
        try {
            Log.d("loglar_SELECTIONS_LOAD", "Loading saved selections from preferences...");
            String savedJson = PreferenceManager.getDefaultSharedPreferences(context).getString(PREF_SELECTIONS, "");

            if (!savedJson.isEmpty()) {
                JSONObject json = new JSONObject(savedJson);
                JSONArray selections = json.getJSONArray("selections");

                Log.d("loglar_SELECTIONS_LOAD", "Found " + selections.length() + " saved selections");

                // Clear existing selections before loading new ones
                selectedBets.clear();

                for (int i = 0; i < selections.length(); i++) {
                    JSONObject selection = selections.getJSONObject(i);

                    // All fields except betTypeInt are required and throw if missing; betTypeInt
                    // falls back to -1, so entries stored without it still load.
                    BetSelection betSelection = new BetSelection(
                            selection.getString("fixtureId"),
                            selection.getString("dateTime"),
                            selection.getString("homeTeam"),
                            selection.getString("awayTeam"),
                            selection.getString("betType"),
                            selection.getString("betValue"),
                            selection.getDouble("odds"),
                            selection.getBoolean("isMatchStarted"),
                            selection.optInt("betTypeInt", -1)
                    );

                    selectedBets.put(betSelection.getFixtureId(), betSelection);

                    Log.d("loglar_SELECTIONS_LOAD", String.format("Loaded selection %d/%d - Match: %s vs %s, Type: %s, Value: %s, Odds: %.2f, BetTypeInt: %d",
                            i + 1, selections.length(),
                            betSelection.getHomeTeam(), betSelection.getAwayTeam(),
                            betSelection.getBetType(), betSelection.getBetValue(),
                            betSelection.getOdds(), betSelection.getBetTypeInt()));
                }

                Log.d("loglar_SELECTIONS_LOAD", "Successfully loaded all selections");
            } else {
                Log.d("loglar_SELECTIONS_LOAD", "No saved selections found");
                selectedBets.clear();
            }
        } catch (Exception e) {
            Log.e("loglar_SELECTIONS_LOAD", "Error loading selections: " + e.getMessage());
            selectedBets.clear();
        }
    }

    /**
     * Rewrites the whole list from the current map each time, so removals are persisted too. Entry
     * order follows HashMap iteration, not pick order. apply() commits asynchronously, and on an
     * exception the previously stored string is left as it was.
     */
    private void saveSelections() {
        try {
            JSONObject json = new JSONObject();
            JSONArray selections = new JSONArray();
            
            for (BetSelection selection : selectedBets.values()) {
                JSONObject selectionJson = new JSONObject();

                selectionJson.put("fixtureId", selection.getFixtureId());
                selectionJson.put("dateTime", selection.getDateTime());
                selectionJson.put("homeTeam", selection.getHomeTeam());
                selectionJson.put("awayTeam", selection.getAwayTeam());
                selectionJson.put("betType", selection.getBetType());
                selectionJson.put("betValue", selection.getBetValue());
                selectionJson.put("odds", selection.getOdds());
                selectionJson.put("isMatchStarted", selection.isMatchStarted());
                selectionJson.put("betTypeInt", selection.getBetTypeInt()); // Save the integer bet type ID

                selections.put(selectionJson);
            }
            
            json.put("selections", selections);
            // toString(2) pretty-prints for the log only; the stored value is the compact
            // toString().
            Log.d("loglar_SELECTIONS_SAVED", "Current Selections: " + json.toString(2));
            
            PreferenceManager.getDefaultSharedPreferences(this)
                    .edit()
                    .putString(PREF_SELECTIONS, json.toString())
                    .apply();
        } catch (Exception e) {
            Log.e("loglar_OddsActivity", "Error saving selections: " + e.getMessage());
        }
    }

    /**
     * Not cancelable, so back or an outside tap cannot dismiss it; only OK closes it, and OK also
     * finishes the activity.
     */
    private void showMaxSelectionsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_max_selections, null);
        builder.setView(view);
        builder.setCancelable(false);

        AlertDialog dialog = builder.create();
        // Transparent window background so the inflated layout's own shape shows instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        Button btnOk = view.findViewById(R.id.btnOk);
        btnOk.setOnClickListener(v -> {
            dialog.dismiss();
            finish();
        });

        dialog.show();
    }

    /**
     * Adds or replaces the pick for this screen's fixture, then updates the count label, saves,
     * and marks the row in the predictions list. betTypeId is parsed only once bookmakerData is
     * loaded: "5" becomes 5, and before the odds load the value stays -1. A missing "bets" array
     * or a non-numeric ID throws inside the try, so nothing is stored and the error is only
     * logged.
     */
    public void onOddSelected(String betType, String betValue, double odds, String betTypeId) {
        // Check maximum selection limit for new selections only
        if (selectedBets.size() >= MAX_SELECTIONS && !selectedBets.containsKey(fixtureId)) {
            Log.d("loglar_MAX_SELECTIONS", "Maximum selection limit reached, showing dialog");
            showMaxSelectionsDialog();
            return;
        }

        // If replacing existing or adding new, proceed if under limit
        if (selectedBets.size() < MAX_SELECTIONS || selectedBets.containsKey(fixtureId)) {
            // Whenever the first check did not return, this condition holds, so the block always
            // runs from that point.
            try {
                // Use the passed bet type ID when bookmaker data is loaded
                int betTypeInt = -1;
                if (bookmakerData != null) {
                    bookmakerData.getJSONArray("bets");
                    betTypeInt = Integer.parseInt(betTypeId);
                }

                BetSelection selection = new BetSelection(
                    fixtureId,
                    matchDateTime,
                    homeTeam,
                    awayTeam,
                    betType,
                    betValue,
                    odds,
                    isMatchStarted,
                    betTypeInt // Add the bet type ID
                );

                // Order matters: the map changes first so the count, the saved JSON and the
                // adapter all see the new pick.
                selectedBets.put(fixtureId, selection);
                updateSelectionCount();
                saveSelections();

                Log.d("loglar_SELECTION_ADDED", String.format("Added Selection - Match: %s vs %s, Type: %s, Value: %s, Odds: %.2f, BetTypeInt: %d",
                    homeTeam, awayTeam, betType, betValue, odds, betTypeInt));

                // Equality, so the log fires only on the pick that brings the coupon to exactly
                // 20, not on replacements made while already full.
                if (selectedBets.size() == MAX_SELECTIONS) {
                    Log.d("loglar_MAX_SELECTIONS", "Maximum selection limit (" + MAX_SELECTIONS + ") reached!");
                }
                
                // Update the predictions adapter to reflect the selection
                updatePredictionsAdapter(fixtureId, true);
            } catch (Exception e) {
                Log.e("loglar_SELECTION_ERROR", "Error creating selection: " + e.getMessage());
            }
        }
    }

    /**
     * Removes this screen's fixture. If it has no pick, the map is unchanged but the count, the
     * saved JSON and the adapter are still refreshed, the adapter with false.
     */
    public void removeSelection() {
        BetSelection selection = selectedBets.get(fixtureId);
        if (selection != null) {
            Log.d("loglar_SELECTION_REMOVED", String.format("Removed Selection - Match: %s vs %s, Type: %s, Value: %s, Odds: %.2f",
                selection.getHomeTeam(), selection.getAwayTeam(), selection.getBetType(), selection.getBetValue(), selection.getOdds()));
        }
        
        selectedBets.remove(fixtureId);
        updateSelectionCount();
        saveSelections();

        // Update the predictions adapter to reflect the removal
        updatePredictionsAdapter(fixtureId, false);
    }

    private void updateSelectionCount() {
        if (tvSelectionCount != null) {
            tvSelectionCount.setText(String.valueOf(selectedBets.size()));
        }
    }

    private void fetchOddsData() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }

        // Network access runs off the main thread; every view change or finish from here is posted
        // through runOnUiThread.
        new Thread(() -> {
            try {
                // Example: fixtureId "123" gives core_server_url + "/fixture/odds?fixture=123";
                // the ID is appended without URL encoding.
                String url = getResources().getString(R.string.core_server_url) + "/fixture/odds?fixture=" + fixtureId;
                Log.d("loglar_OddsActivity", "Fetching odds data from: " + url);

                JSONObject data = makeHttpRequest(url);
                
                if (data != null) {
                    JSONArray response = data.getJSONArray("response");
                    if (response.length() > 0) {
                        // Only the first entry of "response" is used, even if the server returns
                        // more.
                        JSONObject fixture = response.getJSONObject(0);
                        JSONArray bookmakers = fixture.getJSONArray("bookmakers");

                        // Get selected bookmaker ID
                        int selectedBookmakerId = getSelectedBookmakerId();
                        Log.d("loglar_bookmaker",String.valueOf(selectedBookmakerId));
                        // Find the selected bookmaker's data
                        for (int i = 0; i < bookmakers.length(); i++) {
                            JSONObject bookmaker = bookmakers.getJSONObject(i);
                            // Picks the first bookmaker whose numeric "id" equals the stored
                            // preference; with none stored, that is id 11.
                            if (bookmaker.getInt("id") == selectedBookmakerId) {
                                // Filter bets to only include allowed types
                                JSONArray filteredBets = new JSONArray();
                                JSONArray allBets = bookmaker.getJSONArray("bets");
                                
                                // Example: bets with ids "1", "2" and "5" leave only "1" and "5"
                                // in filteredBets.
                                for (int j = 0; j < allBets.length(); j++) {
                                    JSONObject bet = allBets.getJSONObject(j);
                                    if (ALLOWED_BET_TYPES.contains(bet.getString("id"))) {
                                        Log.d("loglar_odds",bet.getString("name")+" - "+bet.getString("id"));
                                        filteredBets.put(bet);
                                    }
                                }
                                
                                // Replace original bets array with filtered one
                                bookmaker.put("bets", filteredBets);
                                
                                // The filtered copy replaces "bets" before the object is
                                // published, so the fragment receives only allowed bet types.
                                bookmakerData = bookmaker;
                                runOnUiThread(() -> {
                                    setupViewPager();
                                    if (progressBar != null) {
                                        progressBar.setVisibility(View.GONE);
                                    }
                                });
                                // Returning here keeps the "not found" failure path below from
                                // running after a match.
                                return;
                            }
                        }
                        
                        // If we get here, the selected bookmaker was not found
                        Log.e("loglar_OddsActivity", "Selected bookmaker not found");
                        // Each failure path (bookmaker not found, empty response, null data,
                        // exception) hides the spinner, shows a toast and closes the screen.
                        runOnUiThread(() -> {
                            if (progressBar != null) {
                                progressBar.setVisibility(View.GONE);
                            }
                            Toast.makeText(OddsActivity.this, getString(R.string.error_no_bookmaker_data), Toast.LENGTH_SHORT).show();
                            finish();
                        });
                        return;
                    } else {
                        Log.e("loglar_OddsActivity", "No odds data in response");
                        runOnUiThread(() -> {
                            if (progressBar != null) {
                                progressBar.setVisibility(View.GONE);
                            }
                            Toast.makeText(OddsActivity.this, getString(R.string.error_no_bookmaker_data), Toast.LENGTH_SHORT).show();
                            finish();
                        });
                        return;
                    }
                } else {
                    Log.e("loglar_OddsActivity", "Null response from server");
                    runOnUiThread(() -> {
                        if (progressBar != null) {
                            progressBar.setVisibility(View.GONE);
                        }
                        Toast.makeText(OddsActivity.this, getString(R.string.error_no_bookmaker_data), Toast.LENGTH_SHORT).show();
                        finish();
                    });
                    return;
                }

            } catch (Exception e) {
                // Covers network errors, including the IOException getInputStream throws for HTTP
                // error statuses, and JSON errors from missing keys; these use error_loading_odds
                // instead of error_no_bookmaker_data.
                Log.e("loglar_OddsActivity", "Error fetching odds: " + e.getMessage(), e);
                runOnUiThread(() -> {
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                    Toast.makeText(OddsActivity.this, getString(R.string.error_loading_odds), Toast.LENGTH_SHORT).show();
                    finish();
                });
            }
        }).start();
    }

    private void setupViewPager() {
        // A null bookmakerData closes the screen rather than showing an empty pager.
        if (bookmakerData != null) {
            ViewPagerAdapter adapter = new ViewPagerAdapter(this);
            viewPager.setAdapter(adapter);
        } else {
            Toast.makeText(this, getString(R.string.error_no_bookmaker_data), Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Blocking GET that must run off the main thread. Lines are joined without separators, which
     * is harmless for JSON. Any I/O or parse exception propagates to fetchOddsData's catch, and
     * the connection is disconnected either way.
     */
    private JSONObject makeHttpRequest(String urlString) throws Exception {
        URL url = new URL(urlString);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setRequestMethod("GET");
        
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            StringBuilder response = new StringBuilder();
            String line;
            
            while ((line = reader.readLine()) != null) {
                response.append(line);
            }
            reader.close();
            
            return new JSONObject(response.toString());
        } finally {
            conn.disconnect();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch reported as outside this window closes the overlay, the same as tapping the root
        // or the close button.
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            finish();
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void finish() {
        // Each close path in this class goes through finish, so they all get the same slide
        // animation.
        super.finish();
        overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
    }

    private class ViewPagerAdapter extends FragmentStateAdapter {
        public ViewPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Each call builds a new fragment from the current bookmakerData and fixtureId; it
            // runs only after setupViewPager, once bookmakerData is set.
            return BookmakerOddsFragment.newInstance("", bookmakerData, fixtureId);
        }

        @Override
        public int getItemCount() {
            // A single page: only the selected bookmaker's odds are shown.
            return 1;
        }
    }

    /**
     * Reads the shared static map, so it answers for any fixture, not only the one this screen
     * opened.
     */
    public BetSelection getSelectionForFixture(String fixtureId) {
        return selectedBets.get(fixtureId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Update the selection count
        updateSelectionCount();

        // --- Firebase Analytics ---
        Bundle bundle = new Bundle();
        // Logs a manual screen_view using the class's simple name for both the screen name and the
        // screen class.
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, getClass().getSimpleName());
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, getClass().getSimpleName());
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
        Log.d("OddsActivity", "Firebase Analytics screen_view logged for: " + getClass().getSimpleName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saving on pause persists the map even if it was changed through the static helpers,
        // which do not save.
        saveSelections();
    }

    public static List<BetSelection> getSelectedBets() {
        // A new list of the values: changes to it do not touch the map, and its order is
        // unspecified.
        return new ArrayList<>(selectedBets.values());
    }

    public static void removeSelection(String fixtureId) {
        // Only the in-memory map changes: nothing is saved, the count label is not updated and the
        // predictions list is not notified.
        selectedBets.remove(fixtureId);
    }

    /**
     * Clears memory only; the stored JSON keeps the old picks until saveSelections runs, and
     * loadSavedSelections would bring them back before that.
     */
    public static void clearSelections() {
        selectedBets.clear();
    }

    public static int getSelectionCount() {
        return selectedBets.size();
    }

    /**
     * Finds every PredictionsFragment in MainActivity's support fragment manager and tells its
     * RecyclerViewPredictions adapter whether this fixture now has a pick. Any failure, including
     * a failed cast, is only logged, so the selection itself is never undone.
     */
    private void updatePredictionsAdapter(String fixtureId, boolean isSelected) {
        try {
            // Cast before the null check: if MainActivity.con is some other Context, a
            // ClassCastException goes to the catch below.
            MainActivity activity = (MainActivity) MainActivity.con;
            if (activity != null) {
                Log.d("OddsActivity", "Attempting to update adapter for match: " + fixtureId + ", selection: " + isSelected);
                // Get the current fragments from the activity
                List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
                for (Fragment fragment : fragments) {
                    if (fragment instanceof PredictionsFragment) {
                        Log.d("OddsActivity", "PredictionsFragment found");
                        PredictionsFragment predictionsFragment = (PredictionsFragment) fragment;
                        if (predictionsFragment.getAdapter() instanceof RecyclerViewPredictions) {
                            Log.d("OddsActivity", "Adapter found, updating odds selection");
                            RecyclerViewPredictions adapter = (RecyclerViewPredictions) predictionsFragment.getAdapter();
                            // Update the adapter's UI to reflect the selection state
                            adapter.setOddSelected(fixtureId, isSelected);
                        } else {
                            Log.e("OddsActivity", "Adapter is not RecyclerViewPredictions");
                        }
                    }
                }
            } else {
                Log.e("OddsActivity", "MainActivity.con is null");
            }
        } catch (Exception e) {
            Log.e("OddsActivity", "Error updating predictions adapter: " + e.getMessage(), e);
        }
    }

    public static Map<String, BetSelection> getSelectedOdds() {
        // Returns the live map, not a copy, so changes made by the caller are seen by every
        // instance and static helper.
        if (selectedBets == null) {
            selectedBets = new HashMap<>();
        }
        return selectedBets;
    }
}
