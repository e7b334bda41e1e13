/*
 * Drives the prediction detail screen from start to finish against the running back end.
 * predictionRow picks a match from the start screen's Predictions list by status and day, and
 * returns the intent that its row click starts. open builds the detail activity from that intent
 * and waits for loading to end. The tests then check the tip text, tab switching, voting,
 * commenting and the finished-match state, reading back-end state through votes and the imported
 * detail and get helpers. The time zone is forced to UTC around each test so the times shown match
 * the fixture's stored date.
 */
package com.zalmenia.footballprediction.activitys;

import static com.zalmenia.footballprediction.MainActivityTest.load;
import static com.zalmenia.footballprediction.activitys.MatchDetail2ActivityTest.detail;
import static com.zalmenia.footballprediction.activitys.MatchDetail2ActivityTest.find;
import static com.zalmenia.footballprediction.activitys.MatchDetail2ActivityTest.get;
import static com.zalmenia.footballprediction.activitys.MatchDetail2ActivityTest.text;
import static com.zalmenia.footballprediction.activitys.MatchDetail2ActivityTest.texts;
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
import com.zalmenia.footballprediction.adapter.RecyclerViewPredictions;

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
public class PredictionsMatchDetailActivityTest {
    /**
     * The default zone is captured when the test instance is created so restoreZone can put it
     * back after each test; without that, UTC would stay set for later tests in the same JVM.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void utc() {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void predictionRowShowsTipTabsVotesAndComments() throws Exception {
        Intent row = predictionRow("NS", R.id.txtBugun);
        PredictionsMatchDetailActivity a = open(row);
        assertEquals(row.getStringExtra("TipYuzde1"), text(a, R.id.txtTipYuzde1));
        assertEquals(row.getStringExtra("TipScore"), text(a, R.id.txtTipScore));
        // Tip codes "10" and "02" are shown as "1X" and "X2". For example, a tip of "10" must
        // appear as "1X", while "1" and "2" pass through unchanged.
        assertEquals(row.getStringExtra("Tip").replace("10", "1X").replace("02", "X2"), text(a, R.id.textViewTip));
        // Each pair is a tab button and the container it must reveal. Clicking in this order ends
        // on the comments tab, which is why the write-comment box is checked after the loop.
        int[][] tabs = {{R.id.txtEvents, R.id.conEvents}, {R.id.txtLinesup, R.id.conLinesup}, {R.id.txtPlayers, R.id.conPlayers},
                {R.id.txtH2HButton, R.id.conH2HAna}, {R.id.txtStanding, R.id.conStanding}, {R.id.txtGoals, R.id.conGoals},
                {R.id.txtOdds, R.id.conOdds}, {R.id.txtComments, R.id.conComments}};
        for (int[] t : tabs) {
            a.findViewById(t[0]).performClick();
            assertTrue(a.findViewById(t[1]).isShown());
        }
        assertTrue(a.findViewById(R.id.conWriteComent).isShown());

        String id = row.getStringExtra("MatchId");
        // The back-end home vote count is read before voting so the expected value is relative: a
        // count of 4 before the click means 5 must appear both on screen and in the back end.
        int home = votes(id).getInt("home");
        a.findViewById(R.id.txtVote1).performClick();
        // Casting one vote disables the other vote buttons at once, before the server answers.
        assertFalse(a.findViewById(R.id.txtVote2).isEnabled());
        assertTrue(TestHost.idleUntil(() -> text(a, R.id.txtVoteGoster1).equals(String.valueOf(home + 1)), 15000));
        assertEquals(home + 1, votes(id).getInt("home"));

        ((EditText) a.findViewById(R.id.editComment)).setText("What a derby");
        a.findViewById(R.id.imgSent).performClick();
        assertTrue(TestHost.idleUntil(() -> ((EditText) a.findViewById(R.id.editComment)).getText().length() == 0, 15000));
        // A fresh activity built from the same intent proves the comment and the vote were stored
        // and not just shown: the new comment must appear in the list and the draw vote button
        // stays disabled.
        PredictionsMatchDetailActivity again = open(row);
        again.findViewById(R.id.txtComments).performClick();
        assertTrue(TestHost.idleUntil(() -> texts(again.findViewById(R.id.recyclerViewComments)).contains("What a derby"), 15000));
        assertFalse(again.findViewById(R.id.txtVote0).isEnabled());
    }

    @Test
    public void finishedMatchLocksVotingAndMarksAWonTip() throws Exception {
        Intent row = predictionRow("FT", R.id.txtBirGunOnce); // yesterday: 13:00, 15:30, 17:00 UTC
        PredictionsMatchDetailActivity a = open(row);
        assertFalse(a.findViewById(R.id.txtVote1).isEnabled());
        JSONObject goals = new JSONObject(row.getStringExtra("DataJson")).getJSONObject("goals");
        int h = goals.getInt("home"), w = goals.getInt("away");
        String tip = row.getStringExtra("Tip");
        // The won rule depends on the tip. "1" needs a home win, "2" an away win, "10" a home win
        // or draw, and any other tip an away win or draw. For example, 2 : 2 with tip "10" counts
        // as won, so the win icon must be visible.
        boolean won = tip.equals("1") ? h > w : tip.equals("2") ? h < w : tip.equals("10") ? h >= w : h <= w;
        assertEquals(won, a.findViewById(R.id.imgTipWin).getVisibility() == View.VISIBLE);
        assertEquals(h + " : " + w, text(a, R.id.textSkoreMini).trim());
        // With the zone set to UTC, characters 11 to 15 of a date shaped yyyy-MM-ddTHH:mm are the
        // HH:mm that the screen must show.
        assertEquals(detail(row.getStringExtra("MatchId")).getJSONObject("fixture").getString("date").substring(11, 16), text(a, R.id.txtTime));
    }

    private static PredictionsMatchDetailActivity open(Intent row) throws Exception {
        PredictionsMatchDetailActivity a = Robolectric.buildActivity(PredictionsMatchDetailActivity.class, row).setup().get();
        // Loading is over only when the title spinner is gone and the statistics container is on
        // screen; up to 20000 ms is allowed.
        assertTrue(TestHost.idleUntil(() -> a.findViewById(R.id.conTitleLoading).getVisibility() == View.GONE
                && a.findViewById(R.id.conStatistik).isShown(), 20000));
        return a;
    }

    // The Predictions tab of the start screen: the first row of the given status on the given day, clicked.
    private static Intent predictionRow(String status, int day) throws Exception {
        MainActivity main = MatchDetail2ActivityTest.main(null);
        View decor = main.getWindow().getDecorView();
        // A one-element array lets the lambda store the list it finds, since a lambda cannot
        // assign a local variable.
        RecyclerView[] rv = new RecyclerView[1];
        assertTrue(TestHost.idleUntil(() -> (rv[0] = (RecyclerView) find(decor, v -> v instanceof RecyclerView
                && ((RecyclerView) v).getAdapter() instanceof RecyclerViewPredictions && ((RecyclerView) v).getChildCount() > 0)) != null, 20000));
        // The list's grandparent is the page that holds the day buttons, so the day id is looked
        // up there.
        View page = (View) rv[0].getParent().getParent();
        load(page, page.findViewById(day));
        for (int i = 0; i < rv[0].getAdapter().getItemCount(); i++) {
            // Scrolling and then idling the main looper lets the row at position i be laid out and
            // bound. Rows with no holder or no parent_layout are skipped.
            rv[0].scrollToPosition(i);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder vh = rv[0].findViewHolderForAdapterPosition(i);
            View p = vh == null ? null : vh.itemView.findViewById(R.id.parent_layout);
            if (p == null) continue;
            p.performClick();
            // Each click's started intent is taken off the queue. Intents with another status are
            // dropped and the scan goes on; the error below is thrown only if no row matches.
            Intent in = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (in != null && status.equals(in.getStringExtra("MatchStatus"))) return in;
        }
        throw new AssertionError("no " + status + " prediction");
    }

    private static JSONObject votes(String id) throws Exception {
        // The fixture endpoint's JSON holds the vote counts under data.votes; only "home" is read
        // here.
        return new JSONObject(get("app/fixtures/get?id=" + id)).getJSONObject("data").getJSONObject("votes");
    }
}
