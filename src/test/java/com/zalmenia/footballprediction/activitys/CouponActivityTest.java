/*
 * Exercises the coupon screen opened from the badge in the tabs' menu. It covers the stake, the
 * possible winnings and the balance after playing, credit taken from the fetched balance, stake
 * validation, and opening or removing rows by button or swipe. It also checks refusal when a match
 * started before or after the coupon opened. Selections are made with choose, which taps Home on a
 * match's odds screen. coupon waits for the badge count and then opens the screen. To plant
 * started matches, the tests edit saved_selections in preferences directly and then pause and
 * resume main.
 */
package com.zalmenia.footballprediction.activitys;

import static com.zalmenia.footballprediction.activitys.OddsActivityTest.find;
import static com.zalmenia.footballprediction.activitys.OddsActivityTest.main;
import static com.zalmenia.footballprediction.activitys.OddsActivityTest.open;
import static com.zalmenia.footballprediction.activitys.OddsActivityTest.prefs;
import static com.zalmenia.footballprediction.activitys.OddsActivityTest.rowIntent;
import static com.zalmenia.footballprediction.activitys.OddsActivityTest.tagged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalmenia.footballprediction.MainActivity;
import com.zalmenia.footballprediction.R;
import com.zalmenia.footballprediction.TestHost;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

/** The coupon: its badge in the tabs' menu, the selections, the stake and "play now". */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class CouponActivityTest {

    @Test
    public void badgeOpensTheCouponAndPlayingItTakesTheStakeFromTheBalance() throws Exception {
        ActivityController<MainActivity> main = main("w3-coupon");
        choose(main, 0);
        CouponActivity coupon = coupon(main, "1");
        // Reads the shown credit and total odd before playing, to work out the expected winnings
        // and the new balance.
        double balance = Double.parseDouble(text(coupon, R.id.tvAvailableCredit));
        double odd = Double.parseDouble(text(coupon, R.id.tvTotalOdds));
        ((EditText) coupon.findViewById(R.id.etBetAmount)).setText("10");
        // Possible winnings are the stake times the total odd, to two decimals: a stake of 10 at
        // odd 1.85 shows 18.50.
        assertEquals(String.format("%.2f", 10 * odd), text(coupon, R.id.tvPossibleWinning));

        coupon.findViewById(R.id.btnPlayNow).performClick();
        TestHost.idleUntil(coupon::isFinishing, 10000);
        assertEquals(coupon.getString(R.string.coupon_sent_success), ShadowToast.getTextOfLatestToast());
        assertEquals(0, OddsActivity.getSelectionCount());
        assertFalse(prefs().contains("saved_selections"));
        // The main screen's balance must drop by exactly the stake of 10, formatted in the default
        // locale.
        assertEquals(String.format(Locale.getDefault(), "%.2f", balance - 10), text(main.get(), R.id.balanceText));
    }

    @Test
    public void availableCreditShowsTheFetchedBalance() throws Exception {
        ActivityController<MainActivity> main = main("w3-credit");
        String fetched = text(main.get(), R.id.balanceText);
        choose(main, 0);
        // A stored balans of 1 is planted so that the wait below proves the credit shown comes
        // from the fetched balance and not from this value.
        prefs().edit().putFloat("balans", 1).commit();
        CouponActivity coupon = coupon(main, "1");
        TestHost.idleUntil(() -> text(coupon, R.id.tvAvailableCredit).equals(fetched), 10000);
        assertEquals(fetched, text(coupon, R.id.tvAvailableCredit));
        assertTrue(Double.parseDouble(text(coupon, R.id.tvTotalOdds)) < 100);
    }

    @Test
    public void stakeMustBeANumberWithinTheBalance() throws Exception {
        ActivityController<MainActivity> main = main("w3-stake");
        choose(main, 0);
        CouponActivity coupon = coupon(main, "1");
        EditText stake = coupon.findViewById(R.id.etBetAmount);
        View play = coupon.findViewById(R.id.btnPlayNow);
        // An empty stake and a non-numeric stake each set their own error and keep Play disabled.
        stake.setText("");
        assertEquals(coupon.getString(R.string.validation_empty_bet), String.valueOf(stake.getError()));
        assertFalse(play.isEnabled());
        stake.setText("abc");
        assertEquals(coupon.getString(R.string.validation_invalid_number), String.valueOf(stake.getError()));
        assertFalse(play.isEnabled());

        // A stake far above the balance still enables Play. The refusal comes on sending: an error
        // toast, the screen stays open and the selection is still held.
        stake.setText("999999");
        assertTrue(play.isEnabled());
        play.performClick();
        // The wait relies on Play being enabled again once the send has failed.
        TestHost.idleUntil(play::isEnabled, 10000);
        assertEquals(coupon.getString(R.string.coupon_sent_error), ShadowToast.getTextOfLatestToast());
        assertFalse(coupon.isFinishing());
        assertEquals(1, OddsActivity.getSelectionCount());
    }

    @Test
    public void rowsOpenTheirMatchAndGoByButtonOrSwipe() throws Exception {
        ActivityController<MainActivity> main = main("w3-rows");
        // Picks two matches, so the coupon holds two rows in no fixed order; the opened match may
        // be either one.
        String first = choose(main, 0), second = choose(main, 1);
        CouponActivity coupon = coupon(main, "2");
        RecyclerView rows = coupon.findViewById(R.id.rvSelectedMatches);
        rows.getChildAt(0).performClick();
        Intent match = shadowOf(coupon).getNextStartedActivity();
        assertEquals(MatchDetail2Activity.class.getName(), match.getComponent().getClassName());
        assertTrue(match.getStringExtra("MatchId").equals(first) || match.getStringExtra("MatchId").equals(second));

        // Removing one row with its button leaves the coupon open with one selection.
        rows.getChildAt(0).findViewById(R.id.btnRemove).performClick();
        TestHost.idleUntil(() -> rows.getChildCount() == 1, 5000);
        assertEquals(1, OddsActivity.getSelectionCount());
        assertFalse(coupon.isFinishing());

        // Swiping away the last row empties the coupon. The coupon must then close, and
        // saved_selections must no longer hold any fixtureId.
        swipe(rows, rows.getChildAt(0));
        TestHost.idleUntil(coupon::isFinishing, 5000);
        assertTrue(coupon.isFinishing());
        assertEquals(0, OddsActivity.getSelectionCount());
        assertFalse(prefs().getString("saved_selections", "").contains("fixtureId"));
    }

    @Test
    public void aSelectionWhoseMatchHasStartedIsFlaggedAndBlocksPlaying() throws Exception {
        ActivityController<MainActivity> main = main("w3-started");
        choose(main, 0);
        // Takes the first live fixture from the back end to stand as a started match in the saved
        // selections.
        String live = new JSONObject(get("app/fixtures/live")).getJSONArray("data").getJSONObject(0).getJSONObject("fixture").getString("id");
        JSONObject saved = new JSONObject(prefs().getString("saved_selections", ""));
        JSONArray a = saved.getJSONArray("selections");
        // The copy is made from the first selection's JSON text, so only its fixtureId differs.
        a.put(new JSONObject(a.getJSONObject(0).toString()).put("fixtureId", live));
        prefs().edit().putString("saved_selections", saved.toString()).commit();
        main.pause().resume();

        CouponActivity coupon = coupon(main, "2");
        assertEquals(coupon.getString(R.string.matches_started_warning), ShadowToast.getTextOfLatestToast());
        RecyclerView rows = coupon.findViewById(R.id.rvSelectedMatches);
        // Whichever of the two rows is the started match must be drawn at half opacity.
        assertEquals(0.5f, Math.min(rows.getChildAt(0).getAlpha(), rows.getChildAt(1).getAlpha()), 0.01);
        ((EditText) coupon.findViewById(R.id.etBetAmount)).setText("5");
        coupon.findViewById(R.id.btnPlayNow).performClick();
        assertEquals(coupon.getString(R.string.cannot_play_started_matches), ShadowToast.getTextOfLatestToast());
        assertFalse(coupon.isFinishing());
        // Refusing to play keeps both selections saved.
        assertEquals(2, new JSONObject(prefs().getString("saved_selections", "")).getJSONArray("selections").length());
    }

    @Test
    public void aMatchThatKicksOffAfterTheCouponOpenedIsCheckedBeforePlaying() throws Exception {
        ActivityController<MainActivity> main = main("w3-kickoff");
        choose(main, 0);
        // The last fixture eight days ahead (in UTC) serves as a match that has not started when
        // the coupon opens.
        JSONArray later = new JSONObject(get("core/fixture/fixtures?date=" + java.time.LocalDate.now(java.time.ZoneOffset.UTC).plusDays(8))).getJSONArray("response");
        String id = later.getJSONObject(later.length() - 1).getJSONObject("fixture").getString("id");
        JSONObject saved = new JSONObject(prefs().getString("saved_selections", ""));
        saved.getJSONArray("selections").getJSONObject(0).put("fixtureId", id);
        prefs().edit().putString("saved_selections", saved.toString()).commit();
        main.pause().resume();
        CouponActivity coupon = coupon(main, "1");
        ((EditText) coupon.findViewById(R.id.etBetAmount)).setText("5");

        // The back end's test/event path is told the match entered 1H after the coupon opened. The
        // play tap must then find the match started and refuse.
        MyCouponsActivityTest.post("test/event", "{\"fixtureId\":" + id + ",\"type\":\"1H\"}");
        coupon.findViewById(R.id.btnPlayNow).performClick();
        String refused = coupon.getString(R.string.cannot_play_started_matches);
        TestHost.idleUntil(() -> refused.equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals(refused, ShadowToast.getTextOfLatestToast());
        assertEquals(0.5f, ((RecyclerView) coupon.findViewById(R.id.rvSelectedMatches)).getChildAt(0).getAlpha(), 0.01);
        assertFalse(coupon.isFinishing());
        assertEquals(1, OddsActivity.getSelectionCount());
    }

    public static String get(String path) throws Exception {
        // The \A delimiter makes Scanner return the whole body as one token; an empty body makes
        // next() throw NoSuchElementException.
        try (java.util.Scanner s = new java.util.Scanner(new java.net.URL(TestHost.BASE + path).openStream()).useDelimiter("\\A")) {
            return s.next();
        }
    }

    /** Chooses "Home" in the odds of the n-th match with odds, then comes back to the tabs. */
    static String choose(ActivityController<MainActivity> main, int n) throws Exception {
        // rowIntent gives the intent for the n-th row's odds screen; choose returns that intent's
        // fixture_id extra.
        Intent intent = rowIntent(main.get(), n);
        // Pausing main before the odds screen opens and resuming it afterwards plays out leaving
        // the tabs and coming back.
        main.pause();
        tagged(open(intent).get(), "Match Winner|Home").performClick();
        main.resume();
        return intent.getStringExtra("fixture_id");
    }

    /** Taps the coupon badge of the tabs' menu once it shows the count, and opens the coupon. */
    static CouponActivity coupon(ActivityController<MainActivity> main, String count) throws Exception {
        View root = main.get().getWindow().getDecorView();
        // Searches the decor view for the badge by id, for up to five seconds, until the badge
        // view exists.
        TestHost.idleUntil(() -> find(root, v -> v.getId() == R.id.badge_counter) != null, 5000);
        TextView badge = (TextView) find(root, v -> v.getId() == R.id.badge_counter);
        assertEquals(count, badge.getText().toString());
        ((View) badge.getParent()).performClick();
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        CouponActivity coupon = Robolectric.buildActivity(CouponActivity.class, intent).setup().get();
        RecyclerView rows = coupon.findViewById(R.id.rvSelectedMatches);
        // The coupon is ready when the row count equals the badge count and the credit no longer
        // reads 0.00.
        TestHost.idleUntil(() -> rows.getChildCount() == Integer.parseInt(count) && !text(coupon, R.id.tvAvailableCredit).equals("0.00"), 10000);
        return coupon;
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void swipe(RecyclerView list, View row) throws Exception {
        long t = android.os.SystemClock.uptimeMillis();
        // The touch starts ten pixels in from the row's right edge, at its vertical middle.
        float y = row.getTop() + row.getHeight() / 2f, x = row.getWidth() - 10;
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves, each a tenth of the row width and ten milliseconds apart, carry the touch
        // leftwards across the row. A 400-pixel row moves 40 pixels per step, and the up event
        // lands at x 10.
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 10, android.view.MotionEvent.ACTION_MOVE, x - i * row.getWidth() / 10f, y, 0));
        }
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 110, android.view.MotionEvent.ACTION_UP, 10, y, 0));
    }
}
