/*
 * Shows one bookmaker's odds as sections of small tiles grouped by betting market, built from a
 * JSON object passed in through the fragment arguments. newInstance turns the odds JSON into a
 * string in the argument bundle. onCreateView inflates the layout, binds the market containers,
 * then has loadData parse the string back and pass it to updateOdds. updateOdds hides every market
 * header, then walks the "bets" array; for each bet whose id string matches a case, it shows that
 * market's header and calls that market's populate method. Each populate method makes the market's
 * container and its parent visible and adds one label-over-odd tile per entry through addOddView.
 * The inflated view and the container fields are shared state, and they must be set before any of
 * this runs.
 */
package com.zalmenia.footballprediction.fragments;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zalmenia.footballprediction.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends the androidx Fragment, so the arguments bundle set in newInstance is kept by the
 * framework when the fragment is recreated, and onCreateView can read it again.
 */
public class BookmakerFragment extends Fragment {
    private static final String ARG_BOOKMAKER = "bookmaker";
    /**
     * Key for the odds JSON. It is stored as a String because a Bundle cannot hold a JSONObject
     * directly, and loadData reads it back under the same key.
     */
    private static final String ARG_ODDS_DATA = "odds_data";
    /**
     * Root of the inflated layout, assigned in onCreateView. hideAllTextViews, showTextView and
     * the populate methods that look up their container by id all search under it, so they throw a
     * NullPointerException if they run before onCreateView.
     */
    private View view;

    // Tüm container'lar
    private LinearLayout matchWinnerContainer;      // id: 1
    /**
     * These container fields are bound once in initializeViews and filled by the populate method
     * with the matching name. The number in each trailing comment equals the bet id string that
     * the switch in updateOdds sends to that method.
     */
    private LinearLayout doubleChanceContainer;     // id: 12
    private LinearLayout goalsOverUnderContainer;   // id: 5
    private LinearLayout bttsContainer;            // id: 8
    private LinearLayout firstHalfContainer;       // id: 13
    private LinearLayout drawNoBetContainer;       // id: 2
    private LinearLayout correctScoreContainer;    // id: 10
    private LinearLayout goalsOverUnderFirstHalfContainer; // id: 6
    private LinearLayout secondHalfWinnerContainer; // id: 3
    private LinearLayout asianHandicapContainer;    // id: 4
    private LinearLayout highestScoringHalfContainer; // id: 11
    private LinearLayout resultTotalGoalsContainer; // id: 25
    private LinearLayout oddEvenContainer;         // id: 21
    private LinearLayout oddEvenFirstHalfContainer; // id: 22
    private LinearLayout resultsBothTeamsScoreContainer; // id: 24
    private LinearLayout teamToScoreFirstContainer; // id: 14
    private LinearLayout doubleChanceFirstHalfContainer; // id: 19
    private LinearLayout doubleChanceSecondHalfContainer; // id: 20
    private LinearLayout bothTeamsScoreFirstHalfContainer; // id: 34
    private LinearLayout bothTeamsScoreSecondHalfContainer; // id: 35
    private LinearLayout goalsOverUnderSecondHalfContainer; // id: 26
    private LinearLayout totalHomeContainer;        // id: 16
    private LinearLayout totalAwayContainer;        // id: 17
    private LinearLayout winBothHalvesContainer;    // id: 32

    /**
     * Builds a fragment whose arguments carry the bookmaker string and the odds as toString
     * output. A null oddsData is stored as the empty string, which loadData treats as nothing to
     * render. In that case the layout stays exactly as inflated, with no header hidden and no tile
     * added.
     */
    public static BookmakerFragment newInstance(String bookmaker, JSONObject oddsData) {
        BookmakerFragment fragment = new BookmakerFragment();
        Bundle args = new Bundle();
        args.putString(ARG_BOOKMAKER, bookmaker);
        // The string round trip means loadData gets a fresh JSONObject that is separate from the
        // caller's object.
        args.putString(ARG_ODDS_DATA, oddsData != null ? oddsData.toString() : "");
        // Arguments must be set before the fragment is attached; they are read back in loadData
        // during onCreateView.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself. The view field is assigned here before any helper searches under it.
        view = inflater.inflate(R.layout.fragment_bookmaker, container, false);
        // Must run before loadData, because the field-based populate methods dereference these
        // containers. A null field would throw a NullPointerException inside updateOdds, and its
        // catch would stop every later bet from being drawn.
        initializeViews(view);
        // Rendering happens on every view creation, so a recreated view is filled again from the
        // same argument string.
        loadData();
        return view;
    }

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
    }

    /**
     * Reads the odds string back out of the arguments and renders it only when it is non-empty. An
     * empty or missing value skips updateOdds entirely, so no header is hidden and no tile is
     * added.
     */
    private void loadData() {
        try {
            // getArguments returns null for an instance not built through newInstance. The
            // getString call on the next line then throws, and the broad catch below only prints
            // the stack trace.
            Bundle args = getArguments();
            String oddsJson = args.getString(ARG_ODDS_DATA);
            if (oddsJson != null && !oddsJson.isEmpty()) {
                // A malformed string throws JSONException here and lands in the same catch, again
                // leaving the layout untouched.
                JSONObject oddsData = new JSONObject(oddsJson);
                updateOdds(oddsData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets the headers and routes each bet to its market. For example, with bets
     * [{"id":"1","values":[{"value":"Home","odd":"2.10"},{"value":"Draw","odd":"3.40"}]},{"id":"99","values":[...]}],
     * every header is hidden, then tvMatchWinner is shown and two tiles go into
     * matchWinnerContainer. The id "99" matches no case and is ignored.
     */
    private void updateOdds(JSONObject oddsObject) {
        try {
            // Runs before the loop so that a header ends up visible only when its bet id appears
            // with at least one value. Headers of markets this bookmaker does not offer stay GONE.
            hideAllTextViews();
            // getJSONArray throws when "bets" is absent or not an array. The outer catch then ends
            // the method with every header already hidden.
            JSONArray bets = oddsObject.getJSONArray("bets");
            
            // The whole loop sits inside one try. An exception from any bet, such as a missing
            // "id" or "values" key or a null container, skips every bet after it while keeping
            // whatever was already drawn.
            for (int i = 0; i < bets.length(); i++) {
                JSONObject bet = bets.getJSONObject(i);
                // getString requires the key to be present; a missing "id" throws JSONException
                // and ends the loop.
                String betId = bet.getString("id");
                JSONArray values = bet.getJSONArray("values");
                
                // A bet with an empty values array is skipped before the switch, so its header
                // stays hidden and its populate method is never called.
                if (values == null || values.length() == 0) continue;
                
                // Ids are compared as strings, and an id that matches no case falls through with
                // nothing drawn, since there is no default branch. A repeated id runs the same
                // case again. Methods that begin with removeAllViews replace the earlier tiles;
                // the others add the new tiles after the existing ones.
                switch (betId) {
                    case "1":  // Match Winner
                        // The header is shown here, separately from the container and parent
                        // visibility that the populate method sets. Adding a market therefore
                        // needs a case, a header id in hideAllTextViews and a container.
                        showTextView(R.id.tvMatchWinner);
                        populateMatchWinner(values);
                        break;
                    case "12": // Double Chance
                        showTextView(R.id.tvDoubleChance);
                        populateDoubleChance(values);
                        break;
                    case "5":  // Goals Over/Under
                        showTextView(R.id.tvGoalsOverUnder);
                        populateGoalsOverUnder(values);
                        break;
                    case "8":  // Both Teams to Score
                        showTextView(R.id.tvBTTS);
                        populateBTTS(values);
                        break;
                    case "13": // First Half Winner
                        showTextView(R.id.tvFirstHalf);
                        populateFirstHalf(values);
                        break;
                    case "2":  // Home/Away
                        showTextView(R.id.tvDrawNoBet);
                        populateDrawNoBet(values);
                        break;
                    case "10": // Exact Score
                        showTextView(R.id.tvCorrectScore);
                        populateCorrectScore(values);
                        break;
                    case "6":  // Goals Over/Under First Half
                        showTextView(R.id.tvGoalsOverUnderFirstHalf);
                        populateGoalsOverUnderFirstHalf(values);
                        break;
                    case "3":  // Second Half Winner
                        showTextView(R.id.tvSecondHalfWinner);
                        populateSecondHalfWinner(values);
                        break;
                    case "4":  // Asian Handicap
                        showTextView(R.id.tvAsianHandicap);
                        populateAsianHandicap(values);
                        break;
                    case "11": // Highest Scoring Half
                        showTextView(R.id.tvHighestScoringHalf);
                        populateHighestScoringHalf(values);
                        break;
                    case "25": // 1x2 + Over/Under
                        showTextView(R.id.tvResultTotalGoals);
                        populateResultTotalGoals(values);
                        break;
                    case "21": // Odd/Even
                        showTextView(R.id.tvOddEven);
                        populateOddEven(values);
                        break;
                    case "22": // Odd/Even First Half
                        showTextView(R.id.tvOddEvenFirstHalf);
                        populateOddEvenFirstHalf(values);
                        break;
                    case "24": // 1x2 + Both Teams Score
                        showTextView(R.id.tvResultsBothTeamsScore);
                        populateResultsBothTeamsScore(values);
                        break;
                    case "14": // Team To Score First
                        showTextView(R.id.tvTeamToScoreFirst);
                        populateTeamToScoreFirst(values);
                        break;
                    // Unlike the cases above it, this market has no container field.
                    // populateTeamScoreLast looks up its container by id on each call.
                    case "15": // Team to Score Last
                        showTextView(R.id.tvTeamScoreLast);
                        populateTeamScoreLast(values);
                        break;
                    case "19": // Double Chance First Half
                        showTextView(R.id.tvDoubleChanceFirstHalf);
                        populateDoubleChanceFirstHalf(values);
                        break;
                    case "20": // Double Chance Second Half
                        showTextView(R.id.tvDoubleChanceSecondHalf);
                        populateDoubleChanceSecondHalf(values);
                        break;
                    case "34": // Both Teams Score First Half
                        showTextView(R.id.tvBothTeamsScoreFirstHalf);
                        populateBothTeamsScoreFirstHalf(values);
                        break;
                    case "35": // Both Teams Score Second Half
                        showTextView(R.id.tvBothTeamsScoreSecondHalf);
                        populateBothTeamsScoreSecondHalf(values);
                        break;
                    case "26": // Goals Over/Under Second Half
                        showTextView(R.id.tvGoalsOverUnderSecondHalf);
                        populateGoalsOverUnderSecondHalf(values);
                        break;
                    // This case and the following ones up to id 7 call populate methods that look
                    // up their container by id and clear it on every call, instead of using a
                    // field.
                    case "38": // Exact Goals Number
                        showTextView(R.id.tvExactGoalsNumber);
                        populateExactGoalsNumber(values);
                        break;
                    case "40": // Home Team Exact Goals Number
                        showTextView(R.id.tvHomeTeamExactGoals);
                        populateHomeTeamExactGoals(values);
                        break;
                    case "41": // Away Team Exact Goals Number
                        showTextView(R.id.tvAwayTeamExactGoals);
                        populateAwayTeamExactGoals(values);
                        break;
                    case "42": // Second Half Exact Goals Number
                        showTextView(R.id.tvSecondHalfExactGoals);
                        populateSecondHalfExactGoals(values);
                        break;
                    case "46": // First Half Exact Goals Number
                        showTextView(R.id.tvFirstHalfExactGoals);
                        populateFirstHalfExactGoals(values);
                        break;
                    case "43": // Home Team Score
                        showTextView(R.id.tvHomeTeamScore);
                        populateHomeTeamScore(values);
                        break;
                    case "44": // Away Team Score
                        showTextView(R.id.tvAwayTeamScore);
                        populateAwayTeamScore(values);
                        break;
                    case "29": // Win To Nil Home
                        showTextView(R.id.tvWinToNilHome);
                        populateWinToNilHome(values);
                        break;
                    case "30": // Win To Nil Away
                        showTextView(R.id.tvWinToNilAway);
                        populateWinToNilAway(values);
                        break;
                    case "7":  // HT/FT Double
                        showTextView(R.id.tvHtFtDouble);
                        populateHtFtDouble(values);
                        break;
                    // The last three cases use cached container fields but, like the lookup-based
                    // methods, clear them before adding tiles.
                    case "16": // Total - Home
                        showTextView(R.id.tvTotalHome);
                        populateTotalHome(values);
                        break;
                    case "17": // Total - Away
                        showTextView(R.id.tvTotalAway);
                        populateTotalAway(values);
                        break;
                    case "32": // Win Both Halves
                        showTextView(R.id.tvWinBothHalves);
                        populateWinBothHalves(values);
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lists every header id that a case in updateOdds can show. A new case needs its header added
     * here too; otherwise that header keeps its layout visibility even when the market is absent.
     */
    private void hideAllTextViews() {
        int[] textViewIds = {
            R.id.tvMatchWinner, R.id.tvDoubleChance, R.id.tvGoalsOverUnder,
            R.id.tvBTTS, R.id.tvFirstHalf, R.id.tvDrawNoBet, R.id.tvCorrectScore,
            R.id.tvGoalsOverUnderFirstHalf, R.id.tvSecondHalfWinner, R.id.tvAsianHandicap,
            R.id.tvHighestScoringHalf, R.id.tvResultTotalGoals, R.id.tvOddEven,
            R.id.tvOddEvenFirstHalf, R.id.tvResultsBothTeamsScore, R.id.tvTeamToScoreFirst,
            R.id.tvTeamScoreLast, R.id.tvDoubleChanceFirstHalf, R.id.tvDoubleChanceSecondHalf,
            R.id.tvBothTeamsScoreFirstHalf, R.id.tvBothTeamsScoreSecondHalf, 
            R.id.tvGoalsOverUnderSecondHalf, R.id.tvExactGoalsNumber,
            R.id.tvHomeTeamExactGoals, R.id.tvAwayTeamExactGoals,
            R.id.tvSecondHalfExactGoals, R.id.tvFirstHalfExactGoals,
            R.id.tvHomeTeamScore, R.id.tvAwayTeamScore, R.id.tvWinToNilHome,
            R.id.tvWinToNilAway, R.id.tvHtFtDouble, R.id.tvTotalHome,
            R.id.tvTotalAway, R.id.tvWinBothHalves
        };

        // Looks each header up afresh under view, so the method depends only on the inflated
        // layout and not on any cached field.
        for (int id : textViewIds) {
            TextView textView = view.findViewById(id);
            // findViewById returns null for an id not present in this layout, so such ids are
            // skipped instead of throwing.
            if (textView != null) {
                // GONE rather than INVISIBLE, so hidden headers take no space in the scrolling
                // list.
                textView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reverses hideAllTextViews for a single header. It also does nothing when the id is not
     * found, so a missing header never stops that market's tiles from being drawn.
     */
    private void showTextView(int id) {
        TextView textView = view.findViewById(id);
        if (textView != null) {
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Makes the section visible, then adds one tile per entry in array order. Each entry must
     * carry "value", used as the tile label, and "odd", shown below it. The container is not
     * cleared first, so every call adds to the tiles it already holds.
     */
    private void populateMatchWinner(JSONArray values) {
        // The empty branch hides both the container and its parent so the whole section collapses.
        // getParent returns a ViewParent, and the cast assumes that parent is a View.
        if (values == null || values.length() == 0) {
            matchWinnerContainer.setVisibility(View.GONE);
            ((View) matchWinnerContainer.getParent()).setVisibility(View.GONE);
            return;
        }
        
        // Showing the parent as well undoes a GONE set on it by an earlier empty call or by the
        // layout itself.
        matchWinnerContainer.setVisibility(View.VISIBLE);
        ((View) matchWinnerContainer.getParent()).setVisibility(View.VISIBLE);
        
        try {
            // A JSONException on one entry, such as a missing "odd", stops the loop. Tiles added
            // before it stay, and the section stays visible.
            for (int i = 0; i < values.length(); i++) {
                JSONObject value = values.getJSONObject(i);
                // For example, {"value":"Home","odd":"2.10"} yields a tile with Home on top and
                // 2.10 below.
                addOddView(matchWinnerContainer, value.getString("value"), value.getString("odd"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as populateMatchWinner, writing into doubleChanceContainer. It has no
     * removeAllViews, so a second call with the same bet id stacks a second set of tiles after the
     * first.
     */
    private void populateDoubleChance(JSONArray values) {
        if (values == null || values.length() == 0) {
            doubleChanceContainer.setVisibility(View.GONE);
            ((View) doubleChanceContainer.getParent()).setVisibility(View.GONE);
            return;
        }
        
        doubleChanceContainer.setVisibility(View.VISIBLE);
        ((View) doubleChanceContainer.getParent()).setVisibility(View.VISIBLE);
        
        try {
            for (int i = 0; i < values.length(); i++) {
                JSONObject value = values.getJSONObject(i);
                // Each entry's two strings are read before addOddView runs, so an entry missing
                // either key throws before a half-built tile is added.
                addOddView(doubleChanceContainer, value.getString("value"), value.getString("odd"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same show-then-append flow for goalsOverUnderContainer. Each over/under line arrives as its
     * own entry, so every line becomes a separate tile with the text exactly as the feed writes
     * it.
     */
    private void populateGoalsOverUnder(JSONArray values) {
        if (values == null || values.length() == 0) {
            goalsOverUnderContainer.setVisibility(View.GONE);
            ((View) goalsOverUnderContainer.getParent()).setVisibility(View.GONE);
            return;
        }
        
        goalsOverUnderContainer.setVisibility(View.VISIBLE);
        ((View) goalsOverUnderContainer.getParent()).setVisibility(View.VISIBLE);
        
        try {
            for (int i = 0; i < values.length(); i++) {
                JSONObject value = values.getJSONObject(i);
                addOddView(goalsOverUnderContainer, value.getString("value"), value.getString("odd"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the methods above, this one clears bttsContainer before the emptiness check. Even an
     * empty call therefore removes old tiles as well as hiding the section.
     */
    private void populateBTTS(JSONArray values) {
        bttsContainer.removeAllViews();
        if (values == null || values.length() == 0) {
            bttsContainer.setVisibility(View.GONE);
            ((View) bttsContainer.getParent()).setVisibility(View.GONE);
            return;
        }
        
        bttsContainer.setVisibility(View.VISIBLE);
        ((View) bttsContainer.getParent()).setVisibility(View.VISIBLE);
        
        try {
            for (int i = 0; i < values.length(); i++) {
                JSONObject value = values.getJSONObject(i);
                // The label and odd are read into locals first. A missing key throws JSONException
                // before addOddView, so no tile is created for that entry and the loop stops.
                String valueStr = value.getString("value");
                String oddStr = value.getString("odd");
                
                addOddView(bttsContainer, valueStr, oddStr);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears firstHalfContainer first, so repeated calls replace the tiles rather than adding to
     * them. The rest follows the shared pattern.
     */
    private void populateFirstHalf(JSONArray values) {
        firstHalfContainer.removeAllViews();
        if (values == null || values.length() == 0) {
            firstHalfContainer.setVisibility(View.GONE);
            ((View) firstHalfContainer.getParent()).setVisibility(View.GONE);
            return;
        }
        
        firstHalfContainer.setVisibility(View.VISIBLE);
        ((View) firstHalfContainer.getParent()).setVisibility(View.VISIBLE);
        
        try {
            for (int i = 0; i < values.length(); i++) {
                JSONObject value = values.getJSONObject(i);
                // Tiles appear in the same order as the entries in the values array, because
                // addOddView always adds at the end of the container.
                addOddView(firstHalfContainer, value.getString("value"), value.getString("odd"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern for drawNoBetContainer, without clearing it first.
     */
    private void populateDrawNoBet(JSONArray values) {
        if (values == null || values.length() == 0) {
            drawNoBetContainer.setVisibility(View.GONE);
            ((View) drawNoBetContainer.getParent()).setVisibility(View.GONE);
            return;
        }
        
        drawNoBetContainer.setVisibility(View.VISIBLE);
        ((View) drawNoBetContainer.getParent()).setVisibility(View.VISIBLE);
        
        try {
            for (int i = 0; i < values.length(); i++) {
                JSONObject value = values.getJSONObject(i);
                addOddView(drawNoBetContainer, value.getString("value"), value.getString("odd"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each score entry becomes one tile, so this container receives as many tiles as the array has
     * entries. It is not cleared first.
     */
    private void populateCorrectScore(JSONArray values) {
        if (values == null || values.length() == 0) {
            correctScoreContainer.setVisibility(View.GONE);
            ((View) correctScoreContainer.getParent()).setVisibility(View.GONE);
            return;
        }
        
        correctScoreContainer.setVisibility(View.VISIBLE);
        ((View) correctScoreContainer.getParent()).setVisibility(View.VISIBLE);
        
        try {
            for (int i = 0; i < values.length(); i++) {
                JSONObject value = values.getJSONObject(i);
                addOddView(correctScoreContainer, value.getString("value"), value.getString("odd"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern for goalsOverUnderFirstHalfContainer. Like the other field-based methods
     * without removeAllViews, it relies on updateOdds calling it at most once per bet id to avoid
     * duplicates.
     */
    private void populateGoalsOverUnderFirstHalf(JSONArray values) {
        if (values == null || values.length() == 0) {
            goalsOverUnderFirstHalfContainer.setVisibility(View.GONE);
            ((View) goalsOverUnderFirstHalfContainer.getParent()).setVisibility(View.GONE);
            return;
        }
        
        goalsOverUnderFirstHalfContainer.setVisibility(View.VISIBLE);
        ((View) goalsOverUnderFirstHalfContainer.getParent()).setVisibility(View.VISIBLE);
        
        try {
            for (int i = 0; i < values.length(); i++) {
                JSONObject value = values.getJSONObject(i);
                addOddView(goalsOverUnderFirstHalfContainer, value.getString("value"), value.getString("odd"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern for secondHalfWinnerContainer; it adds to existing tiles without clearing.
     */
    private void populateSecondHalfWinner(JSONArray values) {
        if (values == null || values.length() == 0) {
            secondHalfWinnerContainer.setVisibility(View.GONE);
            ((View) secondHalfWinnerContainer.getParent()).setVisibility(View.GONE);
            return;
        }
        
        secondHalfWinnerContainer.setVisibility(View.VISIBLE);
        ((View) secondHalfWinnerContainer.getParent()).setVisibility(View.VISIBLE);
        
        try {
            for (int i = 0; i < values.length(); i++) {
                JSONObject value = values.getJSONObject(i);
                addOddView(secondHalfWinnerContainer, value.getString("value"), value.getString("odd"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The handicap line exists only inside each entry's "value" string. It is shown verbatim as
     * the tile label and is not parsed into a number.
     */
    private void populateAsianHandicap(JSONArray values) {
        if (values == null || values.length() == 0) {
            asianHandicapContainer.setVisibility(View.GONE);
            ((View) asianHandicapContainer.getParent()).setVisibility(View.GONE);
            return;
        }
        
        asianHandicapContainer.setVisibility(View.VISIBLE);
        ((View) asianHandicapContainer.getParent()).setVisibility(View.VISIBLE);
        
        try {
            for (int i = 0; i < values.length(); i++) {
                JSONObject value = values.getJSONObject(i);
                addOddView(asianHandicapContainer, value.getString("value"), value.getString("odd"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern for highestScoringHalfContainer, without clearing.
     */
    private void populateHighestScoringHalf(JSONArray values) {
        if (values == null || values.length() == 0) {
            highestScoringHalfContainer.setVisibility(View.GONE);
            ((View) highestScoringHalfContainer.getParent()).setVisibility(View.GONE);
            return;
        }
        
        highestScoringHalfContainer.setVisibility(View.VISIBLE);
        ((View) highestScoringHalfContainer.getParent()).setVisibility(View.VISIBLE);
        
        try {
            for (int i = 0; i < values.length(); i++) {
                JSONObject value = values.getJSONObject(i);
                addOddView(highestScoringHalfContainer, value.getString("value"), value.getString("odd"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Combined outcomes are also just entries with a label and an odd, so each one becomes a
     * single tile with the combined label as its text.
     */
    private void populateResultTotalGoals(JSONArray values) {
        if (values == null || values.length() == 0) {
            resultTotalGoalsContainer.setVisibility(View.GONE);
            ((View) resultTotalGoalsContainer.getParent()).setVisibility(View.GONE);
            return;
        }
        
        resultTotalGoalsContainer.setVisibility(View.VISIBLE);
        ((View) resultTotalGoalsContainer.getParent()).setVisibility(View.VISIBLE);
        
        try {
            for (int i = 0; i < values.length(); i++) {
                JSONObject value = values.getJSONObject(i);
                addOddView(resultTotalGoalsContainer, value.getString("value"), value.getString("odd"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern for oddEvenContainer, without clearing.
     */
    private void populateOddEven(JSONArray values) {
        if (values == null || values.length() == 0) {
            oddEvenContainer.setVisibility(View.GONE);
            ((View) oddEvenContainer.getParent()).setVisibility(View.GONE);
            return;
        }
        
        oddEvenContainer.setVisibility(View.VISIBLE);
        ((View) oddEvenContainer.getParent()).setVisibility(View.VISIBLE);
        
        try {
            for (int i = 0; i < values.length(); i++) {
                JSONObject value = values.getJSONObject(i);
                addOddView(oddEvenContainer, value.getString("value"), value.getString("odd"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern for oddEvenFirstHalfContainer, without clearing.
     */
    private void populateOddEvenFirstHalf(JSONArray values) {
        if (values == null || values.length() == 0) {
            oddEvenFirstHalfContainer.setVisibility(View.GONE);
            ((View) oddEvenFirstHalfContainer.getParent()).setVisibility(View.GONE);
            return;
        }
        
        oddEvenFirstHalfContainer.setVisibility(View.VISIBLE);
        ((View) oddEvenFirstHalfContainer.getParent()).setVisibility(View.VISIBLE);
        
        try {
            for (int i = 0; i < values.length(); i++) {
                JSONObject value = values.getJSONObject(i);
                addOddView(oddEvenFirstHalfContainer, value.getString("value"), value.getString("odd"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern for resultsBothTeamsScoreContainer, one tile per combined outcome, without
     * clearing.
     */
    private void populateResultsBothTeamsScore(JSONArray values) {
        if (values == null || values.length() == 0) {
            resultsBothTeamsScoreContainer.setVisibility(View.GONE);
            ((View) resultsBothTeamsScoreContainer.getParent()).setVisibility(View.GONE);
            return;
        }
        
        resultsBothTeamsScoreContainer.setVisibility(View.VISIBLE);
        ((View) resultsBothTeamsScoreContainer.getParent()).setVisibility(View.VISIBLE);
        
        try {
            for (int i = 0; i < values.length(); i++) {
                JSONObject value = values.getJSONObject(i);
                addOddView(resultsBothTeamsScoreContainer, value.getString("value"), value.getString("odd"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern for teamToScoreFirstContainer, without clearing.
     */
    private void populateTeamToScoreFirst(JSONArray values) {
        if (values == null || values.length() == 0) {
            teamToScoreFirstContainer.setVisibility(View.GONE);
            ((View) teamToScoreFirstContainer.getParent()).setVisibility(View.GONE);
            return;
        }
        
        teamToScoreFirstContainer.setVisibility(View.VISIBLE);
        ((View) teamToScoreFirstContainer.getParent()).setVisibility(View.VISIBLE);
        
        try {
            for (int i = 0; i < values.length(); i++) {
                JSONObject value = values.getJSONObject(i);
                addOddView(teamToScoreFirstContainer, value.getString("value"), value.getString("odd"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern for doubleChanceFirstHalfContainer, without clearing.
     */
    private void populateDoubleChanceFirstHalf(JSONArray values) {
        if (values == null || values.length() == 0) {
            doubleChanceFirstHalfContainer.setVisibility(View.GONE);
            ((View) doubleChanceFirstHalfContainer.getParent()).setVisibility(View.GONE);
            return;
        }
        
        doubleChanceFirstHalfContainer.setVisibility(View.VISIBLE);
        ((View) doubleChanceFirstHalfContainer.getParent()).setVisibility(View.VISIBLE);
        
        try {
            for (int i = 0; i < values.length(); i++) {
                JSONObject value = values.getJSONObject(i);
                addOddView(doubleChanceFirstHalfContainer, value.getString("value"), value.getString("odd"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern for doubleChanceSecondHalfContainer, without clearing.
     */
    private void populateDoubleChanceSecondHalf(JSONArray values) {
        if (values == null || values.length() == 0) {
            doubleChanceSecondHalfContainer.setVisibility(View.GONE);
            ((View) doubleChanceSecondHalfContainer.getParent()).setVisibility(View.GONE);
            return;
        }
        
        doubleChanceSecondHalfContainer.setVisibility(View.VISIBLE);
        ((View) doubleChanceSecondHalfContainer.getParent()).setVisibility(View.VISIBLE);
        
        try {
            for (int i = 0; i < values.length(); i++) {
                JSONObject value = values.getJSONObject(i);
                addOddView(doubleChanceSecondHalfContainer, value.getString("value"), value.getString("odd"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern for bothTeamsScoreFirstHalfContainer, without clearing.
     */
    private void populateBothTeamsScoreFirstHalf(JSONArray values) {
        if (values == null || values.length() == 0) {
            bothTeamsScoreFirstHalfContainer.setVisibility(View.GONE);
            ((View) bothTeamsScoreFirstHalfContainer.getParent()).setVisibility(View.GONE);
            return;
        }
        
        bothTeamsScoreFirstHalfContainer.setVisibility(View.VISIBLE);
        ((View) bothTeamsScoreFirstHalfContainer.getParent()).setVisibility(View.VISIBLE);
        
        try {
            for (int i = 0; i < values.length(); i++) {
                JSONObject value = values.getJSONObject(i);
                addOddView(bothTeamsScoreFirstHalfContainer, value.getString("value"), value.getString("odd"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up its container under view on every call instead of using a field, then clears it. If
     * the layout lacks that id, container is null and removeAllViews throws a
     * NullPointerException. That exception is not a JSONException, so it escapes to the catch in
     * updateOdds and skips all later bets.
     */
    private void populateTeamScoreLast(JSONArray values) {
        LinearLayout container = view.findViewById(R.id.teamScoreLastContainer);
        // Clearing happens before the emptiness check, so the container is emptied even when the
        // section is then hidden.
        container.removeAllViews();
        
        if (values == null || values.length() == 0) {
            container.setVisibility(View.GONE);
            ((View) container.getParent()).setVisibility(View.GONE);
            return;
        }
        
        container.setVisibility(View.VISIBLE);
        ((View) container.getParent()).setVisibility(View.VISIBLE);
        
        try {
            for (int i = 0; i < values.length(); i++) {
                JSONObject value = values.getJSONObject(i);
                addOddView(container, value.getString("value"), value.getString("odd"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Back to a cached field. bothTeamsScoreSecondHalfContainer is filled without clearing,
     * following the populateMatchWinner pattern.
     */
    private void populateBothTeamsScoreSecondHalf(JSONArray values) {
        if (values == null || values.length() == 0) {
            bothTeamsScoreSecondHalfContainer.setVisibility(View.GONE);
            ((View) bothTeamsScoreSecondHalfContainer.getParent()).setVisibility(View.GONE);
            return;
        }
        
        bothTeamsScoreSecondHalfContainer.setVisibility(View.VISIBLE);
        ((View) bothTeamsScoreSecondHalfContainer.getParent()).setVisibility(View.VISIBLE);
        
        try {
            for (int i = 0; i < values.length(); i++) {
                JSONObject value = values.getJSONObject(i);
                addOddView(bothTeamsScoreSecondHalfContainer, value.getString("value"), value.getString("odd"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern for goalsOverUnderSecondHalfContainer, without clearing.
     */
    private void populateGoalsOverUnderSecondHalf(JSONArray values) {
        if (values == null || values.length() == 0) {
            goalsOverUnderSecondHalfContainer.setVisibility(View.GONE);
            ((View) goalsOverUnderSecondHalfContainer.getParent()).setVisibility(View.GONE);
            return;
        }
        
        goalsOverUnderSecondHalfContainer.setVisibility(View.VISIBLE);
        ((View) goalsOverUnderSecondHalfContainer.getParent()).setVisibility(View.VISIBLE);
        
        try {
            for (int i = 0; i < values.length(); i++) {
                JSONObject value = values.getJSONObject(i);
                addOddView(goalsOverUnderSecondHalfContainer, value.getString("value"), value.getString("odd"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Lookup-and-clear variant, like populateTeamScoreLast. Each call starts from an empty
     * container, so repeated calls replace the tiles.
     */
    private void populateExactGoalsNumber(JSONArray values) {
        LinearLayout container = view.findViewById(R.id.exactGoalsNumberContainer);
        container.removeAllViews();
        
        if (values == null || values.length() == 0) {
            container.setVisibility(View.GONE);
            ((View) container.getParent()).setVisibility(View.GONE);
            return;
        }
        
        container.setVisibility(View.VISIBLE);
        ((View) container.getParent()).setVisibility(View.VISIBLE);
        
        try {
            for (int i = 0; i < values.length(); i++) {
                JSONObject value = values.getJSONObject(i);
                addOddView(container, value.getString("value"), value.getString("odd"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Lookup-and-clear variant for the home team's exact-goals container. A missing id fails with
     * a NullPointerException that escapes to updateOdds, as in populateTeamScoreLast.
     */
    private void populateHomeTeamExactGoals(JSONArray values) {
        LinearLayout container = view.findViewById(R.id.homeTeamExactGoalsContainer);
        container.removeAllViews();
        
        if (values == null || values.length() == 0) {
            container.setVisibility(View.GONE);
            ((View) container.getParent()).setVisibility(View.GONE);
            return;
        }
        
        container.setVisibility(View.VISIBLE);
        ((View) container.getParent()).setVisibility(View.VISIBLE);
        
        try {
            for (int i = 0; i < values.length(); i++) {
                JSONObject value = values.getJSONObject(i);
                addOddView(container, value.getString("value"), value.getString("odd"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Lookup-and-clear variant for the away team's exact-goals container.
     */
    private void populateAwayTeamExactGoals(JSONArray values) {
        LinearLayout container = view.findViewById(R.id.awayTeamExactGoalsContainer);
        container.removeAllViews();
        
        if (values == null || values.length() == 0) {
            container.setVisibility(View.GONE);
            ((View) container.getParent()).setVisibility(View.GONE);
            return;
        }
        
        container.setVisibility(View.VISIBLE);
        ((View) container.getParent()).setVisibility(View.VISIBLE);
        
        try {
            for (int i = 0; i < values.length(); i++) {
                JSONObject value = values.getJSONObject(i);
                addOddView(container, value.getString("value"), value.getString("odd"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Lookup-and-clear variant for the second-half exact-goals container.
     */
    private void populateSecondHalfExactGoals(JSONArray values) {
        LinearLayout container = view.findViewById(R.id.secondHalfExactGoalsContainer);
        container.removeAllViews();
        
        if (values == null || values.length() == 0) {
            container.setVisibility(View.GONE);
            ((View) container.getParent()).setVisibility(View.GONE);
            return;
        }
        
        container.setVisibility(View.VISIBLE);
        ((View) container.getParent()).setVisibility(View.VISIBLE);
        
        try {
            for (int i = 0; i < values.length(); i++) {
                JSONObject value = values.getJSONObject(i);
                addOddView(container, value.getString("value"), value.getString("odd"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Lookup-and-clear variant for the first-half exact-goals container.
     */
    private void populateFirstHalfExactGoals(JSONArray values) {
        LinearLayout container = view.findViewById(R.id.firstHalfExactGoalsContainer);
        container.removeAllViews();
        
        if (values == null || values.length() == 0) {
            container.setVisibility(View.GONE);
            ((View) container.getParent()).setVisibility(View.GONE);
            return;
        }
        
        container.setVisibility(View.VISIBLE);
        ((View) container.getParent()).setVisibility(View.VISIBLE);
        
        try {
            for (int i = 0; i < values.length(); i++) {
                JSONObject value = values.getJSONObject(i);
                addOddView(container, value.getString("value"), value.getString("odd"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Lookup-and-clear variant for homeTeamScoreContainer.
     */
    private void populateHomeTeamScore(JSONArray values) {
        LinearLayout container = view.findViewById(R.id.homeTeamScoreContainer);
        container.removeAllViews();
        
        if (values == null || values.length() == 0) {
            container.setVisibility(View.GONE);
            ((View) container.getParent()).setVisibility(View.GONE);
            return;
        }
        
        container.setVisibility(View.VISIBLE);
        ((View) container.getParent()).setVisibility(View.VISIBLE);
        
        try {
            for (int i = 0; i < values.length(); i++) {
                JSONObject value = values.getJSONObject(i);
                addOddView(container, value.getString("value"), value.getString("odd"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Lookup-and-clear variant for awayTeamScoreContainer.
     */
    private void populateAwayTeamScore(JSONArray values) {
        LinearLayout container = view.findViewById(R.id.awayTeamScoreContainer);
        container.removeAllViews();
        
        if (values == null || values.length() == 0) {
            container.setVisibility(View.GONE);
            ((View) container.getParent()).setVisibility(View.GONE);
            return;
        }
        
        container.setVisibility(View.VISIBLE);
        ((View) container.getParent()).setVisibility(View.VISIBLE);
        
        try {
            for (int i = 0; i < values.length(); i++) {
                JSONObject value = values.getJSONObject(i);
                addOddView(container, value.getString("value"), value.getString("odd"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Lookup-and-clear variant for winToNilHomeContainer.
     */
    private void populateWinToNilHome(JSONArray values) {
        LinearLayout container = view.findViewById(R.id.winToNilHomeContainer);
        container.removeAllViews();
        
        if (values == null || values.length() == 0) {
            container.setVisibility(View.GONE);
            ((View) container.getParent()).setVisibility(View.GONE);
            return;
        }
        
        container.setVisibility(View.VISIBLE);
        ((View) container.getParent()).setVisibility(View.VISIBLE);
        
        try {
            for (int i = 0; i < values.length(); i++) {
                JSONObject value = values.getJSONObject(i);
                addOddView(container, value.getString("value"), value.getString("odd"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Lookup-and-clear variant for winToNilAwayContainer.
     */
    private void populateWinToNilAway(JSONArray values) {
        LinearLayout container = view.findViewById(R.id.winToNilAwayContainer);
        container.removeAllViews();
        
        if (values == null || values.length() == 0) {
            container.setVisibility(View.GONE);
            ((View) container.getParent()).setVisibility(View.GONE);
            return;
        }
        
        container.setVisibility(View.VISIBLE);
        ((View) container.getParent()).setVisibility(View.VISIBLE);
        
        try {
            for (int i = 0; i < values.length(); i++) {
                JSONObject value = values.getJSONObject(i);
                addOddView(container, value.getString("value"), value.getString("odd"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Lookup-and-clear variant for htFtDoubleContainer. Each combined half-time/full-time entry
     * becomes one tile.
     */
    private void populateHtFtDouble(JSONArray values) {
        LinearLayout container = view.findViewById(R.id.htFtDoubleContainer);
        container.removeAllViews();
        
        if (values == null || values.length() == 0) {
            container.setVisibility(View.GONE);
            ((View) container.getParent()).setVisibility(View.GONE);
            return;
        }
        
        container.setVisibility(View.VISIBLE);
        ((View) container.getParent()).setVisibility(View.VISIBLE);
        
        try {
            for (int i = 0; i < values.length(); i++) {
                JSONObject value = values.getJSONObject(i);
                addOddView(container, value.getString("value"), value.getString("odd"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the cached totalHomeContainer but clears it first, so it behaves like the lookup
     * variants without repeating the findViewById call.
     */
    private void populateTotalHome(JSONArray values) {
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
                JSONObject value = values.getJSONObject(i);
                addOddView(totalHomeContainer, value.getString("value"), value.getString("odd"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as populateTotalHome, for totalAwayContainer.
     */
    private void populateTotalAway(JSONArray values) {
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
                JSONObject value = values.getJSONObject(i);
                addOddView(totalAwayContainer, value.getString("value"), value.getString("odd"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same cached-field-with-clear approach for winBothHalvesContainer.
     */
    private void populateWinBothHalves(JSONArray values) {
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
                JSONObject value = values.getJSONObject(i);
                addOddView(winBothHalvesContainer, value.getString("value"), value.getString("odd"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one tile: a vertical LinearLayout with padding and the odd_background drawable,
     * holding a centred label TextView above a centred value TextView. The finished tile is then
     * added at the end of container. Every populate method draws its tiles through this method, so
     * changing a tile's look here changes all markets.
     */
    private void addOddView(LinearLayout container, String label, String value) {
        // getContext and getResources need the fragment to be attached. Here they are reached only
        // from onCreateView, through loadData and updateOdds.
        LinearLayout oddView = new LinearLayout(getContext());
        oddView.setOrientation(LinearLayout.VERTICAL);
        // WRAP_CONTENT in both directions sizes each tile to its wider text plus padding.
        LinearLayout.LayoutParams mainParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        oddView.setLayoutParams(mainParams);
        // The same horizontal padding is used on left and right and the same vertical padding on
        // top and bottom. getDimensionPixelSize converts each dimen resource to whole pixels.
        oddView.setPadding(
            getResources().getDimensionPixelSize(R.dimen.odd_padding_horizontal),
            getResources().getDimensionPixelSize(R.dimen.odd_padding_vertical),
            getResources().getDimensionPixelSize(R.dimen.odd_padding_horizontal),
            getResources().getDimensionPixelSize(R.dimen.odd_padding_vertical)
        );
        oddView.setBackgroundResource(R.drawable.odd_background);

        // Clickable and focusable, so the tile takes touch and focus events itself.
        oddView.setClickable(true);
        oddView.setFocusable(true);

        TextView labelView = new TextView(getContext());
        labelView.setText(label);
        // The single-float setTextSize uses scaled pixels, so 14 follows the user's font-size
        // setting.
        labelView.setTextSize(14);
        // Resources.getColor(int) resolves the colour without applying the current theme.
        labelView.setTextColor(getResources().getColor(R.color.odd_label_text_color));
        labelView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        labelView.setLayoutParams(labelParams);

        TextView valueView = new TextView(getContext());
        valueView.setText(value);
        valueView.setTextSize(14);
        // A null typeface with the NORMAL style resets the value text to the default typeface in
        // regular weight.
        valueView.setTypeface(null, android.graphics.Typeface.NORMAL);
        valueView.setTextColor(getResources().getColor(R.color.odd_value_text_color));
        valueView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams valueParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        valueView.setLayoutParams(valueParams);

        // The label is added first, so in the vertical layout it sits above the odd.
        oddView.addView(labelView);
        oddView.addView(valueView);

        // The cast holds because mainParams, a LinearLayout.LayoutParams, was set above. This
        // edits that same object, so the margins are added alongside the WRAP_CONTENT sizes.
        LinearLayout.LayoutParams containerParams = (LinearLayout.LayoutParams) oddView.getLayoutParams();
        // Margins: odd_margin_horizontal on the left and right, none on top, and odd_margin_bottom
        // below. Each tile therefore keeps the same space on both sides.
        containerParams.setMargins(
            getResources().getDimensionPixelSize(R.dimen.odd_margin_horizontal),
            0,
            getResources().getDimensionPixelSize(R.dimen.odd_margin_horizontal),
            getResources().getDimensionPixelSize(R.dimen.odd_margin_bottom)
        );
        // Setting the edited params again makes the view request a new layout with the margins
        // included.
        oddView.setLayoutParams(containerParams);

        // The tile is added as the container's last child. Its params are a
        // LinearLayout.LayoutParams, matching the LinearLayout container, so they are used as they
        // are.
        container.addView(oddView);
    }
}
