/*
 * Robolectric tests for the match detail screen that compare its text with the JSON the same back
 * end returns. The helpers fetch that JSON through get() at TestHost.BASE. Screens are opened
 * either from a fixtures row or through a MatchId extra that MainActivity forwards. Each tab is
 * clicked and polled with tab() until its panel shows the expected text. started() drains the
 * application's started-activity queue, so each intent can be consumed only once. find() and
 * texts() walk view trees to locate views and collect visible text.
 */
package com.zalmenia.footballprediction.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.zalmenia.footballprediction.MainActivity;
import com.zalmenia.footballprediction.R;
import com.zalmenia.footballprediction.TestHost;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class MatchDetail2ActivityTest {

    @Test
    public void fixturesRowOpensTheMatchAndEveryTab() throws Exception {
        // No intent is given, so MainActivity opens on its default fixtures view.
        MainActivity main = main(null);
        RecyclerView rv = (RecyclerView) find(main.getWindow().getDecorView(), v -> v.getId() == R.id.continerR);
        // Polls until the fixtures list has at least one row to tap.
        assertTrue(TestHost.idleUntil(() -> find(rv, v -> v.getId() == R.id.parent_layout) != null, 20000));
        find(rv, v -> v.getId() == R.id.parent_layout).performClick();
        Intent row = started(MatchDetail2Activity.class);
        assertTrue(row.getStringExtra("HomeTeamId").length() > 0);
        JSONObject m = detail(row.getStringExtra("MatchId"));
        MatchDetail2Activity a = Robolectric.buildActivity(MatchDetail2Activity.class, row).setup().get();
        assertTrue(TestHost.idleUntil(() -> a.findViewById(R.id.conTitleLoading).getVisibility() == View.GONE, 20000));
        assertEquals(m.getJSONObject("teams").getJSONObject("home").getString("name"), text(a, R.id.txtTeamA));
        // Goals join as "home : away" with null shown as "-", so 2 and 1 give "2 : 1" and no goals
        // yet give "- : -".
        assertEquals((m.getJSONObject("goals").get("home") + " : " + m.getJSONObject("goals").get("away")).replace("null", "-"), text(a, R.id.textSkoreMini));
        assertEquals(m.getJSONObject("league").getString("name"), text(a, R.id.txtLigName));

        JSONArray ev = m.getJSONArray("events"), lu = m.getJSONArray("lineups"); // none before kick-off
        // The expected text follows the data: the first event's player if there are events,
        // otherwise the empty placeholder.
        tab(a, R.id.txtEvents, R.id.conEvents, ev.length() > 0 ? ev.getJSONObject(0).getJSONObject("player").getString("name") : "No data found");
        tab(a, R.id.txtAnalistik, R.id.conAnalistik, lu.length() > 0 ? "Ball possession" : "No data found");
        // With lineups present, the second lineup's coach name is expected, so at least two
        // entries are assumed.
        tab(a, R.id.txtLinesup, R.id.conLinesup, lu.length() > 0 ? lu.getJSONObject(1).getJSONObject("coach").getString("name") : "No lineups yet");
        tab(a, R.id.txtPlayers, R.id.conPlayers, "Home players");
        // Waits until some away-player view has a click handler, meaning that list has finished
        // binding.
        assertTrue(TestHost.idleUntil(() -> find(a.findViewById(R.id.conPlayersAway), View::hasOnClickListeners) != null, 15000));
        tab(a, R.id.txtH2HButton, R.id.conH2HAna, m.getJSONObject("teams").getJSONObject("away").getString("name"));
        tab(a, R.id.txtStanding, R.id.conStanding, m.getJSONObject("league").getString("name") + " Table");
        tab(a, R.id.txtGoals, R.id.conGoals, m.getJSONObject("league").getString("name") + " Top scorers");
        tab(a, R.id.txtOdds, R.id.conOdds, "Match Winner");
        // The odds view must have one tab and one page per bookmaker in the odds response.
        JSONArray books = new JSONObject(get("core/fixture/odds?fixture=" + row.getStringExtra("MatchId"))).getJSONArray("response").getJSONObject(0).getJSONArray("bookmakers");
        assertEquals(books.length(), ((TabLayout) a.findViewById(R.id.tabLayout)).getTabCount());
        assertEquals(books.length(), ((ViewPager2) a.findViewById(R.id.viewPager)).getAdapter().getItemCount());

        tab(a, R.id.txtStats, R.id.conStatistik, "Played");
        // Each side's yellow-card rows show that team's season figures.
        String[] buckets = {"0-15", "16-30", "31-45", "46-60", "61-75", "76-90", "91-105", "106-120"};
        for (String side : new String[]{"Home", "Away"}) {
            JSONObject yellow = new JSONObject(get("core/fixture/TeamStatistik?team=" + row.getStringExtra(side + "TeamId") + "&season=" + m.getJSONObject("league").get("season")
                    + "&league=" + m.getJSONObject("league").get("id"))).getJSONObject("response").getJSONObject("cards").getJSONObject("yellow");
            for (String k : buckets) {
                JSONObject b = yellow.getJSONObject(k);
                // The expected text is "total - percentage", with null total as "0" and null
                // percentage as "0%"; both null gives "0 - 0%".
                String shows = (b.isNull("total") ? "0" : b.get("total")) + " - " + (b.isNull("percentage") ? "0%" : b.getString("percentage"));
                // The view name keeps the part after the dash, so bucket "16-30" on the home side
                // resolves "txtCards30HomeYellow".
                int view = a.getResources().getIdentifier("txtCards" + k.replaceAll(".*-", "") + side + "Yellow", "id", a.getPackageName());
                // The side and bucket form the failure message, naming the bucket that did not
                // match.
                assertTrue(side + " " + k, TestHost.idleUntil(() -> shows.equals(text(a, view)), 15000));
            }
        }
        assertTrue(((ViewGroup) a.findViewById(R.id.conHomeLast5)).getChildCount() > 0);
        a.findViewById(R.id.txtBtnHome).performClick();
        // Each side button shows its own panel and hides the others.
        assertTrue(a.findViewById(R.id.conStatsHome).isShown() && !a.findViewById(R.id.conStatsAll).isShown());
        a.findViewById(R.id.txtBtnAway).performClick();
        assertTrue(a.findViewById(R.id.conStatsAway).isShown() && !a.findViewById(R.id.conStatsHome).isShown());
    }

    @Test
    public void rowsOfTheTabsOpenTheirScreens() throws Exception {
        // Finds a finished match so that the head-to-head and standings tabs have rows.
        String id = fixture("FT");
        MatchDetail2Activity a = open(id);
        tab(a, R.id.txtH2HButton, R.id.conH2HAna, "VS");
        ((ViewGroup) a.findViewById(R.id.conH2H)).getChildAt(0).performClick();
        JSONObject teams = detail(id).getJSONObject("teams"), h2h = detail(started(MatchDetail2Activity.class).getStringExtra("MatchId")).getJSONObject("teams");
        String ids = teams.getJSONObject("home").get("id") + "-" + teams.getJSONObject("away").get("id");
        // The opened head-to-head match must involve both current teams, checked by id inside the
        // joined id string.
        assertTrue(ids.contains(h2h.getJSONObject("home").get("id").toString()) && ids.contains(h2h.getJSONObject("away").get("id").toString()));

        tab(a, R.id.txtStanding, R.id.conStanding, "Table");
        View first = ((ViewGroup) a.findViewById(R.id.conStandingOverall)).getChildAt(0);
        String team = ((TextView) first.findViewById(R.id.txtStandingTeamName)).getText().toString();
        first.performClick();
        Intent t = started(TeamDetailActivity.class);
        assertEquals(team, t.getStringExtra("team_name"));
        // The standings row passes the team name and the current match's league id to the team
        // screen.
        assertEquals(detail(id).getJSONObject("league").get("id").toString(), t.getStringExtra("league_id"));

        a.findViewById(R.id.imgTeamHome).performClick();
        assertEquals(teams.getJSONObject("home").get("id").toString(), started(TeamDetailActivity.class).getStringExtra("team_id"));
    }

    @Test
    public void notStartedMatchShowsNoLineupsAndLiveShowsTheMinute() throws Exception {
        String ns = fixture("NS");
        MatchDetail2Activity a = open(ns);
        // A match that has not started shows no score.
        assertEquals(View.GONE, a.findViewById(R.id.textSkoreMini).getVisibility());
        assertTrue(a.findViewById(R.id.imgJackpod).isShown());
        a.findViewById(R.id.txtLinesup).performClick();
        assertTrue(a.findViewById(R.id.conLinesupDataBulunamadi).isShown());
        assertTrue(!a.findViewById(R.id.frameLinesupConSaha).isShown());
        a.findViewById(R.id.txtEvents).performClick();
        assertTrue(texts(a.findViewById(R.id.conEvents)).contains("No data found"));

        String id = fixture("2H");
        MatchDetail2Activity live = open(id);
        // A second-half match shows its elapsed minutes with a trailing apostrophe, for example 67
        // as "67'".
        assertEquals(detail(id).getJSONObject("fixture").getJSONObject("status").get("elapsed") + "'", text(live, R.id.txtLiveMin));
        assertTrue(!live.findViewById(R.id.imgJackpod).isShown());
    }

    // A match opened as a notification or a launch intent does: MainActivity forwards MatchId.
    static MatchDetail2Activity open(String id) throws Exception {
        // The launch intent carries only MatchId, and MainActivity is expected to start the detail
        // screen with it.
        main(new Intent(Intent.ACTION_MAIN).putExtra("MatchId", id));
        MatchDetail2Activity a = Robolectric.buildActivity(MatchDetail2Activity.class, started(MatchDetail2Activity.class)).setup().get();
        // Ready means the header has loaded and the home team's recent-matches strip has children.
        assertTrue(TestHost.idleUntil(() -> a.findViewById(R.id.conTitleLoading).getVisibility() == View.GONE
                && ((ViewGroup) a.findViewById(R.id.conHomeLast5)).getChildCount() > 0, 20000));
        return a;
    }

    static MainActivity main(Intent in) throws Exception {
        TestHost.start();
        return Robolectric.buildActivity(MainActivity.class, in).setup().get();
    }

    /**
     * The failure message names the tab resource and the text that was expected.
     */
    static void tab(Activity a, int tab, int panel, String shows) throws Exception {
        a.findViewById(tab).performClick();
        assertTrue(a.getResources().getResourceEntryName(tab) + " shows " + shows,
                TestHost.idleUntil(() -> a.findViewById(panel).isShown() && texts(a.findViewById(panel)).contains(shows), 15000));
    }

    /**
     * Returns the id of the first fixture whose short status matches; if none of the three days
     * has one, the test fails.
     */
    static String fixture(String status) throws Exception {
        for (int d = -1; d <= 1; d++) { // the replacement lays today's matches out around now
            JSONArray fx = new JSONObject(get("core/fixture/fixtures?timezone=UTC&date=" + LocalDate.now(ZoneOffset.UTC).plusDays(d))).getJSONArray("response");
            for (int i = 0; i < fx.length(); i++) {
                JSONObject f = fx.getJSONObject(i).getJSONObject("fixture");
                if (f.getJSONObject("status").getString("short").equals(status)) return f.get("id").toString();
            }
        }
        throw new AssertionError("no " + status + " match");
    }

    static JSONObject detail(String id) throws Exception {
        return new JSONObject(get("core/fixture/MatchDetailLong?timezone=UTC&id=" + id)).getJSONArray("response").getJSONObject(0);
    }

    /**
     * Starts the host first; the "\A" delimiter makes Scanner return the whole body as one token,
     * and next() throws on an empty body.
     */
    static String get(String path) throws Exception {
        TestHost.start();
        try (InputStream in = new URL(TestHost.BASE + path).openStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    /**
     * Intents for other classes are discarded while searching, so a later call cannot find them
     * again.
     */
    static Intent started(Class<?> c) {
        Intent i;
        while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null)
            if (i.getComponent() != null && i.getComponent().getClassName().equals(c.getName())) return i;
        throw new AssertionError(c.getSimpleName() + " not started");
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search in pre-order that tests the root first and returns the first match, or
     * null.
     */
    static View find(View v, java.util.function.Predicate<View> p) {
        if (p.test(v)) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), p);
            if (f != null) return f;
        }
        return null;
    }

    /**
     * The predicate always returns false, so every view is visited; each shown TextView's text is
     * added with a '|' after it.
     */
    static String texts(View v) {
        StringBuilder out = new StringBuilder();
        find(v, x -> {
            if (x.isShown() && x instanceof TextView) out.append(((TextView) x).getText()).append('|');
            return false;
        });
        return out.toString();
    }
}
