/*
 * Robolectric tests of the stats tab in MainActivity on a tall 400 by 1600 dp screen, with the
 * default time zone set to UTC for each test and restored after. The first test checks the first
 * favourite league's table arithmetic, results, fixtures, top scorers, and the team screen a table
 * row opens. The second changes season, strip league and chooser league and checks that the panels
 * reload with them. Each panel fills behind its own loading overlay, and click() and loaded() wait
 * for that overlay to go.
 */
package com.zalmenia.footballprediction.fragments;

import static com.zalmenia.footballprediction.MainActivityTest.open;
import static com.zalmenia.footballprediction.MainActivityTest.popupItem;
import static com.zalmenia.footballprediction.MainActivityTest.rows;
import static com.zalmenia.footballprediction.MainActivityTest.tab;
import static com.zalmenia.footballprediction.MainActivityTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zalmenia.footballprediction.MainActivity;
import com.zalmenia.footballprediction.R;
import com.zalmenia.footballprediction.TestHost;
import com.zalmenia.footballprediction.activitys.TeamDetailActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.URL;
import java.util.List;
import java.util.Scanner;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class StatsFragmentTest {
    /**
     * Read when the instance is built, before utc() changes it, so restoreZone() puts back the
     * runner's zone.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private MainActivity a;
    private View v;

    @Before
    public void utc() {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    private void start() throws Exception {
        a = open();
        v = tab(a, R.id.anaBtnStats, StatsFragment.class).getView();
        // The standings panel must finish loading before any test reads the table.
        loaded(R.id.conStandingLoading);
    }

    /** Clicks target and waits until the loading overlay of the panel it fills is gone. */
    private void click(View target, int overlay) throws Exception {
        target.performClick();
        loaded(overlay);
    }

    private void loaded(int overlay) throws Exception {
        // A first short wait lets the clicked work start, so an overlay not yet shown does not end
        // the second wait at once.
        TestHost.idleUntil(() -> false, 100);
        TestHost.idleUntil(() -> v.findViewById(overlay).getVisibility() == View.GONE, 15000);
    }

    /**
     * Text of the view with the given id, fields joined by '|'.
     */
    private String text(int id) {
        StringBuilder b = new StringBuilder();
        texts(v.findViewById(id), b);
        return b.toString();
    }

    @Test
    public void tablesResultsFixturesAndTopScorersOfTheFirstFavourite() throws Exception {
        start();
        assertEquals("Bundesliga", a.getSupportActionBar().getTitle());
        ViewGroup table = v.findViewById(R.id.conStandingOverall);
        // The first favourite, Bundesliga, has six teams.
        assertEquals(6, table.getChildCount());
        String teams = text(R.id.conStandingOverall);
        for (int i = 0; i < table.getChildCount(); i++) {
            StringBuilder b = new StringBuilder();
            texts(table.getChildAt(i), b);
            // Fields are rank, team, played, won, drawn, lost, then points at index 7; played must
            // equal w + d + l and points 3w + d, so 5, 2 and 1 give 8 played and 17 points.
            String[] c = b.toString().split("\\|");
            assertEquals(String.valueOf(i + 1), c[0]);
            int w = Integer.parseInt(c[3]), d = Integer.parseInt(c[4]), l = Integer.parseInt(c[5]);
            assertEquals(b.toString(), Integer.parseInt(c[2]), w + d + l);
            assertEquals(b.toString(), Integer.parseInt(c[7]), 3 * w + d);
        }

        click(v.findViewById(R.id.txtResults), R.id.conResultAnaLoading);
        List<String> results = rows(v.findViewById(R.id.conResults));
        assertFalse(results.isEmpty());
        boolean afternoon = false;
        for (int i = 0; i < results.size(); i++) {
            String[] c = results.get(i).split("\\|");
            assertEquals("FT", c[2]);
            // Both teams of each result must be in the table, rows must not increase as text, and
            // at least one kick-off at or after "13:00" proves times use 24-hour form.
            assertTrue(teams.contains("|" + c[3] + "|") && teams.contains("|" + c[4] + "|"));
            if (i > 0) assertTrue(results.get(i - 1).compareTo(results.get(i)) >= 0);
            afternoon |= c[1].compareTo("13:00") >= 0;
        }
        assertTrue("kick-off times in 24-hour form: " + results, afternoon);

        click(v.findViewById(R.id.txtFixtures), R.id.conFixturesAnaLoading);
        List<String> fixtures = rows(v.findViewById(R.id.conFixtures));
        assertFalse(fixtures.isEmpty());
        // Fixture rows start with a 10-character date that must not decrease, and none are
        // finished.
        for (int i = 1; i < fixtures.size(); i++) assertTrue(fixtures.get(i - 1).substring(0, 10).compareTo(fixtures.get(i).substring(0, 10)) <= 0);
        assertFalse(String.join("", fixtures).contains("|FT|"));

        click(v.findViewById(R.id.txtGoals), R.id.conGoalsLoading);
        String[] scorers = text(R.id.conGoalsItems).split("\\|");
        // The scorer list has at least two entries of four fields: rank "1", name, a team from the
        // table, then goals, which must not be below the next scorer's at index 7.
        assertTrue(scorers.length >= 8 && scorers[0].equals("1") && teams.contains("|" + scorers[2] + "|"));
        assertTrue(Integer.parseInt(scorers[3]) >= Integer.parseInt(scorers[7]));

        v.findViewById(R.id.txtTables).performClick();
        table.getChildAt(0).performClick();
        Intent team = shadowOf(a).getNextStartedActivity();
        assertEquals(TeamDetailActivity.class.getName(), team.getComponent().getClassName());
        // The table row sends the season shown on the label, with its '|' separator removed.
        assertEquals(text(R.id.txtSeason).replace("|", ""), team.getStringExtra("season"));
        // The standings are read straight from the host URL; Scanner with the \A delimiter reads
        // the whole response, and each away row must show "for:against".
        JSONArray st = new JSONObject(new Scanner(new URL(TestHost.BASE + "core/fixture/StandingLong?league=" + team.getStringExtra("league_id") + "&season=" + team.getStringExtra("season")).openStream(), "UTF-8").useDelimiter("\\A").next()).getJSONArray("response").getJSONObject(0).getJSONObject("league").getJSONArray("standings").getJSONArray(0);
        for (int i = 0; i < st.length(); i++) assertEquals(st.getJSONObject(i).getJSONObject("away").getJSONObject("goals").get("for") + ":" + st.getJSONObject(i).getJSONObject("away").getJSONObject("goals").get("against"), ((TextView) ((ViewGroup) v.findViewById(R.id.conStandingAway)).getChildAt(i).findViewById(R.id.txtStandingArtiEksi)).getText().toString());
    }

    @Test
    public void seasonPopupLeagueStripAndChooserReloadTheStats() throws Exception {
        start();
        String season = text(R.id.txtSeason).replace("|", ""), table = text(R.id.conStandingOverall);
        String previous = String.valueOf(Integer.parseInt(season) - 1);
        v.findViewById(R.id.txtSeason).performClick();
        // Choosing the previous season reloads the table, which must then differ from the current
        // season's.
        popupItem(previous);
        loaded(R.id.conStandingLoading);
        assertEquals(previous + "|", text(R.id.txtSeason));
        assertNotEquals(table, text(R.id.conStandingOverall));

        ViewGroup strip = v.findViewById(R.id.conLigler);
        // The second strip button selects Premier League and sets the label back to the current
        // season.
        click(strip.getChildAt(1), R.id.conStandingLoading);
        assertEquals("Premier League", a.getSupportActionBar().getTitle());
        assertEquals(season + "|", text(R.id.txtSeason));
        String premier = text(R.id.conStandingOverall);
        assertTrue(premier.contains("|Westbury FC|"));

        v.findViewById(R.id.frameSliderMenuLigler).performClick();
        TestHost.idleUntil(() -> ((ViewGroup) v.findViewById(R.id.conUlkelerForLigler)).getChildCount() > 0, 15000);
        assertEquals("Germany|England|Turkey|Netherlands|", text(R.id.conUlkelerForLigler));
        ((EditText) v.findViewById(R.id.editUlkeLigArama)).setText("sup");
        assertEquals("Super Lig|", text(R.id.conLiglerAll));
        click(((ViewGroup) v.findViewById(R.id.conLiglerAll)).getChildAt(0), R.id.conStandingLoading);
        assertEquals("Super Lig", a.getSupportActionBar().getTitle());
        assertEquals(View.GONE, v.findViewById(R.id.frameLiglerCon).getVisibility());
        String superLig = text(R.id.conStandingOverall);
        click(v.findViewById(R.id.txtResults), R.id.conResultAnaLoading);
        String first = rows(v.findViewById(R.id.conResults)).get(0);
        // The home team of the first result must be in the Super Lig table just shown.
        assertTrue(first, superLig.contains("|" + first.split("\\|")[3] + "|"));

        // A strip league chosen after the chooser filters the results to itself.
        click(strip.getChildAt(1), R.id.conStandingLoading);
        click(v.findViewById(R.id.txtResults), R.id.conResultAnaLoading);
        first = rows(v.findViewById(R.id.conResults)).get(0);
        assertTrue(first, premier.contains("|" + first.split("\\|")[3] + "|"));
    }
}
