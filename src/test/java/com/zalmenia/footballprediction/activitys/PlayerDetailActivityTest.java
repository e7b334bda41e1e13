/*
 * Checks the player screen opened from a team's squad or injuries row against the test host's own
 * responses. Each test gets the expected data from the same core/fixture endpoints through
 * MatchDetail2ActivityTest.get, using the id and sezon extras of the screen's intent, then taps a
 * tab, waits for its loading view to be GONE, and compares names, counts or text. open() builds
 * the screen and waits until the title has loaded and at least one season row exists, so each test
 * starts with seasons in place.
 */
package com.zalmenia.footballprediction.activitys;

import static com.zalmenia.footballprediction.activitys.MatchDetail2ActivityTest.get;
import static com.zalmenia.footballprediction.activitys.MatchDetail2ActivityTest.text;
import static com.zalmenia.footballprediction.activitys.MatchDetail2ActivityTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalmenia.footballprediction.R;
import com.zalmenia.footballprediction.TestHost;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayerDetailActivityTest {

    @Test
    public void squadRowOpensThePlayerWithSeasonsStatsInfoAndTransfers() throws Exception {
        TeamDetailActivity team = TeamDetailActivityTest.team();
        PlayerDetailActivity a = open(TeamDetailActivityTest.row(team, R.id.txtPlayer, R.id.conPlayers, PlayerDetailActivity.class));
        String id = a.getIntent().getStringExtra("id"), season = a.getIntent().getStringExtra("sezon");
        // Takes the first response entry for this player and season, the same data the screen's
        // header and statistics are checked against.
        JSONObject p = new JSONObject(get("core/fixture/PlayerStatistik?id=" + id + "&season=" + season)).getJSONArray("response").getJSONObject(0);
        assertEquals(p.getJSONObject("player").getString("name"), text(a, R.id.player_name));
        String league = p.getJSONArray("statistics").getJSONObject(0).getJSONObject("league").getString("name");
        // texts collects the texts under the analytics container; the league of the first
        // statistics block must appear among them.
        assertTrue(texts(a.findViewById(R.id.continer_full_analistik)).contains(league));

        ViewGroup seasons = a.findViewById(R.id.con_sezonar);
        // One season row per response entry, and the first row must hold the season the screen was
        // opened with.
        assertEquals(new JSONObject(get("core/fixture/PlayerSeason?player=" + id)).getJSONArray("response").length(), seasons.getChildCount());
        assertEquals(season, ((TextView) seasons.getChildAt(0).findViewById(R.id.txtSezon)).getText().toString());
        // The second row's season is read before the tap, and its expected statistics are fetched
        // before the reload starts.
        String before = ((TextView) seasons.getChildAt(1).findViewById(R.id.txtSezon)).getText().toString();
        JSONObject old = new JSONObject(get("core/fixture/PlayerStatistik?id=" + id + "&season=" + before)).getJSONArray("response").getJSONObject(0)
                .getJSONArray("statistics").getJSONObject(0);
        seasons.getChildAt(1).performClick();
        String oldTeam = old.getJSONObject("team").getString("name");
        // The reload counts as done when conStatistikLoading is GONE; only then is the team of
        // that season's first statistics block looked for.
        assertTrue(TestHost.idleUntil(() -> a.findViewById(R.id.conStatistikLoading).getVisibility() == View.GONE, 15000));
        assertTrue(texts(a.findViewById(R.id.continer_full_analistik)).contains(oldTeam));

        a.findViewById(R.id.txtBtnInfo).performClick();
        JSONObject info = p.getJSONObject("player");
        // Height and weight are joined by "/", as the screen shows them.
        assertEquals(info.getString("height") + "/" + info.getString("weight"), text(a, R.id.txtBoyKilo));
        int trophies = new JSONObject(get("core/fixture/PlayerTrophies?player=" + id)).getJSONArray("response").length();
        assertTrue(TestHost.idleUntil(() -> a.findViewById(R.id.conInfoTrophies).getVisibility() == View.GONE, 15000));
        // The trophy rows are counted only after conInfoTrophies is GONE, and must match the
        // response length one to one.
        assertEquals(trophies, ((ViewGroup) a.findViewById(R.id.con_trophies)).getChildCount());

        a.findViewById(R.id.txtBtnTransfer).performClick();
        // Transfers come from the first response entry's transfers array; there must be one row
        // per transfer.
        JSONArray moves = new JSONObject(get("core/fixture/PlayerTransfer?player=" + id)).getJSONArray("response").getJSONObject(0).getJSONArray("transfers");
        assertTrue(TestHost.idleUntil(() -> a.findViewById(R.id.conInfoTranfers).getVisibility() == View.GONE, 15000));
        assertEquals(moves.length(), ((ViewGroup) a.findViewById(R.id.con_transfers)).getChildCount());

        a.findViewById(R.id.txtBtnInjuries).performClick();
        // This squad player has no injuries, so the tab must show "No data found".
        assertTrue(TestHost.idleUntil(() -> texts(a.findViewById(R.id.conInjuriesAna)).contains("No data found"), 15000));
    }

    @Test
    public void injuredPlayerFromTheTeamInjuriesShowsHisInjuries() throws Exception {
        TeamDetailActivity team = TeamDetailActivityTest.team();
        PlayerDetailActivity a = open(TeamDetailActivityTest.row(team, R.id.txtInjuries, R.id.conInjuries, PlayerDetailActivity.class));
        JSONArray inj = new JSONObject(get("core/fixture/PlayerInjuries?player=" + a.getIntent().getStringExtra("id") + "&season=" + a.getIntent().getStringExtra("sezon"))).getJSONArray("response");
        String reason = inj.getJSONObject(0).getJSONObject("player").getString("reason");
        a.findViewById(R.id.txtBtnInjuries).performClick();
        assertTrue(TestHost.idleUntil(() -> texts(a.findViewById(R.id.conInjuries)).contains(reason), 15000));
        assertEquals(inj.length(), ((ViewGroup) a.findViewById(R.id.conInjuries)).getChildCount());
        // Each injury's fixture date is cut to 16 characters and reformatted, so yyyy-MM-ddTHH:mm
        // becomes yyyy.MM.dd HH:mm, the form the rows must contain.
        for (int i = 0; i < inj.length(); i++) assertTrue(texts(a.findViewById(R.id.conInjuries)).contains(inj.getJSONObject(i).getJSONObject("fixture").getString("date").substring(0, 16).replace('-', '.').replace('T', ' ')));
    }

    private static PlayerDetailActivity open(Intent in) throws Exception {
        PlayerDetailActivity a = Robolectric.buildActivity(PlayerDetailActivity.class, in).setup().get();
        // Waits up to 15000 ms for both the title loading view to be GONE and at least one season
        // row.
        assertTrue(TestHost.idleUntil(() -> a.findViewById(R.id.conTitleLoading).getVisibility() == View.GONE
                && ((ViewGroup) a.findViewById(R.id.con_sezonar)).getChildCount() > 0, 15000));
        return a;
    }
}
