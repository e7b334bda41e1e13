/*
 * Checks the player popup opened from four places on a finished match's detail screen: a lineup
 * substitute, every starter on the pitch, a home squad row, and the first top scorer. Each test
 * opens the detail screen for an FT fixture, switches tab, taps a clickable view and builds the
 * popup from the intent that tap started. It then looks up the expected figures by the popup's
 * displayed name in the back end's matching list through stats(). The match lists come from
 * detail(); the squad and top-scorer lists come from core/fixture endpoints called with the
 * intent's sezon extra.
 */
package com.zalmenia.footballprediction.activitys;

import static com.zalmenia.footballprediction.activitys.MatchDetail2ActivityTest.detail;
import static com.zalmenia.footballprediction.activitys.MatchDetail2ActivityTest.fixture;
import static com.zalmenia.footballprediction.activitys.MatchDetail2ActivityTest.get;
import static com.zalmenia.footballprediction.activitys.MatchDetail2ActivityTest.started;
import static com.zalmenia.footballprediction.activitys.MatchDetail2ActivityTest.text;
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

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PopupPlayerGoalsActivtyTest {

    @Test
    public void lineupSubstituteShowsHisMatchFiguresAndCloses() throws Exception {
        String id = fixture("FT");
        MatchDetail2Activity m = MatchDetail2ActivityTest.open(id);
        MatchDetail2ActivityTest.tab(m, R.id.txtLinesup, R.id.conLinesup, "Substitutes");
        ViewGroup subs = m.findViewById(R.id.conLinesupYedeklerHome);
        // Takes the first view under the home substitutes that has a click listener.
        View played = MatchDetail2ActivityTest.find(subs, View::hasOnClickListeners);
        played.performClick();
        PopupPlayerGoalsActivty p = popup(started(PopupPlayerGoalsActivty.class));
        // Looks the player up by his displayed name in the first team's players list of the match
        // detail.
        JSONObject s = stats(detail(id).getJSONArray("players").getJSONObject(0).getJSONArray("players"), text(p, R.id.players_name));
        assertTrue(s.getJSONObject("games").getBoolean("substitute"));
        // get() returns the raw value, so a number or a string is joined to the apostrophe as it
        // stands.
        assertEquals(s.getJSONObject("games").get("minutes") + "'", text(p, R.id.games_minutes));
        assertEquals(s.getJSONObject("passes").get("total").toString(), text(p, R.id.passes_total));
        p.findViewById(R.id.conClose).performClick();
        assertTrue(p.isFinishing());
    }

    @Test
    public void everyStarterOnThePitchOpensHisOwnFigures() throws Exception {
        MatchDetail2Activity m = MatchDetail2ActivityTest.open(fixture("FT"));
        MatchDetail2ActivityTest.tab(m, R.id.txtLinesup, R.id.conLinesup, "Substitutes");
        List<View> starters = new ArrayList<>();
        // The predicate adds each clickable view and then returns false through && false, so the
        // search never stops early and collects every clickable view on the pitch.
        MatchDetail2ActivityTest.find(m.findViewById(R.id.frameLinesupConSaha), v -> v.hasOnClickListeners() && starters.add(v) && false);
        // 22 clickable views are expected, eleven starters for each side.
        assertEquals(22, starters.size());
        for (View v : starters) {
            v.performClick();
            // The popup for each tap must show the same name as the tapped view's txtPlayerName.
            assertEquals(((TextView) v.findViewById(R.id.txtPlayerName)).getText().toString(), text(popup(started(PopupPlayerGoalsActivty.class)), R.id.players_name));
        }
    }

    @Test
    public void squadRowReadsBackTheSeasonFiguresWithSubstitutions() throws Exception {
        MatchDetail2Activity m = MatchDetail2ActivityTest.open(fixture("FT"));
        MatchDetail2ActivityTest.tab(m, R.id.txtPlayers, R.id.conPlayers, "Home players");
        View row = m.findViewById(R.id.conPlayersHome);
        assertTrue(TestHost.idleUntil(() -> MatchDetail2ActivityTest.find(row, View::hasOnClickListeners) != null, 15000));
        MatchDetail2ActivityTest.find(row, View::hasOnClickListeners).performClick();
        Intent in = started(PopupPlayerGoalsActivty.class);
        PopupPlayerGoalsActivty p = popup(in);
        // The team id comes from the player_data JSON extra, and the season comes from sezon.
        String team = new JSONObject(in.getStringExtra("player_data")).getString("team_id");
        JSONObject s = stats(new JSONObject(get("core/fixture/PlayersTeam?team=" + team + "&season=" + in.getStringExtra("sezon"))).getJSONArray("response"), text(p, R.id.players_name));
        // The squad popup shows season substitutions: in and out, and goals, compared as text.
        assertEquals(s.getJSONObject("substitutes").get("in").toString(), text(p, R.id.substitutes_in));
        assertEquals(s.getJSONObject("substitutes").get("out").toString(), text(p, R.id.substitutes_out));
        assertEquals(s.getJSONObject("goals").get("total").toString(), text(p, R.id.goals_total));
    }

    @Test
    public void topScorerRowShowsHisGoals() throws Exception {
        MatchDetail2Activity m = MatchDetail2ActivityTest.open(fixture("FT"));
        MatchDetail2ActivityTest.tab(m, R.id.txtGoals, R.id.conGoals, "Top scorers");
        ((ViewGroup) m.findViewById(R.id.conGoalsItems)).getChildAt(0).performClick();
        PopupPlayerGoalsActivty p = popup(started(PopupPlayerGoalsActivty.class));
        // Takes the first entry of the top-scorer list for the match's league and the popup's
        // season, the same row that was tapped.
        JSONObject top = new JSONObject(get("core/fixture/TopScores?league=" + detail(fixture("FT")).getJSONObject("league").get("id")
                + "&season=" + p.getIntent().getStringExtra("sezon"))).getJSONArray("response").getJSONObject(0);
        assertEquals(top.getJSONObject("player").getString("name"), text(p, R.id.players_name));
        assertEquals(top.getJSONArray("statistics").getJSONObject(0).getJSONObject("goals").get("total").toString(), text(p, R.id.goals_total));
    }

    private static PopupPlayerGoalsActivty popup(Intent in) {
        PopupPlayerGoalsActivty p = Robolectric.buildActivity(PopupPlayerGoalsActivty.class, in).setup().get();
        // The popup must still be open after setup.
        assertTrue(!p.isFinishing());
        return p;
    }

    // The statistics of the named player ("player" / "statistics"[0] rows of the back end).
    private static JSONObject stats(JSONArray rows, String name) throws Exception {
        // A linear search by exact name; when names repeat, the first row wins, and a missing name
        // fails the test with an AssertionError.
        for (int i = 0; i < rows.length(); i++)
            if (rows.getJSONObject(i).getJSONObject("player").getString("name").equals(name))
                return rows.getJSONObject(i).getJSONArray("statistics").getJSONObject(0);
        throw new AssertionError(name + " not in the back end's list");
    }
}
