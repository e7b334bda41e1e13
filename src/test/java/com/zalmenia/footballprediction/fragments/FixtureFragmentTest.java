/*
 * Robolectric tests of the fixtures tab in MainActivity on a tall 400 by 1600 dp screen, so many
 * rows are laid out at once. start() opens the tab and keeps the activity, fragment, list and
 * league strip in fields for the test to use. The tests switch between today, live and a picked
 * day, toggle sorting, filter by strip button or chooser, change favourite leagues through a row
 * menu, and check that a blocked league is left out. Rows are read as text joined with '|' by
 * helpers shared with MainActivityTest.
 */
package com.zalmenia.footballprediction.fragments;

import static com.zalmenia.footballprediction.MainActivityTest.load;
import static com.zalmenia.footballprediction.MainActivityTest.open;
import static com.zalmenia.footballprediction.MainActivityTest.popupItem;
import static com.zalmenia.footballprediction.MainActivityTest.rows;
import static com.zalmenia.footballprediction.MainActivityTest.tab;
import static com.zalmenia.footballprediction.MainActivityTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalmenia.footballprediction.MainActivity;
import com.zalmenia.footballprediction.R;
import com.zalmenia.footballprediction.TestHost;
import com.zalmenia.footballprediction.activitys.MatchDetail2Activity;
import com.zalmenia.footballprediction.helper.GenelAdapter;
import com.zalmenia.footballprediction.modeller.ModelFixtureItem;
import com.zalmenia.footballprediction.modeller.ModelLigler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class FixtureFragmentTest {
    private MainActivity a;
    private FixtureFragment f;
    private View v;
    private RecyclerView rv;
    private ViewGroup strip;

    /**
     * Waits up to 15000 ms for the first rows, so each test starts from a filled list.
     */
    private void start() throws Exception {
        a = open();
        f = tab(a, R.id.anaBtnLiveScore, FixtureFragment.class);
        v = f.getView();
        rv = v.findViewById(R.id.continerR);
        strip = v.findViewById(R.id.conLigler);
        TestHost.idleUntil(() -> !rows(rv).isEmpty(), 15000);
    }

    /**
     * Joins every text under v with '|' separators, as texts() writes them.
     */
    private static String text(View v) {
        StringBuilder b = new StringBuilder();
        texts(v, b);
        return b.toString();
    }

    /**
     * Finds the strip button whose text equals title; otherwise fails, showing the whole strip's
     * text.
     */
    private View stripButton(String title) {
        for (int i = 0; i < strip.getChildCount(); i++) if (((TextView) strip.getChildAt(i)).getText().toString().equals(title)) return strip.getChildAt(i);
        throw new AssertionError(title + " not in the league strip: " + text(strip));
    }

    @Test
    public void todayLiveAndDatePickerListThatDaysMatchesAndARowOpensItsDetail() throws Exception {
        start();
        assertTrue(a.getSupportActionBar().getTitle().toString().contains(a.getString(R.string.btn_today)));
        load(v, v.findViewById(R.id.txtLive));
        assertFalse(rows(rv).isEmpty());
        // Live rows have a minute such as "67'" or "HT" as a field, either first or after some
        // earlier '|' field.
        for (String r : rows(rv)) assertTrue(r, r.matches("(.*\\|)?(\\d+'|HT)\\|.*"));
        assertTrue(a.getSupportActionBar().getTitle().toString().endsWith(a.getString(R.string.btn_live)));

        // The calendar button opens a DatePickerDialog, which is set to yesterday before its
        // positive button is pressed.
        v.findViewById(R.id.imgTakvim).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -1);
        picker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        load(v, picker.getButton(DialogInterface.BUTTON_POSITIVE));
        // After a day is picked, the action bar title ends with that day as "dd MMM" in the
        // default locale, and every row of that day is finished, "|FT|".
        assertTrue(a.getSupportActionBar().getTitle().toString().endsWith(new SimpleDateFormat("dd MMM", Locale.getDefault()).format(c.getTime())));
        assertFalse(rows(rv).isEmpty());
        for (String r : rows(rv)) assertTrue(r, r.contains("|FT|"));
        load(v, v.findViewById(R.id.txtBugun));
        assertTrue(a.getSupportActionBar().getTitle().toString().contains(a.getString(R.string.btn_today)));
        assertFalse(rows(rv).isEmpty());

        // The second child is the row clicked; the MatchId it sends must equal the match id at
        // that row's adapter position.
        View row = rv.getChildAt(1);
        row.findViewById(R.id.parent_layout).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(MatchDetail2Activity.class.getName(), detail.getComponent().getClassName());
        assertEquals(((ModelFixtureItem) f.ModelFixtureItemArray.get(rv.getChildAdapterPosition(row))).getMatch_id(), detail.getStringExtra("MatchId"));
    }

    @Test
    public void sortLeagueStripChooserAndRowMenuChangeWhatIsListed() throws Exception {
        start();
        // Toggles sorting, and the 200 ms wait with a condition that never holds lets the change
        // settle before isTimeSirala is read back as false.
        v.findViewById(R.id.imgSiralama).performClick();
        TestHost.idleUntil(() -> false, 200);
        assertFalse(new GenelAdapter(a).BoolAl("isTimeSirala"));
        String all = String.join("", rows(rv));
        // Grouped by league, each league name appears once in the joined text, so its first and
        // last positions are equal.
        assertEquals(all.indexOf("Premier League"), all.lastIndexOf("Premier League"));
        assertEquals(all.indexOf("Bundesliga"), all.lastIndexOf("Bundesliga"));

        // The top leagues button must give back the same list, and the Bundesliga button only
        // Bundesliga rows.
        load(v, stripButton(a.getString(R.string.top_lagues)));
        assertEquals(all, String.join("", rows(rv)));
        load(v, stripButton("Bundesliga"));
        String bundesliga = String.join("", rows(rv));
        assertTrue(bundesliga.contains("Bundesliga") && !bundesliga.contains("Premier League"));

        v.findViewById(R.id.frameSliderMenuLigler).performClick();
        TestHost.idleUntil(() -> ((ViewGroup) v.findViewById(R.id.conUlkelerForLigler)).getChildCount() > 0, 15000);
        assertEquals(View.VISIBLE, v.findViewById(R.id.frameLiglerCon).getVisibility());
        // The chooser lists four countries and, before any search, only Bundesliga; typing "prem"
        // narrows it to Premier League.
        assertEquals("Germany|England|Turkey|Netherlands|", text(v.findViewById(R.id.conUlkelerForLigler)));
        assertEquals("Bundesliga|", text(v.findViewById(R.id.conLiglerAll)));
        ((EditText) v.findViewById(R.id.editUlkeLigArama)).setText("prem");
        assertEquals("Premier League|", text(v.findViewById(R.id.conLiglerAll)));
        // Picking a league from the chooser hides the chooser and shows only that league's rows.
        load(v, ((ViewGroup) v.findViewById(R.id.conLiglerAll)).getChildAt(0));
        assertEquals(View.GONE, v.findViewById(R.id.frameLiglerCon).getVisibility());
        String premier = String.join("", rows(rv));
        assertTrue(premier.contains("Premier League") && !premier.contains("Bundesliga"));

        // Removing the league through the row menu takes it off the strip; adding it back puts it
        // last on the strip and at index 7 of the stored favourites.
        rv.getChildAt(1).findViewById(R.id.btn_menu_ligs).performClick();
        popupItem("Remove from favourite leagues");
        assertFalse(text(strip).contains("Premier League"));
        rv.getChildAt(1).findViewById(R.id.btn_menu_ligs).performClick();
        popupItem(a.getString(R.string.favori_lig_ekle));
        assertTrue(text(strip).endsWith("|Premier League|"));
        assertEquals("Premier League", new GenelAdapter(a).GetLigFavorite().get(7).getLeague_name());
    }

    @Test
    public void aBlockedLeagueIsLeftOutOfAllLeagues() throws Exception {
        // The block list is stored before start(), so the fragment already has it when it loads
        // its rows.
        ModelLigler blocked = new ModelLigler();
        blocked.setLeague_id("39");
        blocked.setLeague_name("Premier League");
        new GenelAdapter(RuntimeEnvironment.getApplication()).AddBlockLig(Collections.singletonList(blocked));
        start();
        load(v, stripButton(a.getString(R.string.all_lagues)));
        String shown = String.join("", rows(rv));
        assertTrue(shown, shown.contains("Bundesliga") && !shown.contains("Premier League"));
    }
}
