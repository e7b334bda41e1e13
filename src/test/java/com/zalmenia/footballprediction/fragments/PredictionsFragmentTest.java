/*
 * Robolectric tests of the predictions tab in MainActivity on a tall 400 by 1600 dp screen.
 * start() keeps the activity, fragment and list in fields; the tests load earlier days and live
 * matches, toggle grouping by league, filter by team name, and post a goal to the test host before
 * reloading. Rows are read as '|'-joined text through helpers shared with MainActivityTest.
 */
package com.zalmenia.footballprediction.fragments;

import static com.zalmenia.footballprediction.MainActivityTest.load;
import static com.zalmenia.footballprediction.MainActivityTest.open;
import static com.zalmenia.footballprediction.MainActivityTest.post;
import static com.zalmenia.footballprediction.MainActivityTest.rows;
import static com.zalmenia.footballprediction.MainActivityTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.zalmenia.footballprediction.MainActivity;
import com.zalmenia.footballprediction.R;
import com.zalmenia.footballprediction.TestHost;
import com.zalmenia.footballprediction.activitys.PredictionsMatchDetailActivity;
import com.zalmenia.footballprediction.helper.GenelAdapter;
import com.zalmenia.footballprediction.modeller.ModelPredictionsItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class PredictionsFragmentTest {
    private MainActivity a;
    private PredictionsFragment f;
    private View v;
    private RecyclerView rv;

    /**
     * Unlike the fixture tests, nothing waits here; each test waits through load() or idleUntil
     * before reading rows.
     */
    private void start() throws Exception {
        a = open();
        f = tab(a, R.id.anaBtnPridictions, PredictionsFragment.class);
        v = f.getView();
        rv = v.findViewById(R.id.conHaberlerRec);
    }

    /**
     * Builds "|yyyy-MM-dd|" for the day daysBack days ago, for example 3 for three days back, and
     * requires every row to have that date and be finished.
     */
    private void assertDay(int daysBack) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -daysBack);
        String day = "|" + new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(c.getTime()) + "|";
        assertFalse(rows(rv).isEmpty());
        for (String r : rows(rv)) assertTrue(r, r.contains(day) && r.contains("|FT|"));
    }

    @Test
    public void dayButtonsAndLiveListThatDaysPredictionsAndARowOpensItsDetail() throws Exception {
        start();
        load(v, v.findViewById(R.id.txtBirGunOnce));
        assertDay(1);
        load(v, v.findViewById(R.id.txtUcGunOnce));
        assertDay(3);
        load(v, v.findViewById(R.id.txtLive));
        assertFalse(rows(rv).isEmpty());
        // Live rows carry a minute such as "67'" or "HT" as a field between '|' separators.
        for (String r : rows(rv)) assertTrue(r, r.matches(".*\\|(\\d+'|HT)\\|.*"));

        // The second child's MatchId must equal the match id at its adapter position in
        // ModelPredictionsArraySon.
        View row = rv.getChildAt(1);
        row.findViewById(R.id.parent_layout).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(PredictionsMatchDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(((ModelPredictionsItem) f.ModelPredictionsArraySon.get(rv.getChildAdapterPosition(row))).getMatch_id(), detail.getStringExtra("MatchId"));
    }

    @Test
    public void sortToggleGroupsByLeagueAndSearchFiltersByTeam() throws Exception {
        start();
        v.findViewById(R.id.imgSiralama).performClick();
        TestHost.idleUntil(() -> false, 200);
        assertFalse(new GenelAdapter(a).BoolAl("isTimeSirala"));
        List<String> leagues = new ArrayList<>();
        for (String r : rows(rv)) {
            // The second field is the league; a new league is added only when it differs from the
            // one before, and meeting an earlier league again means the grouping broke.
            String league = r.split("\\|")[1];
            if (leagues.isEmpty() || !leagues.get(leagues.size() - 1).equals(league)) {
                assertFalse(league + " shown twice apart: " + rows(rv), leagues.contains(league));
                leagues.add(league);
            }
        }
        // The data must fall into exactly two leagues.
        assertEquals(2, leagues.size());

        int all = rows(rv).size();
        shadowOf(a).clickMenuItem(R.id.app_bar_search);
        assertEquals(View.VISIBLE, v.findViewById(R.id.conArama).getVisibility());
        EditText search = v.findViewById(R.id.editFixtureSearch);
        // The two-letter text "we" leaves the count as it was, while "westb" leaves only the
        // Westbury FC row.
        search.setText("we");
        TestHost.idleUntil(() -> false, 200);
        assertEquals(all, rows(rv).size());
        search.setText("westb");
        TestHost.idleUntil(() -> false, 200);
        assertEquals(1, rows(rv).size());
        assertTrue(rows(rv).get(0).contains("|Westbury FC|"));
        // Closing the search hides its bar and gives back the full list.
        v.findViewById(R.id.imgFixtureSearchClose).performClick();
        TestHost.idleUntil(() -> false, 200);
        assertEquals(View.GONE, v.findViewById(R.id.conArama).getVisibility());
        assertEquals(all, rows(rv).size());
    }

    @Test
    public void reloadButtonShowsAGoalScoredMeanwhile() throws Exception {
        start();
        ModelPredictionsItem live = null;
        // Takes the first item whose match_live is "1".
        for (Object o : f.ModelPredictionsArraySon) if (o instanceof ModelPredictionsItem && ((ModelPredictionsItem) o).getMatch_live().equals("1")) { live = (ModelPredictionsItem) o; break; }
        // Scores are shown as home, two spaces, ": " then away, so 1 and 0 read "1  : 0".
        String home = "|" + live.getMatch_hometeam_name() + "|", before = live.getMatch_hometeam_score() + "  : " + live.getMatch_awayteam_score();
        assertTrue(String.join("\n", rows(rv)).contains(home + live.getMatch_awayteam_name() + "|"));
        // The host is told of a goal in that fixture before the reload, so the reload must bring
        // back a changed score.
        post("test/event", "{\"fixtureId\":" + live.getMatch_id() + ",\"type\":\"Goal\"}");

        v.findViewById(R.id.fabReload).performClick();
        View spinner = v.findViewById(R.id.loadingFab);
        // The reload is taken as done once the fab spinner is no longer visible.
        assertTrue(TestHost.idleUntil(() -> spinner.getVisibility() != View.VISIBLE, 15000));
        // The home score must be one higher, for example "1  : 0" becoming "2  : 0", and the old
        // score must be gone from that row.
        String after = (Integer.parseInt(live.getMatch_hometeam_score()) + 1) + "  : " + live.getMatch_awayteam_score();
        String row = null;
        // Keeps the last row that contains the home team field.
        for (String r : rows(rv)) if (r.contains(home)) row = r;
        assertTrue(row, row.contains("|" + after + "|") && !row.contains("|" + before + "|"));
    }
}
