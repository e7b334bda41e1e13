/*
 * Checks the odds screen opened from a Predictions row: choosing an odd saves it in the
 * saved_selections preference as JSON and closes the screen; choosing it again removes it; a saved
 * pick reads back field by field; a started match or an unavailable bookmaker is refused; and with
 * 20 saved picks for other matches, opening another match shows the max-selections dialog. main,
 * rowIntent, open, tagged and find are shared with other tests: main stores an FCM token and opens
 * the app, rowIntent returns the intent of an odds icon without launching it, and find walks only
 * shown views. Odds buttons are found by tags of the form "<bet type>|<value>".
 */
package com.zalmenia.footballprediction.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalmenia.footballprediction.MainActivity;
import com.zalmenia.footballprediction.R;
import com.zalmenia.footballprediction.TestHost;
import com.zalmenia.footballprediction.models.BetSelection;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Odds of a match, opened from the odds icon of a Predictions row. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class OddsActivityTest {

    @Test
    public void choosingAnOddStoresItAndChoosingItAgainRemovesIt() throws Exception {
        Intent intent = rowIntent();
        String id = intent.getStringExtra("fixture_id");
        OddsActivity odds = open(intent).get();
        // The tap both saves the pick and finishes the screen; the JSON must hold the fixture id
        // as a quoted string.
        tagged(odds, "Match Winner|Home").performClick();
        assertTrue(odds.isFinishing());
        assertTrue(prefs().getString("saved_selections", "").contains("\"fixtureId\":\"" + id + "\""));

        odds = open(intent).get();
        View home = tagged(odds, "Match Winner|Home");
        // A second screen for the same intent marks the saved pick as selected.
        assertTrue(home.isSelected());
        // Tapping a selected odd deselects it and keeps the screen open, so the count reads "0"
        // and the id disappears from the stored JSON.
        home.performClick();
        assertFalse(odds.isFinishing());
        assertEquals("0", ((TextView) odds.findViewById(R.id.tvSelectionCount)).getText().toString());
        assertFalse(prefs().getString("saved_selections", "").contains(id));
    }

    @Test
    public void savedSelectionReadsBackUnchangedAfterTheScreenIsReopened() throws Exception {
        Intent intent = rowIntent();
        String id = intent.getStringExtra("fixture_id");
        OddsActivity odds = open(intent).get();
        View dc = tagged(odds, "Double Chance|Home/Draw");
        // The odd is taken from the button's text before the tap; it is compared later within
        // 0.001.
        double odd = Double.parseDouble(((TextView) dc.findViewById(R.id.tvOdd)).getText().toString());
        dc.performClick();
        ActivityController<OddsActivity> again = open(intent);
        odds = again.get();
        assertTrue(tagged(odds, "Double Chance|Home/Draw").isSelected());
        odds.findViewById(R.id.btnClose).performClick();
        // The controller is taken through pause, stop and destroy, so anything the screen saves
        // while closing happens before the read-back.
        again.pause().stop().destroy();

        // The in-memory selections are cleared before reloading, so every value checked below
        // comes from the stored JSON and not from memory.
        OddsActivity.clearSelections();
        OddsActivity.loadSavedSelections(odds);
        BetSelection s = OddsActivity.getSelectedOdds().get(id);
        assertEquals("Double Chance", s.getBetType());
        // The button tagged Home/Draw is stored with the value "1X" and bet type number 12.
        assertEquals("1X", s.getBetValue());
        assertEquals(12, s.getBetTypeInt());
        assertEquals(odd, s.getOdds(), 0.001);
        assertEquals(intent.getStringExtra("home_team"), s.getHomeTeam());
        assertEquals(intent.getStringExtra("match_datetime"), s.getDateTime());
        assertFalse(s.isMatchStarted());
    }

    @Test
    public void startedMatchAndMissingBookmakerAreRefused() throws Exception {
        Intent intent = rowIntent();
        // new Intent(intent) copies the extras, so the is_match_started flag does not leak into
        // the intent reused at the bookmaker step.
        OddsActivity started = Robolectric.buildActivity(OddsActivity.class, new Intent(intent).putExtra("is_match_started", true)).setup().get();
        assertTrue(started.isFinishing());
        assertEquals(started.getString(R.string.error_match_started), ShadowToast.getTextOfLatestToast());

        // After selected_bookmaker_id is set to 99, opening the same match must finish the screen
        // with the error_no_bookmaker_data toast within 10000 ms.
        prefs().edit().putInt("selected_bookmaker_id", 99).commit();
        OddsActivity none = Robolectric.buildActivity(OddsActivity.class, intent).setup().get();
        TestHost.idleUntil(none::isFinishing, 10000);
        assertEquals(none.getString(R.string.error_no_bookmaker_data), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void twentySelectionsBringTheMaxSelectionsDialogForAnotherMatch() throws Exception {
        Intent intent = rowIntent();
        JSONArray a = new JSONArray();
        for (int i = 1; i <= 20; i++) {
            // Ids for i from 1 to 19 are built by string concatenation: i = 1 gives "900001", i =
            // 19 gives "9000019". Entry 20 is this match, so all 20 picks are saved and this match
            // is among them.
            a.put(new JSONObject().put("fixtureId", i == 20 ? intent.getStringExtra("fixture_id") : "90000" + i).put("dateTime", "2030-01-01")
                    .put("homeTeam", "H").put("awayTeam", "A").put("betType", "Match Winner").put("betValue", "Home")
                    .put("odds", 1.5).put("isMatchStarted", false).put("betTypeInt", 1));
        }
        prefs().edit().putString("saved_selections", new JSONObject().put("selections", a).toString()).commit();
        // With this match already among the 20, the screen opens normally and shows the Match
        // Winner odds.
        assertNotNull(tagged(open(intent).get(), "Match Winner|Home"));

        // Index 19 is this match's entry; it is replaced by a copy of entry 0 with id "9000099".
        // That keeps 20 picks, none for this match. Copying through toString leaves entry 0 itself
        // unchanged.
        a.remove(19);
        a.put(new JSONObject(a.getJSONObject(0).toString()).put("fixtureId", "9000099"));
        prefs().edit().putString("saved_selections", new JSONObject().put("selections", a).toString()).commit();
        OddsActivity odds = Robolectric.buildActivity(OddsActivity.class, intent).setup().get();
        // The dialog shows while the screen stays open; only its OK button finishes the screen.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(odds.isFinishing());
        dialog.findViewById(R.id.btnOk).performClick();
        assertTrue(odds.isFinishing());
    }

    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** Opens the app (the device already holds an FCM token) and waits for the drawer's balance. */
    static ActivityController<MainActivity> main(String token) throws Exception {
        TestHost.start();
        prefs().edit().putString("firebaseId", token).commit();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        TextView balance = main.get().findViewById(R.id.balanceText);
        // Waits up to 30000 ms for a non-empty balance text. The controller is returned so callers
        // can pause and resume MainActivity.
        TestHost.idleUntil(() -> balance.getText().length() > 0, 30000);
        return main;
    }

    /** Scrolls the Predictions list until n + 1 odds icons have shown and taps the n-th. */
    static Intent rowIntent(MainActivity main, int n) throws Exception {
        View root = main.getWindow().getDecorView();
        // Waits until a shown RecyclerView has at least one child, then takes the first shown
        // RecyclerView in tree order.
        TestHost.idleUntil(() -> find(root, v -> v instanceof RecyclerView && ((RecyclerView) v).getChildCount() > 0) != null, 30000);
        RecyclerView list = (RecyclerView) find(root, v -> v instanceof RecyclerView);
        java.util.List<View> icons = new java.util.ArrayList<>();
        // The loop stops once n + 1 distinct icons are collected or the adapter's items run out.
        // For n = 0 it stops at the first icon. If fewer than n + 1 icons are found, icons.get(n)
        // throws.
        for (int p = 0; p < list.getAdapter().getItemCount() && icons.size() <= n; p++) {
            list.scrollToPosition(p);
            // A condition that is never true makes this a fixed wait of about 50 ms, letting the
            // scroll lay out new rows.
            TestHost.idleUntil(() -> false, 50);
            // Icons are compared by identity, so a recycled ImageView already collected is skipped
            // even when it now belongs to another row.
            View icon = find(list, v -> v.getId() == R.id.imgJackpod && !icons.contains(v));
            if (icon != null) icons.add(icon);
        }
        icons.get(n).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    static Intent rowIntent() throws Exception {
        return rowIntent(main("w3-odds").get(), 0);
    }

    static ActivityController<OddsActivity> open(Intent intent) throws Exception {
        ActivityController<OddsActivity> odds = Robolectric.buildActivity(OddsActivity.class, intent).setup();
        // The screen counts as loaded once any shown view carries a tag, meaning its odds buttons
        // have been built; the wait allows up to 10000 ms.
        TestHost.idleUntil(() -> find(odds.get().getWindow().getDecorView(), v -> v.getTag() != null) != null, 10000);
        return odds;
    }

    static View tagged(OddsActivity odds, String tag) {
        // Returns null when no shown view carries the tag.
        return find(odds.getWindow().getDecorView(), v -> tag.equals(v.getTag()));
    }

    static View find(View v, java.util.function.Predicate<View> p) {
        // isShown() requires the view and every ancestor to be visible and attached, so a hidden
        // subtree is skipped whole.
        if (!v.isShown()) return null;
        // Depth-first, parent before children; the first match wins.
        if (p.test(v)) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View r = find(((ViewGroup) v).getChildAt(i), p);
            if (r != null) return r;
        }
        return null;
    }
}
