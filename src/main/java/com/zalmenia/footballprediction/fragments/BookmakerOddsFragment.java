/*
 * Shows one bookmaker's odds for a single fixture as tappable rows, grouped into collapsible
 * market sections, and reports the row the user taps to the hosting OddsActivity. The odds JSON is
 * passed in as a string argument. onCreateView binds the section views, hides all of them, wires
 * the header toggles and then parses the JSON. updateOdds routes each bet by its id to a populate
 * method, which fills one section through addOddToContainer. Every row carries a "betType|value"
 * tag, and onResume uses it to mark and scroll to the row matching the activity's saved selection.
 * The field selectedOddView is shared by the click handler, row creation and highlighting, and it
 * holds the row currently drawn as selected.
 */
package com.zalmenia.footballprediction.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zalmenia.footballprediction.R;
import com.zalmenia.footballprediction.activitys.OddsActivity;
import com.zalmenia.footballprediction.models.BetSelection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Must be created through newInstance and hosted by OddsActivity. onCreateView reads its arguments
 * without a null check, and both onResume and the row click handler cast the host activity to that
 * class.
 */
public class BookmakerOddsFragment extends Fragment {

    /**
     * Root view inflated in onCreateView. Every findViewById in this class goes through this
     * field, so it must be assigned before initializeViews, hideAllCategories or any populate
     * method runs.
     */
    private View view;
    /**
     * Argument key for the bookmaker name. The fixture id uses the literal key "fixture_id" in
     * both newInstance and onCreateView, so those two strings must stay identical.
     */
    private static final String ARG_BOOKMAKER = "bookmaker";
    /**
     * Argument key for the odds JSON, which is stored as text because a Bundle cannot hold a
     * JSONObject directly.
     */
    private static final String ARG_ODDS_DATA = "odds_data";
    /**
     * Filled from OddsActivity in onResume.
     */
    private BetSelection currentSelection;
    /**
     * The row currently drawn as selected, or null. The click handler compares a tapped row
     * against it to toggle. addOddToContainer sets it when a new row matches currentSelection.
     * highlightSelectedOdd replaces it after clearing the old row's selected state.
     */
    private View selectedOddView = null;
    /**
     * Read from the arguments in onCreateView. onResume skips the selection lookup entirely while
     * it is null.
     */
    private String fixtureId;

    /**
     * Section bodies that receive the odd rows, bound by id in initializeViews. hideAllCategories
     * hides each one, and its populate method or showCategory shows it again. Several populate
     * methods look their container up by id again instead of using these fields.
     */
    private LinearLayout
            matchWinnerContainer, oddEvenContainer, oddEvenFirstHalfContainer, resultsBothTeamsScoreContainer,
            teamToScoreFirstContainer, doubleChanceFirstHalfContainer, doubleChanceSecondHalfContainer,
            bothTeamsScoreFirstHalfContainer, bothTeamsScoreSecondHalfContainer, goalsOverUnderSecondHalfContainer,
            bttsContainer, firstHalfContainer, drawNoBetContainer, correctScoreContainer,totalHomeContainer, totalAwayContainer,winBothHalvesContainer,
            goalsOverUnderContainer, goalsOverUnderFirstHalfContainer, secondHalfWinnerContainer, asianHandicapContainer, highestScoringHalfContainer, resultTotalGoalsContainer,
            doubleChanceContainer, exactGoalsNumberContainer, homeTeamExactGoalsContainer, awayTeamExactGoalsContainer, teamScoreLastContainer,winToNilHomeContainer,winToNilAwayContainer,htFtDoubleContainer;

    private ImageView ivMatchWinnerArrow;
    private boolean isMatchWinnerExpanded = true;


    /**
     * Packs the three values into the arguments Bundle so they survive fragment recreation. The
     * JSON is stored in string form. A null oddsData becomes "", which loadData treats as no data,
     * so every section stays hidden.
     */
    public static BookmakerOddsFragment newInstance(String bookmakerName, JSONObject oddsData, String fixtureId) {
        BookmakerOddsFragment fragment = new BookmakerOddsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_BOOKMAKER, bookmakerName);
        args.putString(ARG_ODDS_DATA, oddsData != null ? oddsData.toString() : "");
        // Read back in onCreateView under the same literal key.
        args.putString("fixture_id", fixtureId); // Add fixture_id
        fragment.setArguments(args);
        return fragment;

    }

    /**
     * The order of steps matters. The root is assigned first because initializeViews and
     * hideAllCategories look views up through the field. All sections are hidden before the
     * toggles are wired and the data is loaded, and loadData then reopens only the sections that
     * have bets.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_odds_bookmaker, container, false);
        // getArguments() is dereferenced directly. A fragment created without arguments throws
        // NullPointerException here.
        fixtureId = getArguments().getString("fixture_id");
        initializeViews(view);
        setupCategoryToggles();
        // Runs while currentSelection is still null on first creation, because only onResume fills
        // it. The first highlight therefore comes from highlightSelectedOdd, not from
        // addOddToContainer.
        loadData();
        return view;
    }

    /**
     * Runs after onCreateView and again each time the fragment resumes, so the selection is
     * re-read from the activity every time. Rows are not rebuilt here; only their selected state
     * and the scroll position change.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Get current selection from OddsActivity
        if (fixtureId != null) {
            // The cast throws ClassCastException if the fragment is hosted by any other activity.
            OddsActivity activity = (OddsActivity) requireActivity();
            // Overwrites the field even when the activity returns null, so a selection removed
            // elsewhere is not used on later highlights.
            currentSelection = activity.getSelectionForFixture(fixtureId);

            if (currentSelection != null) {
                // highlightSelectedOdd also returns early on null, so this check only avoids a
                // redundant call.
                highlightSelectedOdd();
            }
        }
    }

    /**
     * Binds every section field before hideAllCategories runs. That method builds its container
     * array from these fields, and any field left null is simply skipped there.
     */
    private void initializeViews(View view) {
        matchWinnerContainer = view.findViewById(R.id.matchWinnerContainer);
        doubleChanceContainer = view.findViewById(R.id.doubleChanceContainer);
        goalsOverUnderContainer = view.findViewById(R.id.goalsOverUnderContainer);
        bttsContainer = view.findViewById(R.id.bttsContainer);
        firstHalfContainer = view.findViewById(R.id.firstHalfContainer);
        drawNoBetContainer = view.findViewById(R.id.drawNoBetContainer);
        correctScoreContainer = view.findViewById(R.id.correctScoreContainer);
        goalsOverUnderFirstHalfContainer = view.findViewById(R.id.goalsOverUnderFirstHalfContainer);
        secondHalfWinnerContainer = view.findViewById(R.id.secondHalfWinnerContainer);
        asianHandicapContainer = view.findViewById(R.id.asianHandicapContainer);
        highestScoringHalfContainer = view.findViewById(R.id.highestScoringHalfContainer);
        resultTotalGoalsContainer = view.findViewById(R.id.resultTotalGoalsContainer);
        oddEvenContainer = view.findViewById(R.id.oddEvenContainer);
        oddEvenFirstHalfContainer = view.findViewById(R.id.oddEvenFirstHalfContainer);
        resultsBothTeamsScoreContainer = view.findViewById(R.id.resultsBothTeamsScoreContainer);
        teamToScoreFirstContainer = view.findViewById(R.id.teamToScoreFirstContainer);
        doubleChanceFirstHalfContainer = view.findViewById(R.id.doubleChanceFirstHalfContainer);
        doubleChanceSecondHalfContainer = view.findViewById(R.id.doubleChanceSecondHalfContainer);
        bothTeamsScoreFirstHalfContainer = view.findViewById(R.id.bothTeamsScoreFirstHalfContainer);
        bothTeamsScoreSecondHalfContainer = view.findViewById(R.id.bothTeamsScoreSecondHalfContainer);
        goalsOverUnderSecondHalfContainer = view.findViewById(R.id.goalsOverUnderSecondHalfContainer);
        totalHomeContainer = view.findViewById(R.id.totalHomeContainer);
        totalAwayContainer = view.findViewById(R.id.totalAwayContainer);
        winBothHalvesContainer = view.findViewById(R.id.winBothHalvesContainer);
        exactGoalsNumberContainer = view.findViewById(R.id.exactGoalsNumberContainer);
        homeTeamExactGoalsContainer = view.findViewById(R.id.homeTeamExactGoalsContainer);
        awayTeamExactGoalsContainer = view.findViewById(R.id.awayTeamExactGoalsContainer);
        teamScoreLastContainer = view.findViewById(R.id.teamScoreLastContainer);
        winToNilHomeContainer = view.findViewById(R.id.winToNilHomeContainer);
        winToNilAwayContainer = view.findViewById(R.id.winToNilAwayContainer);
        htFtDoubleContainer = view.findViewById(R.id.htFtDoubleContainer);
        ivMatchWinnerArrow = view.findViewById(R.id.ivMatchWinnerArrow);
        // Everything starts hidden. updateOdds later makes visible only the sections whose bets
        // appear in the JSON.
        hideAllCategories();
    }

    /**
     * Hides three groups in turn: section headers, arrow icons and section containers. Each view
     * is null-checked, so an id missing from this layout is ignored. The containers for the team
     * score and first/second half exact goals sections are not in the container array, because
     * they have no field. Their starting visibility therefore comes from the layout.
     */
    private void hideAllCategories() {
        // Hide all headers and containers initially
        int[] headerIds = {
                R.id.headerMatchWinner,
                R.id.headerDoubleChance,
                R.id.headerFirstHalf,
                R.id.headerSecondHalfWinner,
                R.id.headerDrawNoBet,
                R.id.headerGoalsOverUnder,
                R.id.headerGoalsOverUnderFirstHalf,
                R.id.headerBTTS,
                R.id.headerCorrectScore,
                R.id.headerDoubleChanceFirstHalf,
                R.id.headerDoubleChanceSecondHalf,
                R.id.headerGoalsOverUnderSecondHalf,
                R.id.headerBothTeamsScoreFirstHalf,
                R.id.headerBothTeamsScoreSecondHalf,
                R.id.headerResultsBothTeamsScore,
                R.id.headerResultTotalGoals,
                R.id.headerExactGoalsNumber,
                R.id.headerHomeTeamExactGoals,
                R.id.headerAwayTeamExactGoals,
                R.id.headerTeamToScoreFirst,
                R.id.headerTeamScoreLast,
                R.id.headerWinToNilHome,
                R.id.headerWinToNilAway,
                R.id.headerHtFtDouble,
                R.id.headerTotalHome,
                R.id.headerTotalAway,
                R.id.headerWinBothHalves,
                R.id.headerAsianHandicap,
                R.id.headerHighestScoringHalf,
                R.id.headerOddEven,
                R.id.headerOddEvenFirstHalf
        };
        // Also lists arrows for the home/away team score and first/second half exact goals
        // sections, which have no entry in the header list above.
        int[] arrowIds = {
                R.id.ivMatchWinnerArrow,
                R.id.ivDoubleChanceArrow,
                R.id.ivFirstHalfArrow,
                R.id.ivSecondHalfWinnerArrow,
                R.id.ivDrawNoBetArrow,
                R.id.ivGoalsOverUnderArrow,
                R.id.ivGoalsOverUnderFirstHalfArrow,
                R.id.ivBTTSArrow,
                R.id.ivCorrectScoreArrow,
                R.id.ivDoubleChanceFirstHalfArrow,
                R.id.ivDoubleChanceSecondHalfArrow,
                R.id.ivGoalsOverUnderSecondHalfArrow,
                R.id.ivBothTeamsScoreFirstHalfArrow,
                R.id.ivBothTeamsScoreSecondHalfArrow,
                R.id.ivResultsBothTeamsScoreArrow,
                R.id.ivResultTotalGoalsArrow,
                R.id.ivExactGoalsNumberArrow,
                R.id.ivHomeTeamExactGoalsArrow,
                R.id.ivAwayTeamExactGoalsArrow,
                R.id.ivTeamToScoreFirstArrow,
                R.id.ivTeamScoreLastArrow,
                R.id.ivWinToNilHomeArrow,
                R.id.ivWinToNilAwayArrow,
                R.id.ivHtFtDoubleArrow,
                R.id.ivTotalHomeArrow,
                R.id.ivTotalAwayArrow,
                R.id.ivWinBothHalvesArrow,
                R.id.ivAsianHandicapArrow,
                R.id.ivHighestScoringHalfArrow,
                R.id.ivOddEvenArrow,
                R.id.ivOddEvenFirstHalfArrow,
                R.id.ivAwayTeamScoreArrow,
                R.id.ivHomeTeamScoreArrow,
                R.id.ivFirstHalfExactGoalsArrow,
                R.id.ivSecondHalfExactGoalsArrow
        };
        // findViewById returns null for an id that is not in this layout. The check lets hiding
        // continue past it.
        for (int id : headerIds) {
            View header = view.findViewById(id);
            if (header != null) header.setVisibility(View.GONE);
        }

        // Hidden arrows come back only through showCategory, which also resets their rotation.
        for (int id : arrowIds) {
            ImageView arrow = view.findViewById(id);
            if (arrow != null) arrow.setVisibility(View.GONE);
        }

        // Built from the fields at call time, so it reflects whatever initializeViews has assigned
        // by then.
        LinearLayout[] containers = {
                matchWinnerContainer,
                doubleChanceContainer,
                goalsOverUnderContainer,
                bttsContainer,
                firstHalfContainer,
                drawNoBetContainer,
                correctScoreContainer,
                goalsOverUnderFirstHalfContainer,
                secondHalfWinnerContainer,
                asianHandicapContainer,
                highestScoringHalfContainer,
                resultTotalGoalsContainer,
                oddEvenContainer,
                oddEvenFirstHalfContainer,
                resultsBothTeamsScoreContainer,
                teamToScoreFirstContainer,
                doubleChanceFirstHalfContainer,
                doubleChanceSecondHalfContainer,
                bothTeamsScoreFirstHalfContainer,
                bothTeamsScoreSecondHalfContainer,
                goalsOverUnderSecondHalfContainer,
                totalHomeContainer,
                totalAwayContainer,
                winBothHalvesContainer,
                exactGoalsNumberContainer,
                homeTeamExactGoalsContainer,
                awayTeamExactGoalsContainer,
                teamScoreLastContainer,
                winToNilHomeContainer,
                winToNilAwayContainer,
                htFtDoubleContainer
        };

        // Null entries are fields whose id was not found in the layout.
        for (LinearLayout container : containers) {
            if (container != null) container.setVisibility(View.GONE);
        }
    }

    /**
     * Reveals one section's header, body and arrow together. Rotation 0 is the expanded pose used
     * by setupCategoryToggle, so a section shown here starts expanded even if it was collapsed
     * earlier. Each part is optional, and a missing header or arrow does not stop the others from
     * showing.
     */
    private void showCategory(int headerId, View container, int arrowId) {
        View header = view.findViewById(headerId);
        ImageView arrow = view.findViewById(arrowId);

        if (header != null) header.setVisibility(View.VISIBLE);
        if (container != null) container.setVisibility(View.VISIBLE);
        if (arrow != null) {
            arrow.setVisibility(View.VISIBLE);
            // Set without animation. A collapse animation still running on this arrow could still
            // change its angle afterwards.
            arrow.setRotation(0);
        }
    }

    /**
     * Collapse/expand toggle. The listener is attached only when header, arrow and container all
     * exist; otherwise the header does not respond to taps. The container reference is captured
     * when this method is called, so a field that is null at that moment leaves the header without
     * a toggle even if the field is assigned later.
     */
    private void setupCategoryToggle(int headerId, View container, int arrowId) {
        View header = view.findViewById(headerId);
        ImageView arrow = view.findViewById(arrowId);
        if (header != null && arrow != null && container != null) {
            header.setOnClickListener(v -> {
                // The current visibility decides the direction on each tap. VISIBLE becomes GONE
                // and the arrow turns to -90 degrees; anything else, INVISIBLE included, becomes
                // VISIBLE and the arrow returns to 0. Example: the first tap on an open section
                // hides it and rotates the arrow, and a second tap reopens it.
                boolean isVisible = container.getVisibility() == View.VISIBLE;
                container.setVisibility(isVisible ? View.GONE : View.VISIBLE);
                // 200 ms rotation. Rapid taps start a new animation from the arrow's current
                // angle.
                arrow.animate()
                        .rotation(isVisible ? -90 : 0)
                        .setDuration(200)
                        .start();
            });
        }
    }

    /**
     * Shows a market's title TextView. For the seven markets in the switch, it also reopens the
     * whole section through showCategory. If the TextView id is not found, nothing happens at all,
     * including the showCategory call. Other markets rely on their populate method to show the
     * container and its direct parent.
     */
    private void showTextView(int textViewId) {
        TextView textView = view.findViewById(textViewId);
        if (textView != null) {
            switch (textViewId) {
                case R.id.tvMatchWinner:
                    showCategory(R.id.headerMatchWinner, matchWinnerContainer, R.id.ivMatchWinnerArrow);
                    break;
                case R.id.tvDoubleChance:
                    showCategory(R.id.headerDoubleChance, doubleChanceContainer, R.id.ivDoubleChanceArrow);
                    break;
                case R.id.tvGoalsOverUnder:
                    showCategory(R.id.headerGoalsOverUnder, goalsOverUnderContainer, R.id.ivGoalsOverUnderArrow);
                    break;
                case R.id.tvBTTS:
                    showCategory(R.id.headerBTTS, bttsContainer, R.id.ivBTTSArrow);
                    break;
                case R.id.tvFirstHalf:
                    showCategory(R.id.headerFirstHalf, firstHalfContainer, R.id.ivFirstHalfArrow);
                    break;
                case R.id.tvDrawNoBet:
                    showCategory(R.id.headerDrawNoBet, drawNoBetContainer, R.id.ivDrawNoBetArrow);
                    break;
                case R.id.tvCorrectScore:
                    showCategory(R.id.headerCorrectScore, correctScoreContainer, R.id.ivCorrectScoreArrow);
                    break;
            }
            // The title is made visible after its section. Only hideAllTextViews hides it again.
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Wires the collapse toggle for each listed market once per view creation. A header not listed
     * here gets no click listener from this class. Must run after initializeViews, because the
     * container fields are read at call time.
     */
    private void setupCategoryToggles() {
        setupCategoryToggle(R.id.headerMatchWinner, matchWinnerContainer, R.id.ivMatchWinnerArrow);
        setupCategoryToggle(R.id.headerDoubleChance, doubleChanceContainer, R.id.ivDoubleChanceArrow);
        setupCategoryToggle(R.id.headerFirstHalf, firstHalfContainer, R.id.ivFirstHalfArrow);
        setupCategoryToggle(R.id.headerSecondHalfWinner, secondHalfWinnerContainer, R.id.ivSecondHalfWinnerArrow);
        setupCategoryToggle(R.id.headerDrawNoBet, drawNoBetContainer, R.id.ivDrawNoBetArrow);
        setupCategoryToggle(R.id.headerGoalsOverUnder, goalsOverUnderContainer, R.id.ivGoalsOverUnderArrow);
        setupCategoryToggle(R.id.headerGoalsOverUnderFirstHalf, goalsOverUnderFirstHalfContainer, R.id.ivGoalsOverUnderFirstHalfArrow);
        setupCategoryToggle(R.id.headerBTTS, bttsContainer, R.id.ivBTTSArrow);
        setupCategoryToggle(R.id.headerCorrectScore, correctScoreContainer, R.id.ivCorrectScoreArrow);
        setupCategoryToggle(R.id.headerDoubleChanceFirstHalf, doubleChanceFirstHalfContainer, R.id.ivDoubleChanceFirstHalfArrow);
        setupCategoryToggle(R.id.headerDoubleChanceSecondHalf, doubleChanceSecondHalfContainer, R.id.ivDoubleChanceSecondHalfArrow);
        setupCategoryToggle(R.id.headerGoalsOverUnderSecondHalf, goalsOverUnderSecondHalfContainer, R.id.ivGoalsOverUnderSecondHalfArrow);
        setupCategoryToggle(R.id.headerBothTeamsScoreFirstHalf, bothTeamsScoreFirstHalfContainer, R.id.ivBothTeamsScoreFirstHalfArrow);
        setupCategoryToggle(R.id.headerBothTeamsScoreSecondHalf, bothTeamsScoreSecondHalfContainer, R.id.ivBothTeamsScoreSecondHalfArrow);
        setupCategoryToggle(R.id.headerResultsBothTeamsScore, resultsBothTeamsScoreContainer, R.id.ivResultsBothTeamsScoreArrow);
        setupCategoryToggle(R.id.headerResultTotalGoals, resultTotalGoalsContainer, R.id.ivResultTotalGoalsArrow);
        setupCategoryToggle(R.id.headerExactGoalsNumber, exactGoalsNumberContainer, R.id.ivExactGoalsNumberArrow);
        setupCategoryToggle(R.id.headerHomeTeamExactGoals, homeTeamExactGoalsContainer, R.id.ivHomeTeamExactGoalsArrow);
        setupCategoryToggle(R.id.headerAwayTeamExactGoals, awayTeamExactGoalsContainer, R.id.ivAwayTeamExactGoalsArrow);
        setupCategoryToggle(R.id.headerTeamToScoreFirst, teamToScoreFirstContainer, R.id.ivTeamToScoreFirstArrow);
        setupCategoryToggle(R.id.headerTeamScoreLast, teamScoreLastContainer, R.id.ivTeamScoreLastArrow);
        setupCategoryToggle(R.id.headerWinToNilHome, winToNilHomeContainer, R.id.ivWinToNilHomeArrow);
        setupCategoryToggle(R.id.headerWinToNilAway, winToNilAwayContainer, R.id.ivWinToNilAwayArrow);
        setupCategoryToggle(R.id.headerHtFtDouble, htFtDoubleContainer, R.id.ivHtFtDoubleArrow);
        setupCategoryToggle(R.id.headerTotalHome, totalHomeContainer, R.id.ivTotalHomeArrow);
        setupCategoryToggle(R.id.headerTotalAway, totalAwayContainer, R.id.ivTotalAwayArrow);
        setupCategoryToggle(R.id.headerWinBothHalves, winBothHalvesContainer, R.id.ivWinBothHalvesArrow);

    }

    /**
     * Turns the stored string back into a JSONObject and hands it to updateOdds. A parse error is
     * caught and printed, and all sections stay hidden.
     */
    private void loadData() {
        try {
            Bundle args = getArguments();
            String oddsDataStr = args.getString(ARG_ODDS_DATA);

            // "" comes from newInstance when no odds object was supplied.
            if (oddsDataStr != null && !oddsDataStr.isEmpty()) {
                JSONObject oddsData = new JSONObject(oddsDataStr);
                updateOdds(oddsData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects an object with a "bets" array. Each bet is an object with an "id" and a "values"
     * array, and each value is an object with "value" and "odd". A missing "bets" key throws
     * before any row is built. The whole loop shares one try, so an exception while handling one
     * bet, including one thrown inside a populate method, ends the loop. Later bets are not shown,
     * and earlier ones stay on screen.
     */
    private void updateOdds(JSONObject odds) {
        try {
            // Hide all TextViews initially
            hideAllTextViews();

            // getJSONArray throws JSONException for a missing key or a non-array value, which
            // lands in the catch below.
            JSONArray bets = odds.getJSONArray("bets");

            for (int i = 0; i < bets.length(); i++) {
                JSONObject bet = bets.getJSONObject(i);
                // Ids are compared as strings, for example "1" for match winner.
                String betId = bet.getString("id");
                JSONArray values = bet.getJSONArray("values");

                // An empty array skips the bet, so neither its title nor its section is shown. A
                // missing "values" key throws in the line above instead, ending the loop through
                // the outer catch.
                if (values == null || values.length() == 0) continue;

                // Maps bet ids to markets. Each case shows the title first and then fills the
                // section. betId is passed on because addOddToContainer changes layout and
                // placement for ids "1", "12", "5", "8" and "10". An id with no case is ignored.
                switch (betId) {
                    case "1":
                        showTextView(R.id.tvMatchWinner);
                        populateMatchWinner(values, betId);
                        break;
                    // Double chance rows get short labels in addOddToContainer, and that changes
                    // what a selection sends to the activity.
                    case "12":
                        showTextView(R.id.tvDoubleChance);
                        populateDoubleChance(values, betId);
                        break;
                    // Over/under rows are filtered, sorted and split into over and under columns;
                    // see populateGoalsOverUnder and addOddToContainer.
                    case "5":
                        showTextView(R.id.tvGoalsOverUnder);
                        populateGoalsOverUnder(values, betId);
                        break;
                    case "8":
                        showTextView(R.id.tvBTTS);
                        populateBTTS(values, betId);
                        break;
                    case "13":
                        showTextView(R.id.tvFirstHalf);
                        populateFirstHalf(values, betId);
                        break;
                    case "2":
                        showTextView(R.id.tvDrawNoBet);
                        populateDrawNoBet(values, betId);
                        break;
                    // Correct score rows are capped and go into a grid; see populateCorrectScore.
                    case "10":
                        showTextView(R.id.tvCorrectScore);
                        populateCorrectScore(values, betId);
                        break;
                    case "6":
                        showTextView(R.id.tvGoalsOverUnderFirstHalf);
                        populateGoalsOverUnderFirstHalf(values, betId);
                        break;
                    case "3":
                        showTextView(R.id.tvSecondHalfWinner);
                        populateSecondHalfWinner(values, betId);
                        break;
                    // Asian handicap lines are shown as they come, quarter lines included, because
                    // no filter is applied for this id.
                    case "4":
                        showTextView(R.id.tvAsianHandicap);
                        populateAsianHandicap(values, betId);
                        break;
                    case "11":
                        showTextView(R.id.tvHighestScoringHalf);
                        populateHighestScoringHalf(values, betId);
                        break;
                    case "25":
                        showTextView(R.id.tvResultTotalGoals);
                        populateResultTotalGoals(values, betId);
                        break;
                    case "21":
                        showTextView(R.id.tvOddEven);
                        populateOddEven(values, betId);
                        break;
                    case "22":
                        showTextView(R.id.tvOddEvenFirstHalf);
                        populateOddEvenFirstHalf(values, betId);
                        break;
                    case "24":
                        showTextView(R.id.tvResultsBothTeamsScore);
                        populateResultsBothTeamsScore(values, betId);
                        break;
                    case "14":
                        showTextView(R.id.tvTeamToScoreFirst);
                        populateTeamToScoreFirst(values, betId);
                        break;
                    case "15":
                        showTextView(R.id.tvTeamScoreLast);
                        populateTeamScoreLast(values, betId);
                        break;
                    case "19":
                        showTextView(R.id.tvDoubleChanceFirstHalf);
                        populateDoubleChanceFirstHalf(values, betId);
                        break;
                    case "20":
                        showTextView(R.id.tvDoubleChanceSecondHalf);
                        populateDoubleChanceSecondHalf(values, betId);
                        break;
                    case "34":
                        showTextView(R.id.tvBothTeamsScoreFirstHalf);
                        populateBothTeamsScoreFirstHalf(values, betId);
                        break;
                    case "35":
                        showTextView(R.id.tvBothTeamsScoreSecondHalf);
                        populateBothTeamsScoreSecondHalf(values, betId);
                        break;
                    case "26":
                        showTextView(R.id.tvGoalsOverUnderSecondHalf);
                        populateGoalsOverUnderSecondHalf(values, betId);
                        break;
                    case "38":
                        showTextView(R.id.tvExactGoalsNumber);
                        populateExactGoalsNumber(values, betId);
                        break;
                    case "40":
                        showTextView(R.id.tvHomeTeamExactGoals);
                        populateHomeTeamExactGoals(values, betId);
                        break;
                    case "41":
                        showTextView(R.id.tvAwayTeamExactGoals);
                        populateAwayTeamExactGoals(values, betId);
                        break;
                    // This and the next three cases use containers found by id on each call, not
                    // fields.
                    case "42":
                        showTextView(R.id.tvSecondHalfExactGoals);
                        populateSecondHalfExactGoals(values, betId);
                        break;
                    case "43":
                        showTextView(R.id.tvHomeTeamScore);
                        populateHomeTeamScore(values, betId);
                        break;
                    case "44":
                        showTextView(R.id.tvAwayTeamScore);
                        populateAwayTeamScore(values, betId);
                        break;
                    case "46":
                        showTextView(R.id.tvFirstHalfExactGoals);
                        populateFirstHalfExactGoals(values, betId);
                        break;
                    case "29":
                        showTextView(R.id.tvWinToNilHome);
                        populateWinToNilHome(values, betId);
                        break;
                    case "30":
                        showTextView(R.id.tvWinToNilAway);
                        populateWinToNilAway(values, betId);
                        break;
                    case "7":
                        showTextView(R.id.tvHtFtDouble);
                        populateHtFtDouble(values, betId);
                        break;
                    case "16":
                        showTextView(R.id.tvTotalHome);
                        populateTotalHome(values, betId);
                        break;
                    case "17":
                        showTextView(R.id.tvTotalAway);
                        populateTotalAway(values, betId);
                        break;
                    case "32":
                        showTextView(R.id.tvWinBothHalves);
                        populateWinBothHalves(values, betId);
                        break;

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Hides only the title TextViews; containers and headers are left as they are. Ids missing
     * from the layout are skipped.
     */
    private void hideAllTextViews() {
        // Sadece TextView'leri gizle, container ve header'ları değil
        int[] textViewIds = {
                R.id.tvMatchWinner,
                R.id.tvDoubleChance,
                R.id.tvGoalsOverUnder,
                R.id.tvBTTS,
                R.id.tvFirstHalf,
                R.id.tvDrawNoBet,
                R.id.tvCorrectScore,
                R.id.tvGoalsOverUnderFirstHalf,
                R.id.tvSecondHalfWinner,
                R.id.tvAsianHandicap,
                R.id.tvHighestScoringHalf,
                R.id.tvResultTotalGoals,
                R.id.tvOddEven,
                R.id.tvOddEvenFirstHalf,
                R.id.tvResultsBothTeamsScore,
                R.id.tvTeamToScoreFirst,
                R.id.tvTeamScoreLast,
                R.id.tvDoubleChanceFirstHalf,
                R.id.tvDoubleChanceSecondHalf,
                R.id.tvBothTeamsScoreFirstHalf,
                R.id.tvBothTeamsScoreSecondHalf,
                R.id.tvGoalsOverUnderSecondHalf,
                R.id.tvExactGoalsNumber,
                R.id.tvHomeTeamExactGoals,
                R.id.tvAwayTeamExactGoals,
                R.id.tvSecondHalfExactGoals,
                R.id.tvFirstHalfExactGoals,
                R.id.tvHomeTeamScore,
                R.id.tvAwayTeamScore,
                R.id.tvWinToNilHome,
                R.id.tvWinToNilAway,
                R.id.tvHtFtDouble,
                R.id.tvTotalHome,
                R.id.tvTotalAway,
                R.id.tvWinBothHalves
        };



        // Runs before each payload is processed, so titles from a previous payload do not stay
        // visible.
        for (int id : textViewIds) {
            TextView tv = view.findViewById(id);
            if (tv != null) tv.setVisibility(View.GONE);
        }
    }


    /**
     * Appends one row per entry in JSON order without clearing the container first. A second bet
     * with id "1" in the same payload therefore adds a second set of rows. Label and value are
     * both the entry's "value" string. "Match Winner" becomes the row's bet type, both in its tag
     * and in the selection sent to the activity.
     */
    private void populateMatchWinner(JSONArray values, String betId) {
        if (values == null || values.length() == 0) {
            matchWinnerContainer.setVisibility(View.GONE);
            return;
        }

        matchWinnerContainer.setVisibility(View.VISIBLE);
        try {
            // A JSONException on any entry ends this loop. Rows already added stay, and updateOdds
            // continues with the next bet.
            for (int i = 0; i < values.length(); i++) {
                JSONObject odd = values.getJSONObject(i);
                addOddToContainer(matchWinnerContainer,
                        odd.getString("value"),
                        odd.getString("value"),
                        odd.getDouble("odd"),
                        betId,
                        "Match Winner");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern as match winner, with no clearing first. addOddToContainer shortens the labels
     * and gives each row equal width. The bet type "Double Chance" must match the stored selection
     * for highlighting to find the row.
     */
    private void populateDoubleChance(JSONArray values, String betId) {
        if (values == null || values.length() == 0) {
            doubleChanceContainer.setVisibility(View.GONE);
            return;
        }

        doubleChanceContainer.setVisibility(View.VISIBLE);
        try {
            for (int i = 0; i < values.length(); i++) {
                JSONObject odd = values.getJSONObject(i);
                addOddToContainer(doubleChanceContainer,
                        odd.getString("value"),
                        odd.getString("value"),
                        odd.getDouble("odd"),
                        betId,
                        "Double Chance");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Works in three steps: drop quarter lines, sort ascending by line, then add.
     * addOddToContainer moves each row into the over or under column, so both columns end up in
     * ascending order. The container is not cleared, and rows actually land in its sub-layouts.
     */
    private void populateGoalsOverUnder(JSONArray values, String betId) {
        if (values == null || values.length() == 0) {
            goalsOverUnderContainer.setVisibility(View.GONE);
            return;
        }

        goalsOverUnderContainer.setVisibility(View.VISIBLE);
        try {
            // Filter out .75 and .25 values and convert to list
            List<JSONObject> filteredValues = new ArrayList<>();
            for (int i = 0; i < values.length(); i++) {
                JSONObject odd = values.getJSONObject(i);
                // The filter tests the text of the parsed number, not the raw value. "Over 2.5"
                // gives 2.5 and "2.5", which is kept. "Under 2.25" gives "2.25", which is dropped.
                // "Over 3" gives "3.0", which is kept.
                String value = String.valueOf(extractNumber(odd.getString("value")));
                if (!value.endsWith(".75") && !value.endsWith(".25")) {
                    filteredValues.add(odd);
                }
            }

            // Sort by numeric value
            Collections.sort(filteredValues, (a, b) -> {
                try {
                    double aVal = extractNumber(a.getString("value"));
                    double bVal = extractNumber(b.getString("value"));
                    return Double.compare(aVal, bVal);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return 0;
                }
            });

            // Add sorted values to container
            for (JSONObject odd : filteredValues) {
                addOddToContainer(goalsOverUnderContainer,
                        odd.getString("value"),
                        odd.getString("value"),
                        odd.getDouble("odd"),
                        betId,
                        "Goals Over/Under");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Strips every character other than digits and '.', then parses what is left. "Over 1.5"
     * becomes "1.5", which parses to 1.5. Text with no digits, or with several dots such as
     * "1.5.2", fails to parse and yields 0, so such entries sort first. A minus sign is stripped
     * as well, so "-1.5" reads as 1.5.
     */
    private double extractNumber(String str) {
        try {
            // Extract numeric part from string (handles "Over 1.5" format)
            String numStr = str.replaceAll("[^0-9.]", "");
            return Double.parseDouble(numStr);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Clears the container first, so a repeated bet id "8" replaces the rows instead of appending
     * to them. addOddToContainer gives the rows equal width.
     */
    private void populateBTTS(JSONArray values, String betId) {
        bttsContainer.removeAllViews();

        if (values == null || values.length() == 0) {
            bttsContainer.setVisibility(View.GONE);
            return;
        }

        bttsContainer.setVisibility(View.VISIBLE);
        try {
            for (int i = 0; i < values.length(); i++) {
                JSONObject odd = values.getJSONObject(i);
                addOddToContainer(bttsContainer,
                        odd.getString("value"),
                        odd.getString("value"),
                        odd.getDouble("odd"),
                        betId,
                        "Both Teams To Score");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the container first. Unlike match winner, it also sets the visibility of the
     * container's direct parent, so everything else in that parent is hidden or shown along with
     * it.
     */
    private void populateFirstHalf(JSONArray values, String betId) {
        firstHalfContainer.removeAllViews();
        if (values == null || values.length() == 0) {
            // Container'ı gizle
            firstHalfContainer.setVisibility(View.GONE);
            ((View) firstHalfContainer.getParent()).setVisibility(View.GONE);
            return;
        }

        firstHalfContainer.setVisibility(View.VISIBLE);
        ((View) firstHalfContainer.getParent()).setVisibility(View.VISIBLE); // Header'ı göster

        try {
            for (int i = 0; i < values.length(); i++) {
                JSONObject odd = values.getJSONObject(i);
                addOddToContainer(firstHalfContainer,
                        odd.getString("value"),
                        odd.getString("value"),
                        odd.getDouble("odd"),
                        betId,
                        "First Half Winner");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Does not clear before appending, but does toggle the direct parent. The bet type "Home/Away
     * (Draw No Bet)" is matched exactly against the stored selection when highlighting.
     */
    private void populateDrawNoBet(JSONArray values, String betId) {
        if (values == null || values.length() == 0) {
            // Container'ı gizle
            drawNoBetContainer.setVisibility(View.GONE);
            ((View) drawNoBetContainer.getParent()).setVisibility(View.GONE);
            return;
        }

        // Container'ı göster
        drawNoBetContainer.setVisibility(View.VISIBLE);
        ((View) drawNoBetContainer.getParent()).setVisibility(View.VISIBLE); // Header'ı göster

        try {
            for (int i = 0; i < values.length(); i++) {
                JSONObject odd = values.getJSONObject(i);
                addOddToContainer(drawNoBetContainer,
                        odd.getString("value"),
                        odd.getString("value"),
                        odd.getDouble("odd"),
                        betId,
                        "Home/Away (Draw No Bet)");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the first 30 entries are shown, in JSON order. For betId "10", addOddToContainer places
     * each row in the GridLayout inside this container rather than in the container itself, which
     * is why highlightSelectedOdd also scans that grid.
     */
    private void populateCorrectScore(JSONArray values, String betId) {
        if (values == null || values.length() == 0) {
            // Container'ı gizle
            correctScoreContainer.setVisibility(View.GONE);
            ((View) correctScoreContainer.getParent()).setVisibility(View.GONE);
            return;
        }

        // Container'ı göster
        correctScoreContainer.setVisibility(View.VISIBLE);
        ((View) correctScoreContainer.getParent()).setVisibility(View.VISIBLE); // Header'ı göster

        try {
            // Example: 45 entries give 30 rows; 12 entries give 12 rows.
            int limit = Math.min(values.length(), 30);
            for (int i = 0; i < limit; i++) {
                JSONObject odd = values.getJSONObject(i);
                addOddToContainer(correctScoreContainer,
                        odd.getString("value"),
                        odd.getString("value"),
                        odd.getDouble("odd"),
                        betId,
                        "Exact Score (Correct Score)");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Unlike full-time over/under, these rows are not filtered, sorted or split into columns,
     * because betId "6" has no special case in addOddToContainer. They appear in JSON order.
     */
    private void populateGoalsOverUnderFirstHalf(JSONArray values, String betId) {
        if (values == null || values.length() == 0) {
            // Container'ı gizle
            goalsOverUnderFirstHalfContainer.setVisibility(View.GONE);
            ((View) goalsOverUnderFirstHalfContainer.getParent()).setVisibility(View.GONE);
            return;
        }

        // Container'ı göster
        goalsOverUnderFirstHalfContainer.setVisibility(View.VISIBLE);
        ((View) goalsOverUnderFirstHalfContainer.getParent()).setVisibility(View.VISIBLE); // Header'ı göster

        try {
            for (int i = 0; i < values.length(); i++) {
                JSONObject odd = values.getJSONObject(i);
                addOddToContainer(goalsOverUnderFirstHalfContainer,
                        odd.getString("value"),
                        odd.getString("value"),
                        odd.getDouble("odd"),
                        betId,
                        "Goals Over/Under First Half");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends without clearing and toggles the direct parent. The bet type is "Second Half
     * Winner".
     */
    private void populateSecondHalfWinner(JSONArray values, String betId) {
        if (values == null || values.length() == 0) {
            // Container'ı gizle
            secondHalfWinnerContainer.setVisibility(View.GONE);
            ((View) secondHalfWinnerContainer.getParent()).setVisibility(View.GONE);
            return;
        }

        // Container'ı göster
        secondHalfWinnerContainer.setVisibility(View.VISIBLE);
        ((View) secondHalfWinnerContainer.getParent()).setVisibility(View.VISIBLE); // Header'ı göster

        try {
            for (int i = 0; i < values.length(); i++) {
                JSONObject odd = values.getJSONObject(i);
                addOddToContainer(secondHalfWinnerContainer,
                        odd.getString("value"),
                        odd.getString("value"),
                        odd.getDouble("odd"),
                        betId,
                        "Second Half Winner");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Every handicap line is kept in JSON order, quarter lines included. The bet type is "Asian
     * Handicap".
     */
    private void populateAsianHandicap(JSONArray values, String betId) {
        if (values == null || values.length() == 0) {
            // Container'ı gizle
            asianHandicapContainer.setVisibility(View.GONE);
            ((View) asianHandicapContainer.getParent()).setVisibility(View.GONE);
            return;
        }

        // Container'ı göster
        asianHandicapContainer.setVisibility(View.VISIBLE);
        ((View) asianHandicapContainer.getParent()).setVisibility(View.VISIBLE); // Header'ı göster


        try {
            for (int i = 0; i < values.length(); i++) {
                JSONObject odd = values.getJSONObject(i);
                addOddToContainer(asianHandicapContainer,
                        odd.getString("value"),
                        odd.getString("value"),
                        odd.getDouble("odd"), // odd
                        betId,
                        "Asian Handicap");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends without clearing. The bet type is "Highest Scoring Half".
     */
    private void populateHighestScoringHalf(JSONArray values, String betId) {
        if (values == null || values.length() == 0) {
            // Container'ı gizle
            highestScoringHalfContainer.setVisibility(View.GONE);
            ((View) highestScoringHalfContainer.getParent()).setVisibility(View.GONE);
            return;
        }

        // Container'ı göster
        highestScoringHalfContainer.setVisibility(View.VISIBLE);
        ((View) highestScoringHalfContainer.getParent()).setVisibility(View.VISIBLE); // Header'ı göster

        try {
            for (int i = 0; i < values.length(); i++) {
                JSONObject odd = values.getJSONObject(i);
                addOddToContainer(highestScoringHalfContainer,
                        odd.getString("value"),
                        odd.getString("value"),
                        odd.getDouble("odd"),
                        betId,
                        "Highest Scoring Half");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends without clearing. The bet type "Result/Total Goals" contains a slash, not a pipe, so
     * splitting the tag is unaffected.
     */
    private void populateResultTotalGoals(JSONArray values, String betId) {
        if (values == null || values.length() == 0) {
            // Container'ı gizle
            resultTotalGoalsContainer.setVisibility(View.GONE);
            ((View) resultTotalGoalsContainer.getParent()).setVisibility(View.GONE);
            return;
        }

        // Container'ı göster
        resultTotalGoalsContainer.setVisibility(View.VISIBLE);
        ((View) resultTotalGoalsContainer.getParent()).setVisibility(View.VISIBLE); // Header'ı göster

        try {
            for (int i = 0; i < values.length(); i++) {
                JSONObject odd = values.getJSONObject(i);
                addOddToContainer(resultTotalGoalsContainer,
                        odd.getString("value"),
                        odd.getString("value"),
                        odd.getDouble("odd"),
                        betId,
                        "Result/Total Goals");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends without clearing. The bet type "Odd/Even" is part of each row's tag.
     */
    private void populateOddEven(JSONArray values, String betId) {
        if (values == null || values.length() == 0) {
            // Container'ı gizle
            oddEvenContainer.setVisibility(View.GONE);
            ((View) oddEvenContainer.getParent()).setVisibility(View.GONE);
            return;
        }

        // Container'ı göster
        oddEvenContainer.setVisibility(View.VISIBLE);
        ((View) oddEvenContainer.getParent()).setVisibility(View.VISIBLE); // Header'ı göster

        try {
            for (int i = 0; i < values.length(); i++) {
                JSONObject odd = values.getJSONObject(i);
                addOddToContainer(oddEvenContainer,
                        odd.getString("value"),
                        odd.getString("value"),
                        odd.getDouble("odd"),
                        betId,
                        "Odd/Even");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Same as populateOddEven, with the bet type "Odd/Even First Half".
     */
    private void populateOddEvenFirstHalf(JSONArray values, String betId) {
        if (values == null || values.length() == 0) {
            // Container'ı gizle
            oddEvenFirstHalfContainer.setVisibility(View.GONE);
            ((View) oddEvenFirstHalfContainer.getParent()).setVisibility(View.GONE);
            return;
        }

        // Container'ı göster
        oddEvenFirstHalfContainer.setVisibility(View.VISIBLE);
        ((View) oddEvenFirstHalfContainer.getParent()).setVisibility(View.VISIBLE); // Header'ı göster

        try {
            for (int i = 0; i < values.length(); i++) {
                JSONObject odd = values.getJSONObject(i);
                addOddToContainer(oddEvenFirstHalfContainer,
                        odd.getString("value"),
                        odd.getString("value"),
                        odd.getDouble("odd"),
                        betId,
                        "Odd/Even First Half");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Appends without clearing. The bet type is "Results Both Teams Score".
     */
    private void populateResultsBothTeamsScore(JSONArray values, String betId) {
        if (values == null || values.length() == 0) {
            // Container'ı gizle
            resultsBothTeamsScoreContainer.setVisibility(View.GONE);
            ((View) resultsBothTeamsScoreContainer.getParent()).setVisibility(View.GONE);
            return;
        }

        // Container'ı göster
        resultsBothTeamsScoreContainer.setVisibility(View.VISIBLE);
        ((View) resultsBothTeamsScoreContainer.getParent()).setVisibility(View.VISIBLE); // Header'ı göster

        try {
            for (int i = 0; i < values.length(); i++) {
                JSONObject odd = values.getJSONObject(i);
                addOddToContainer(resultsBothTeamsScoreContainer,
                        odd.getString("value"),
                        odd.getString("value"),
                        odd.getDouble("odd"),
                        betId,
                        "Results Both Teams Score");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Appends without clearing. The bet type is "Team To Score First".
     */
    private void populateTeamToScoreFirst(JSONArray values, String betId) {
        if (values == null || values.length() == 0) {
            // Container'ı gizle
            teamToScoreFirstContainer.setVisibility(View.GONE);
            ((View) teamToScoreFirstContainer.getParent()).setVisibility(View.GONE);
            return;
        }

        // Container'ı göster
        teamToScoreFirstContainer.setVisibility(View.VISIBLE);
        ((View) teamToScoreFirstContainer.getParent()).setVisibility(View.VISIBLE); // Header'ı göster

        try {
            for (int i = 0; i < values.length(); i++) {
                JSONObject odd = values.getJSONObject(i);
                addOddToContainer(teamToScoreFirstContainer,
                        odd.getString("value"),
                        odd.getString("value"),
                        odd.getDouble("odd"),
                        betId,
                        "Team To Score First");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Appends without clearing. Unlike bet "12", these labels keep their full value because
     * addOddToContainer shortens labels only for that id.
     */
    private void populateDoubleChanceFirstHalf(JSONArray values, String betId) {
        if (values == null || values.length() == 0) {
            // Container'ı gizle
            doubleChanceFirstHalfContainer.setVisibility(View.GONE);
            ((View) doubleChanceFirstHalfContainer.getParent()).setVisibility(View.GONE);
            return;
        }

        // Container'ı göster
        doubleChanceFirstHalfContainer.setVisibility(View.VISIBLE);
        ((View) doubleChanceFirstHalfContainer.getParent()).setVisibility(View.VISIBLE); // Header'ı göster

        try {
            for (int i = 0; i < values.length(); i++) {
                JSONObject odd = values.getJSONObject(i);
                addOddToContainer(doubleChanceFirstHalfContainer,
                        odd.getString("value"),
                        odd.getString("value"),
                        odd.getDouble("odd"),
                        betId,
                        "Double Chance First Half");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as the first-half version, with the bet type "Double Chance Second Half".
     */
    private void populateDoubleChanceSecondHalf(JSONArray values, String betId) {
        if (values == null || values.length() == 0) {
            // Container'ı gizle
            doubleChanceSecondHalfContainer.setVisibility(View.GONE);
            ((View) doubleChanceSecondHalfContainer.getParent()).setVisibility(View.GONE);
            return;
        }

        // Container'ı göster
        doubleChanceSecondHalfContainer.setVisibility(View.VISIBLE);
        ((View) doubleChanceSecondHalfContainer.getParent()).setVisibility(View.VISIBLE); // Header'ı göster

        try {
            for (int i = 0; i < values.length(); i++) {
                JSONObject odd = values.getJSONObject(i);
                addOddToContainer(doubleChanceSecondHalfContainer,
                        odd.getString("value"),
                        odd.getString("value"),
                        odd.getDouble("odd"),
                        betId,
                        "Double Chance Second Half");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends without clearing. These rows get no width weighting, unlike full-time BTTS.
     */
    private void populateBothTeamsScoreFirstHalf(JSONArray values, String betId) {
        if (values == null || values.length() == 0) {
            // Container'ı gizle
            bothTeamsScoreFirstHalfContainer.setVisibility(View.GONE);
            ((View) bothTeamsScoreFirstHalfContainer.getParent()).setVisibility(View.GONE);
            return;
        }

        // Container'ı göster
        bothTeamsScoreFirstHalfContainer.setVisibility(View.VISIBLE);
        ((View) bothTeamsScoreFirstHalfContainer.getParent()).setVisibility(View.VISIBLE); // Header'ı göster

        try {
            for (int i = 0; i < values.length(); i++) {
                JSONObject odd = values.getJSONObject(i);
                addOddToContainer(bothTeamsScoreFirstHalfContainer,
                        odd.getString("value"),
                        odd.getString("value"),
                        odd.getDouble("odd"),
                        betId,
                        "Both Teams Score First Half");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as the first-half version, with the bet type "Both Teams Score Second Half".
     */
    private void populateBothTeamsScoreSecondHalf(JSONArray values, String betId) {
        if (values == null || values.length() == 0) {
            // Container'ı gizle
            bothTeamsScoreSecondHalfContainer.setVisibility(View.GONE);
            ((View) bothTeamsScoreSecondHalfContainer.getParent()).setVisibility(View.GONE);
            return;
        }

        // Container'ı göster
        bothTeamsScoreSecondHalfContainer.setVisibility(View.VISIBLE);
        ((View) bothTeamsScoreSecondHalfContainer.getParent()).setVisibility(View.VISIBLE); // Header'ı göster

        try {
            for (int i = 0; i < values.length(); i++) {
                JSONObject odd = values.getJSONObject(i);
                addOddToContainer(bothTeamsScoreSecondHalfContainer,
                        odd.getString("value"),
                        odd.getString("value"),
                        odd.getDouble("odd"),
                        betId,
                        "Both Teams Score Second Half");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rows stay in JSON order and in a single container; only full-time bet "5" is split into over
     * and under columns.
     */
    private void populateGoalsOverUnderSecondHalf(JSONArray values, String betId) {
        if (values == null || values.length() == 0) {
            // Container'ı gizle
            goalsOverUnderSecondHalfContainer.setVisibility(View.GONE);
            ((View) goalsOverUnderSecondHalfContainer.getParent()).setVisibility(View.GONE);
            return;
        }

        // Container'ı göster
        goalsOverUnderSecondHalfContainer.setVisibility(View.VISIBLE);
        ((View) goalsOverUnderSecondHalfContainer.getParent()).setVisibility(View.VISIBLE); // Header'ı göster

        try {
            for (int i = 0; i < values.length(); i++) {
                JSONObject odd = values.getJSONObject(i);
                addOddToContainer(goalsOverUnderSecondHalfContainer,
                        odd.getString("value"),
                        odd.getString("value"),
                        odd.getDouble("odd"),
                        betId,
                        "Goals Over/Under Second Half");
            }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


    /**
     * Looks the container up by id on each call instead of using the field. removeAllViews runs
     * before the empty check, so if the lookup fails, the NullPointerException reaches updateOdds
     * and stops the remaining bets.
     */
    private void populateExactGoalsNumber(JSONArray values, String betId) {
        LinearLayout container = view.findViewById(R.id.exactGoalsNumberContainer);
        container.removeAllViews(); // Clear existing views

        if (values == null || values.length() == 0) {
            container.setVisibility(View.GONE);
            ((View) container.getParent()).setVisibility(View.GONE);
            return;
        }

        container.setVisibility(View.VISIBLE);
        ((View) container.getParent()).setVisibility(View.VISIBLE);

        try {
            for (int i = 0; i < values.length(); i++) {
                JSONObject odd = values.getJSONObject(i);
                addOddToContainer(container,
                        odd.getString("value"),
                        odd.getString("value"),
                        odd.getDouble("odd"),
                        betId,
                        "Exact Goals Number");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears and refills the container found by id, then toggles its direct parent. The bet type
     * is "Home Team Exact Goals".
     */
    private void populateHomeTeamExactGoals(JSONArray values, String betId) {
        LinearLayout container = view.findViewById(R.id.homeTeamExactGoalsContainer);
        container.removeAllViews(); // Clear existing views

        if (values == null || values.length() == 0) {
            container.setVisibility(View.GONE);
            ((View) container.getParent()).setVisibility(View.GONE);
            return;
        }

        container.setVisibility(View.VISIBLE);
        ((View) container.getParent()).setVisibility(View.VISIBLE);

        try {
            for (int i = 0; i < values.length(); i++) {
                JSONObject odd = values.getJSONObject(i);
                addOddToContainer(container,
                        odd.getString("value"),
                        odd.getString("value"),
                        odd.getDouble("odd"),
                        betId,
                        "Home Team Exact Goals");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as the home version, with the bet type "Away Team Exact Goals".
     */
    private void populateAwayTeamExactGoals(JSONArray values, String betId) {
        LinearLayout container = view.findViewById(R.id.awayTeamExactGoalsContainer);
        container.removeAllViews(); // Clear existing views

        if (values == null || values.length() == 0) {
            container.setVisibility(View.GONE);
            ((View) container.getParent()).setVisibility(View.GONE);
            return;
        }

        container.setVisibility(View.VISIBLE);
        ((View) container.getParent()).setVisibility(View.VISIBLE);

        try {
            for (int i = 0; i < values.length(); i++) {
                JSONObject odd = values.getJSONObject(i);
                addOddToContainer(container,
                        odd.getString("value"),
                        odd.getString("value"),
                        odd.getDouble("odd"),
                        betId,
                        "Away Team Exact Goals");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * This container has no field, so hideAllCategories does not hide it; highlightSelectedOdd
     * finds it by id.
     */
    private void populateSecondHalfExactGoals(JSONArray values, String betId) {
        LinearLayout container = view.findViewById(R.id.secondHalfExactGoalsContainer);
        container.removeAllViews(); // Clear existing views

        if (values == null || values.length() == 0) {
            container.setVisibility(View.GONE);
            ((View) container.getParent()).setVisibility(View.GONE);
            return;
        }

        container.setVisibility(View.VISIBLE);
        ((View) container.getParent()).setVisibility(View.VISIBLE);

        try {
            for (int i = 0; i < values.length(); i++) {
                JSONObject odd = values.getJSONObject(i);
                addOddToContainer(container,
                        odd.getString("value"),
                        odd.getString("value"),
                        odd.getDouble("odd"),
                        betId,
                        "Second Half Exact Goals");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same lookup-by-id pattern as the second-half version. The bet type is "First Half Exact
     * Goals".
     */
    private void populateFirstHalfExactGoals(JSONArray values, String betId) {
        LinearLayout container = view.findViewById(R.id.firstHalfExactGoalsContainer);
        container.removeAllViews(); // Clear existing views

        if (values == null || values.length() == 0) {
            container.setVisibility(View.GONE);
            ((View) container.getParent()).setVisibility(View.GONE);
            return;
        }

        container.setVisibility(View.VISIBLE);
        ((View) container.getParent()).setVisibility(View.VISIBLE);

        try {
            for (int i = 0; i < values.length(); i++) {
                JSONObject odd = values.getJSONObject(i);
                addOddToContainer(container,
                        odd.getString("value"),
                        odd.getString("value"),
                        odd.getDouble("odd"),
                        betId,
                        "First Half Exact Goals");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Its container is found only by id, both here and in highlightSelectedOdd. The bet type is
     * "Home Team Score".
     */
    private void populateHomeTeamScore(JSONArray values, String betId) {
        LinearLayout container = view.findViewById(R.id.homeTeamScoreContainer);
        container.removeAllViews(); // Clear existing views

        if (values == null || values.length() == 0) {
            container.setVisibility(View.GONE);
            ((View) container.getParent()).setVisibility(View.GONE);
            return;
        }

        container.setVisibility(View.VISIBLE);
        ((View) container.getParent()).setVisibility(View.VISIBLE);

        try {
            for (int i = 0; i < values.length(); i++) {
                JSONObject odd = values.getJSONObject(i);
                addOddToContainer(container,
                        odd.getString("value"),
                        odd.getString("value"),
                        odd.getDouble("odd"),
                        betId,
                        "Home Team Score");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as the home version, with the bet type "Away Team Score".
     */
    private void populateAwayTeamScore(JSONArray values, String betId) {
        LinearLayout container = view.findViewById(R.id.awayTeamScoreContainer);
        container.removeAllViews(); // Clear existing views

        if (values == null || values.length() == 0) {
            container.setVisibility(View.GONE);
            ((View) container.getParent()).setVisibility(View.GONE);
            return;
        }

        container.setVisibility(View.VISIBLE);
        ((View) container.getParent()).setVisibility(View.VISIBLE);

        try {
            for (int i = 0; i < values.length(); i++) {
                JSONObject odd = values.getJSONObject(i);
                addOddToContainer(container,
                        odd.getString("value"),
                        odd.getString("value"),
                        odd.getDouble("odd"),
                        betId,
                        "Away Team Score");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the same container that the teamScoreLastContainer field already holds, then clears
     * and refills it. The bet type is "Team To Score Last".
     */
    private void populateTeamScoreLast(JSONArray values, String betId) {
        LinearLayout container = view.findViewById(R.id.teamScoreLastContainer);
        container.removeAllViews(); // Clear existing views

        if (values == null || values.length() == 0) {
            container.setVisibility(View.GONE);
            ((View) container.getParent()).setVisibility(View.GONE);
            return;
        }

        container.setVisibility(View.VISIBLE);
        ((View) container.getParent()).setVisibility(View.VISIBLE);

        try {
            for (int i = 0; i < values.length(); i++) {
                JSONObject odd = values.getJSONObject(i);
                addOddToContainer(container,
                        odd.getString("value"),
                        odd.getString("value"),
                        odd.getDouble("odd"),
                        betId,
                        "Team To Score Last");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears and refills. The bet type is "Win To Nil Home".
     */
    private void populateWinToNilHome(JSONArray values, String betId) {
        LinearLayout container = view.findViewById(R.id.winToNilHomeContainer);
        container.removeAllViews(); // Clear existing views

        if (values == null || values.length() == 0) {
            container.setVisibility(View.GONE);
            ((View) container.getParent()).setVisibility(View.GONE);
            return;
        }

        container.setVisibility(View.VISIBLE);
        ((View) container.getParent()).setVisibility(View.VISIBLE);

        try {
            for (int i = 0; i < values.length(); i++) {
                JSONObject odd = values.getJSONObject(i);
                addOddToContainer(container,
                        odd.getString("value"),
                        odd.getString("value"),
                        odd.getDouble("odd"),
                        betId,
                        "Win To Nil Home");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears and refills. The bet type is "Win To Nil Away".
     */
    private void populateWinToNilAway(JSONArray values, String betId) {
        LinearLayout container = view.findViewById(R.id.winToNilAwayContainer);
        container.removeAllViews(); // Clear existing views

        if (values == null || values.length() == 0) {
            container.setVisibility(View.GONE);
            ((View) container.getParent()).setVisibility(View.GONE);
            return;
        }

        container.setVisibility(View.VISIBLE);
        ((View) container.getParent()).setVisibility(View.VISIBLE);

        try {
            for (int i = 0; i < values.length(); i++) {
                JSONObject odd = values.getJSONObject(i);
                addOddToContainer(container,
                        odd.getString("value"),
                        odd.getString("value"),
                        odd.getDouble("odd"),
                        betId,
                        "Win To Nil Away");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears and refills. The bet type is "HT/FT Double".
     */
    private void populateHtFtDouble(JSONArray values, String betId) {
        LinearLayout container = view.findViewById(R.id.htFtDoubleContainer);
        container.removeAllViews(); // Clear existing views

        if (values == null || values.length() == 0) {
            container.setVisibility(View.GONE);
            ((View) container.getParent()).setVisibility(View.GONE);
            return;
        }

        container.setVisibility(View.VISIBLE);
        ((View) container.getParent()).setVisibility(View.VISIBLE);

        try {
            for (int i = 0; i < values.length(); i++) {
                JSONObject odd = values.getJSONObject(i);
                addOddToContainer(container,
                        odd.getString("value"),
                        odd.getString("value"),
                        odd.getDouble("odd"),
                        betId,
                        "HT/FT Double");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the field and clears it first, so a repeated bet id "16" replaces the rows instead of
     * adding more.
     */
    private void populateTotalHome(JSONArray values, String betId) {
        totalHomeContainer.removeAllViews();

        if (values == null || values.length() == 0) {
            totalHomeContainer.setVisibility(View.GONE);
            ((View) totalHomeContainer.getParent()).setVisibility(View.GONE);
            return;
        }

        totalHomeContainer.setVisibility(View.VISIBLE);
        ((View) totalHomeContainer.getParent()).setVisibility(View.VISIBLE);

        try {
            for (int i = 0; i < values.length(); i++) {
                JSONObject odd = values.getJSONObject(i);
                addOddToContainer(totalHomeContainer,
                        odd.getString("value"),
                        odd.getString("value"),
                        odd.getDouble("odd"),
                        betId,
                        "Total - Home");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as the home total, with the bet type "Total - Away".
     */
    private void populateTotalAway(JSONArray values, String betId) {
        totalAwayContainer.removeAllViews();

        if (values == null || values.length() == 0) {
            totalAwayContainer.setVisibility(View.GONE);
            ((View) totalAwayContainer.getParent()).setVisibility(View.GONE);
            return;
        }

        totalAwayContainer.setVisibility(View.VISIBLE);
        ((View) totalAwayContainer.getParent()).setVisibility(View.VISIBLE);

        try {
            for (int i = 0; i < values.length(); i++) {
                JSONObject odd = values.getJSONObject(i);
                addOddToContainer(totalAwayContainer,
                        odd.getString("value"),
                        odd.getString("value"),
                        odd.getDouble("odd"),
                        betId,
                        "Total - Away");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears and refills. The bet type is "Win Both Halves".
     */
    private void populateWinBothHalves(JSONArray values, String betId) {
        winBothHalvesContainer.removeAllViews();

        if (values == null || values.length() == 0) {
            winBothHalvesContainer.setVisibility(View.GONE);
            ((View) winBothHalvesContainer.getParent()).setVisibility(View.GONE);
            return;
        }

        winBothHalvesContainer.setVisibility(View.VISIBLE);
        ((View) winBothHalvesContainer.getParent()).setVisibility(View.VISIBLE);

        try {
            for (int i = 0; i < values.length(); i++) {
                JSONObject odd = values.getJSONObject(i);
                addOddToContainer(winBothHalvesContainer,
                        odd.getString("value"),
                        odd.getString("value"),
                        odd.getDouble("odd"),
                        betId,
                        "Win Both Halves");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Scans the direct children of each section container. It also scans the over/under
     * sub-layouts and the correct score grid, because rows for bets "5" and "10" are added there.
     * The first row whose tag matches the saved selection is selected and scrolled into view, and
     * the method then returns, so any later match is ignored.
     */
    private void highlightSelectedOdd() {
        if (currentSelection == null) return;

        // Get all containers
        ViewGroup[] containers = {
                matchWinnerContainer, doubleChanceContainer, goalsOverUnderContainer,
                bttsContainer, firstHalfContainer, drawNoBetContainer,
                correctScoreContainer, goalsOverUnderFirstHalfContainer,
                (ViewGroup) view.findViewById(R.id.goalsOverUnderContainer_over),
                (ViewGroup) view.findViewById(R.id.goalsOverUnderContainer_under),
                (ViewGroup) view.findViewById(R.id.correctScoreContainerGgrid),
                secondHalfWinnerContainer, asianHandicapContainer, highestScoringHalfContainer,
                resultTotalGoalsContainer, oddEvenContainer, oddEvenFirstHalfContainer,
                resultsBothTeamsScoreContainer, teamToScoreFirstContainer,
                doubleChanceFirstHalfContainer, doubleChanceSecondHalfContainer,
                bothTeamsScoreFirstHalfContainer, bothTeamsScoreSecondHalfContainer,
                goalsOverUnderSecondHalfContainer, totalHomeContainer, totalAwayContainer,
                winBothHalvesContainer, exactGoalsNumberContainer,
                homeTeamExactGoalsContainer, awayTeamExactGoalsContainer,
                teamScoreLastContainer, winToNilHomeContainer, winToNilAwayContainer,
                htFtDoubleContainer,
                (ViewGroup) view.findViewById(R.id.homeTeamScoreContainer),
                (ViewGroup) view.findViewById(R.id.awayTeamScoreContainer),
                (ViewGroup) view.findViewById(R.id.firstHalfExactGoalsContainer),
                (ViewGroup) view.findViewById(R.id.secondHalfExactGoalsContainer)

        };

        for (ViewGroup container : containers) {
            // Skips fields that were never bound and ids that findViewById did not find.
            if (container == null) continue;

            for (int i = 0; i < container.getChildCount(); i++) {
                View oddView = container.getChildAt(i);
                // Children without a tag are not rows built by addOddToContainer and are skipped.
                if (oddView.getTag() == null) continue;

                // The tag has the form "betType|value". The pipe is escaped because split takes a
                // regular expression. Example: "Match Winner|Home" splits into "Match Winner" and
                // "Home". A value that itself contains "|" splits into more parts, and only the
                // first two are compared.
                String[] tagParts = ((String)oddView.getTag()).split("\\|");

                // A double chance row reports its short label ("12", "1X" or "X2") when clicked,
                // but its tag holds the full value, so the label is turned back into "Home/Away",
                // "Home/Draw" or "Draw/Away" for the comparison. The saved selection keeps it.
                String value = currentSelection.getBetValue();
                if(value.equals("12")){
                    value = "Home/Away";
                }else if (value.equals("1X")){
                    value = "Home/Draw";
                } else if (value.equals("X2")){
                    value = "Draw/Away";
                }

                // Both parts must match exactly, including letter case.
                if (tagParts.length >= 2 &&
                        tagParts[0].equals(currentSelection.getBetType()) &&
                        tagParts[1].equals(value)) {

                    // Clears the old row so that the newly matched row is the one shown selected.
                    if (selectedOddView != null) {
                        selectedOddView.setSelected(false);
                    }
                    selectedOddView = oddView;
                    oddView.setSelected(true);

                    // Burada seçilen oranın ekranın ortasına scroll edilmesini sağlıyoruz
                    ScrollView scrollView = view.findViewById(R.id.genelCon);

                    // Posting puts the position calculation on the UI thread's message queue, so
                    // it runs after the current onResume work instead of during it.
                    scrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            // Öncelikle seçilen öğenin ekran üzerindeki konumunu alıyoruz (mutlak konum)
                            int[] location = new int[2];
                            // Both positions are in window coordinates. Subtracting the content's
                            // position gives the row's top within the scroll content, whatever the
                            // current scroll offset is. Example: a row at window y 1800 under
                            // content at window y 300 gives y = 1500.
                            oddView.getLocationInWindow(location);
                            int[] contentLocation = new int[2];
                            scrollView.getChildAt(0).getLocationInWindow(contentLocation);
                            int y = location[1] - contentLocation[1];

                            // ScrollView'in görünür alanının yüksekliği
                            int scrollViewHeight = scrollView.getHeight();

                            // Seçilen öğenin, ekranın ortasına gelmesi için hedef scrollY değerini hesaplıyoruz:
                            // (seçilen öğenin y konumundan ekran ortasına geçmek için scrollView yüksekliğinin yarısını çıkararak,
                            // öğenin yüksekliğinin yarısını ekleyip merkezlemeye çalışıyoruz)
                            int scrollTo = y - (scrollViewHeight / 2) + (oddView.getHeight() / 2);

                            // Çok aşağı veya yukarı kaydırılmasın, sınırları belirliyoruz
                            int maxScroll = scrollView.getChildAt(0).getHeight(); // Tam içeriğin yüksekliği
                            // Worked numbers: if the row sits at y=1500 in the content, the
                            // ScrollView is 1000 tall and the row is 100 tall, then scrollTo =
                            // 1500 - 500 + 50 = 1050. That value is then clamped between 0 and the
                            // content height. A row near the top that gives a negative result
                            // scrolls to 0.
                            scrollTo = Math.max(0, Math.min(scrollTo, maxScroll));

                            // Belirlenen scrollY değerine animasyonlu scroll yapıyoruz
                            scrollView.smoothScrollTo(0, scrollTo);
                        }
                    });
                    // Stops at the first match, so at most one scroll is scheduled per call.
                    return;
                }
            }
        }
    }

    /**
     * Builds one row, tags it, adjusts its layout for certain bet ids, wires its click, marks it
     * selected if it matches, and then adds it to the container, a sub-layout or the grid
     * depending on betId. Inflating with the container as parent but without attaching gives the
     * row LinearLayout.LayoutParams, which the casts below rely on. Any exception is printed and
     * only this row is dropped, so the caller's loop continues.
     */
    private void addOddToContainer(LinearLayout container, String label, String value, double odd, String betId, String betType) {
        try {
            View oddView = LayoutInflater.from(getContext()).inflate(R.layout.item_odd, container, false);
            TextView tvLabel = oddView.findViewById(R.id.tvLabel);
            TextView tvOdd = oddView.findViewById(R.id.tvOdd);

            // The label and the tag both start from the raw value. The tag is built from betType
            // and value, and highlightSelectedOdd compares against it.
            tvLabel.setText(label);
            // Formatted in the device's default locale with two decimals. For example, 1.5 shows
            // as "1.50", or "1,50" where a comma is the decimal separator.
            tvOdd.setText(String.format("%.2f", odd));

            // Tag'i güncelle
            oddView.setTag(betType + "|" + value);

            // Match winner rows get weight 1 and width 0, so in a horizontal LinearLayout they
            // split the width equally; three outcomes take a third each.
            if (betId.equals("1")) {
                // LinearLayout için doğru LayoutParams kullan (weight = 1)
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) oddView.getLayoutParams();
                params.weight = 1;
                params.width = 0; // weight kullanıyorsak width 0 olmalı
                oddView.setLayoutParams(params);

            }
            // Both orderings of each pair are accepted. A value matching none of them keeps its
            // full text. Only the label changes; the tag keeps the full value, which is why
            // highlightSelectedOdd maps the short form back.
            if (betId.equals("12")) {
                // Çifte şans etiketini kısa haliyle göster
                if (value.trim().equals("Home/Draw") || value.trim().equals("Draw/Home")) {
                    tvLabel.setText("1X");
                } else if (value.trim().equals("Home/Away") || value.trim().equals("Away/Home")) {
                    tvLabel.setText("12");
                } else if (value.trim().equals("Draw/Away") || value.trim().equals("Away/Draw")) {
                    tvLabel.setText("X2");
                }

                // LinearLayout için doğru LayoutParams kullan (weight = 1)
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) oddView.getLayoutParams();
                params.weight = 1;
                params.width = 0; // weight kullanıyorsak width 0 olmalı
                oddView.setLayoutParams(params);
            }
            // "under" is checked first and the test ignores case. A value containing neither word
            // stays in the container passed in. MATCH_PARENT makes each row fill its column.
            if (betId.equals("5")) {
                // Üst veya Alt olup olmadığını kontrol et ve hedef layout'u seç
                LinearLayout targetLayout = container; // Varsayılan olarak gelen container
                if (value.toLowerCase().contains("under")) {
                    targetLayout = view.findViewById(R.id.goalsOverUnderContainer_under);
                } else if (value.toLowerCase().contains("over")) {
                    targetLayout = view.findViewById(R.id.goalsOverUnderContainer_over);
                }

                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) oddView.getLayoutParams();
                params.width = LinearLayout.LayoutParams.MATCH_PARENT;
                oddView.setLayoutParams(params);
                // Seçilen layout'a ekle
                container = targetLayout;
            }if (betId.equals("8")) {
                // LinearLayout için doğru LayoutParams kullan (weight = 1)
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) oddView.getLayoutParams();
                // BTTS rows share the width equally, like match winner rows.
                params.weight = 1;
                params.width = 0; // weight kullanıyorsak width 0 olmalı
                oddView.setLayoutParams(params);
            }


            // Tıklama olayını ekle
            oddView.setOnClickListener(v -> {
                // Önceki seçimi temizle
                if (selectedOddView != null) {
                    // The previous row's highlight is cleared before the toggle is decided, so a
                    // deselect tap leaves no row highlighted.
                    selectedOddView.setSelected(false);
                }

                // Eğer aynı butona tıklanırsa seçimi kaldır (toggle)
                if (selectedOddView == oddView) {
                    // A second tap on the selected row clears the selection both locally and in
                    // OddsActivity, and the screen stays open.
                    selectedOddView = null;
                    ((OddsActivity) requireActivity()).removeSelection();
                } else {
                    // A different row becomes the selected row here.
                    oddView.setSelected(true);
                    selectedOddView = oddView;

                    // Sends the visible label, so double chance selections arrive as "1X", "12" or
                    // "X2", while other markets send their full value. finish() then closes the
                    // host activity, and this fragment closes with it.
                    String selectedValue = tvLabel.getText().toString();
                    ((OddsActivity) requireActivity()).onOddSelected(betType, selectedValue, odd,betId);
                    requireActivity().finish(); // Geri dön
                }
            });

            // Seçilen oranı vurgula
            if (currentSelection != null) {
                // Compares against the raw value and marks the row without clearing any other row.
                // It matters only when currentSelection was set by an earlier onResume before the
                // rows were rebuilt in a new view.
                if (currentSelection.getBetType().equals(betType) &&
                        currentSelection.getBetValue().equals(value)) {
                    selectedOddView = oddView;
                    oddView.setSelected(true);
                }
            }
            // Eğer betId == "5" ise, hedef layout'a ekle
            if (betId.equals("5")) {
                // container now points to the over or under sub-layout chosen above.
                container.addView(oddView);
            } else if (betId.equals("10")) { // Correct Score için özel düzenleme
                        // Skorlar container içindeki GridLayout'a eşit ağırlıklı hücreler olarak eklenir
                        GridLayout grid= (GridLayout)container.findViewById(R.id.correctScoreContainerGgrid);

                        // UNDEFINED lets GridLayout place each cell in the next free slot. Weight
                        // 1f on both specs makes cells share spare row and column space equally.
                        // New GridLayout params replace the LinearLayout ones, because GridLayout
                        // needs its own type.
                        GridLayout.Spec rowSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f);
                        GridLayout.Spec colSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f);
                        GridLayout.LayoutParams params = new GridLayout.LayoutParams(rowSpec, colSpec);
                        params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                        params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                        oddView.setLayoutParams(params);

                        // If the grid id is not found, grid is null and addView throws
                        // NullPointerException. The catch below handles it, and that row is
                        // skipped.
                        grid.addView(oddView);



            }else{
                // All other markets are appended to the given container in call order.
                container.addView(oddView);
            }

        } catch (IllegalArgumentException e) {
            // Handled the same way as any other exception: the stack trace is printed, this row is
            // not added, and the populate loop moves on to the next entry.
            e.printStackTrace();

        } catch (Exception e) {
            e.printStackTrace();

        }
    }
}
