/*
 * Robolectric tests that open TeamDetailActivity from a finished match's standings row and check
 * its tabs against JSON the test host returns for the same queries, built from the activity's own
 * intent extras. team() reaches the screen through MatchDetail2Activity, and row() opens a tab and
 * returns the intent its first row starts. Each test runs with the default time zone set to UTC,
 * so times cut from the JSON dates line up with the times the screen shows. The season test
 * changes the season through the popup and checks that statistics and player rows follow it.
 */
package com.zalmenia.footballprediction.activitys;

import static com.zalmenia.footballprediction.activitys.MatchDetail2ActivityTest.detail;
import static com.zalmenia.footballprediction.activitys.MatchDetail2ActivityTest.fixture;
import static com.zalmenia.footballprediction.activitys.MatchDetail2ActivityTest.get;
import static com.zalmenia.footballprediction.activitys.MatchDetail2ActivityTest.started;
import static com.zalmenia.footballprediction.activitys.MatchDetail2ActivityTest.text;
import static com.zalmenia.footballprediction.activitys.MatchDetail2ActivityTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zalmenia.footballprediction.R;
import com.zalmenia.footballprediction.TestHost;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class TeamDetailActivityTest {
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void utc() {
        // Later assertions cut hours and minutes straight out of the JSON date strings, which only
        // match the shown times when both use UTC.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void standingsRowOpensTheTeamWithItsTabs() throws Exception {
        TeamDetailActivity a = team();
        // The team and the other queries come from the intent that the standings row click
        // produced, so the JSON fetched below describes the same team the screen loaded.
        String id = a.getIntent().getStringExtra("team_id");
        JSONObject info = new JSONObject(get("core/fixture/TeamsInfo?id=" + id)).getJSONArray("response").getJSONObject(0);
        String venue = info.getJSONObject("venue").getString("name");
        // The venue of the first TeamsInfo entry only has to appear somewhere in the window's text
        // within 15000 ms, wherever the layout puts it.
        assertTrue(TestHost.idleUntil(() -> texts(a.getWindow().getDecorView()).contains(venue), 15000));

        // get("total").toString() turns a numeric JSON value into the same text the TextView
        // shows, so the two can be compared as strings.
        String played = new JSONObject(get("core/fixture/TeamStatistik?team=" + id + "&season=" + a.getIntent().getStringExtra("season")
                + "&league=" + a.getIntent().getStringExtra("league_id"))).getJSONObject("response").getJSONObject("fixtures").getJSONObject("played").get("total").toString();
        assertTrue(TestHost.idleUntil(() -> text(a, R.id.fixtures_played_total).equals(played), 15000));

        // The players tab's first row must start PlayerDetailActivity with a non-empty "id" extra.
        assertTrue(row(a, R.id.txtPlayer, R.id.conPlayers, PlayerDetailActivity.class).getStringExtra("id").length() > 0);
        // The results tab must link to a finished match, status "FT", and the fixtures tab to one
        // not started, status "NS".
        String result = row(a, R.id.txtResults, R.id.conResults, MatchDetail2Activity.class).getStringExtra("MatchId");
        assertEquals("FT", detail(result).getJSONObject("fixture").getJSONObject("status").getString("short"));
        String next = row(a, R.id.txtFixture, R.id.conFixture, MatchDetail2Activity.class).getStringExtra("MatchId");
        assertEquals("NS", detail(next).getJSONObject("fixture").getJSONObject("status").getString("short"));
        JSONArray fx = new JSONObject(get("core/fixture/TeamFixtures?timezone=UTC&team=" + id + "&season=" + a.getIntent().getStringExtra("season"))).getJSONArray("response");
        // Row i of the fixtures list shows characters 11 to 15 of fixture i's date, the HH:mm
        // after the 'T' in a yyyy-MM-ddTHH:mm date, so the rows must keep the response's order.
        for (int i = 0; i < fx.length(); i++) assertEquals(fx.getJSONObject(i).getJSONObject("fixture").getString("date").substring(11, 16), ((TextView) ((ViewGroup) a.findViewById(R.id.conFixture)).getChildAt(i).findViewById(R.id.txtH2HScore)).getText().toString());
        // A row of the league table opens another team's screen and must carry the same league_id.
        Intent other = row(a, R.id.txtStanding, R.id.conStandingOverall, TeamDetailActivity.class);
        assertEquals(a.getIntent().getStringExtra("league_id"), other.getStringExtra("league_id"));
        // For every away standing, the shown goals read "for:against", so 12 scored and 7 conceded
        // must show as "12:7" in the row at the same index.
        JSONArray st = new JSONObject(get("core/fixture/StandingLong?league=" + a.getIntent().getStringExtra("league_id") + "&season=" + a.getIntent().getStringExtra("season"))).getJSONArray("response").getJSONObject(0).getJSONObject("league").getJSONArray("standings").getJSONArray(0);
        for (int i = 0; i < st.length(); i++) assertEquals(st.getJSONObject(i).getJSONObject("away").getJSONObject("goals").get("for") + ":" + st.getJSONObject(i).getJSONObject("away").getJSONObject("goals").get("against"), ((TextView) ((ViewGroup) a.findViewById(R.id.conStandingAway)).getChildAt(i).findViewById(R.id.txtStandingArtiEksi)).getText().toString());

        JSONObject tr = new JSONObject(get("core/fixture/TeamsTransfer?team=" + id)).getJSONArray("response").getJSONObject(0);
        // The transfers tab must list the player of the first TeamsTransfer entry.
        a.findViewById(R.id.txtTransfers).performClick();
        String moved = tr.getJSONObject("player").getString("name");
        assertTrue(TestHost.idleUntil(() -> texts(a.findViewById(R.id.conTranfersAna)).contains(moved), 15000));
        a.findViewById(R.id.txtInjuries).performClick();
        // The injuries container must be shown and filled before its text is compared.
        assertTrue(TestHost.idleUntil(() -> a.findViewById(R.id.conInjuries).isShown() && ((ViewGroup) a.findViewById(R.id.conInjuries)).getChildCount() > 0, 15000));
        JSONArray inj = new JSONObject(get("core/fixture/TeamInjuries?team=" + id + "&season=" + a.getIntent().getStringExtra("season"))).getJSONArray("response");
        // Each injury's date is cut to its first 16 characters and rewritten from yyyy-MM-ddTHH:mm
        // to yyyy.MM.dd HH:mm, the form the screen uses.
        for (int i = 0; i < inj.length(); i++) assertTrue(texts(a.findViewById(R.id.conInjuries)).contains(inj.getJSONObject(i).getJSONObject("fixture").getString("date").substring(0, 16).replace('-', '.').replace('T', ' ')));
    }

    @Test
    public void seasonPopupReloadsTheTeamForThatSeason() throws Exception {
        TeamDetailActivity a = team();
        String id = a.getIntent().getStringExtra("team_id"), season = a.getIntent().getStringExtra("season");
        // Statistics must have loaded before the season label is clicked, and the click is only
        // attempted once a listener is on it.
        assertTrue(TestHost.idleUntil(() -> !text(a, R.id.fixtures_played_total).isEmpty(), 15000));
        assertTrue(TestHost.idleUntil(() -> a.findViewById(R.id.txtSeason).hasOnClickListeners(), 15000));
        a.findViewById(R.id.txtSeason).performClick();
        // The season list is the ListView inside the latest popup window, found by searching its
        // content view.
        ListView menu = (ListView) MatchDetail2ActivityTest.find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), v -> v instanceof ListView);
        // Item 0 is the current season and item 1 the one before, so for season s item 1 is s - 1.
        assertEquals(season, menu.getAdapter().getItem(0).toString());
        String before = String.valueOf(Integer.parseInt(season) - 1);
        assertEquals(before, menu.getAdapter().getItem(1).toString());
        // Choosing position 1 picks the previous season; the label must change at once, without
        // waiting.
        menu.performItemClick(null, 1, 1);
        assertEquals(before, text(a, R.id.txtSeason));
        String played = new JSONObject(get("core/fixture/TeamStatistik?team=" + id + "&season=" + before + "&league=" + a.getIntent().getStringExtra("league_id")))
                .getJSONObject("response").getJSONObject("fixtures").getJSONObject("played").get("total").toString();
        // The statistics overlay must be gone before the played total is compared with the
        // previous season's TeamStatistik response.
        assertTrue(TestHost.idleUntil(() -> a.findViewById(R.id.conStatistikLoading).getVisibility() == View.GONE, 15000));
        assertEquals(played, text(a, R.id.fixtures_played_total));
        Intent p = row(a, R.id.txtPlayer, R.id.conPlayers, PlayerDetailActivity.class);
        // Player rows opened after the change carry the chosen season as "sezon".
        assertEquals(before, p.getStringExtra("sezon"));
    }

    // From the start: a match, its Standings tab, the row of its home team.
    static TeamDetailActivity team() throws Exception {
        // Finished match asked for with "FT", its standings tab, then the row of its home team.
        String match = fixture("FT");
        MatchDetail2Activity m = MatchDetail2ActivityTest.open(match);
        MatchDetail2ActivityTest.tab(m, R.id.txtStanding, R.id.conStanding, "Table");
        String home = detail(match).getJSONObject("teams").getJSONObject("home").getString("name");
        ViewGroup rows = m.findViewById(R.id.conStandingOverall);
        // Every row whose team name equals the home team is clicked, since the loop does not stop
        // at the first match.
        for (int i = 0; i < rows.getChildCount(); i++)
            if (((TextView) rows.getChildAt(i).findViewById(R.id.txtStandingTeamName)).getText().toString().equals(home)) rows.getChildAt(i).performClick();
        // The activity is built from the intent that started() returns for TeamDetailActivity, and
        // setup() takes it through create, start and resume.
        TeamDetailActivity a = Robolectric.buildActivity(TeamDetailActivity.class, started(TeamDetailActivity.class)).setup().get();
        assertEquals(home, a.getIntent().getStringExtra("team_name"));
        return a;
    }

    // Opens a tab, waits for its rows and clicks the first that opens a screen.
    static Intent row(android.app.Activity a, int tab, int list, Class<?> opens) throws Exception {
        a.findViewById(tab).performClick();
        ViewGroup rows = a.findViewById(list);
        // Fails after 15000 ms unless the list is shown, has rows, and its first row has a click
        // listener.
        assertTrue(TestHost.idleUntil(() -> rows.isShown() && rows.getChildCount() > 0 && rows.getChildAt(0).hasOnClickListeners(), 15000));
        rows.getChildAt(0).performClick();
        // Returns the intent started for the given class by the click on the first row.
        return started(opens);
    }
}
