/*
 * Drives the all-coupons screen, reached from MainActivity's drawer, against the back end. It
 * covers paging on scroll, the status filters and how the chosen filter is drawn, a like that
 * counts once, sharing a row as an image file, copying an open coupon into the odds selections and
 * playing it, and following an author. Coupons are seeded by addCoupon through the back end's
 * app/coupons/add path. Results are read back with HTTP gets or from SharedPreferences. Rows
 * arrive on other threads, so each check first waits with TestHost.idleUntil.
 */
package com.zalmenia.footballprediction.activitys;

import static com.zalmenia.footballprediction.activitys.CouponActivityTest.get;
import static com.zalmenia.footballprediction.activitys.MyCouponsActivityTest.drawer;
import static com.zalmenia.footballprediction.activitys.MyCouponsActivityTest.firstRow;
import static com.zalmenia.footballprediction.activitys.MyCouponsActivityTest.post;
import static com.zalmenia.footballprediction.activitys.MyCouponsActivityTest.text;
import static com.zalmenia.footballprediction.activitys.OddsActivityTest.main;
import static com.zalmenia.footballprediction.activitys.OddsActivityTest.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/** Everyone's coupons, from the drawer; the rows are the same as in My coupons. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class AllCouponsActivityTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void filtersShowTheirStateAndScrollingLoadsTheNextPage() throws Exception {
        MainActivity main = main("w3-all").get();
        // Ten coupons by the current user give the list enough to fill the first page of ten that
        // the next assertion expects.
        for (int i = 0; i < 10; i++) addCoupon(MainActivity.userid, "matchResult", "\"1\"");
        AllCouponsActivity all = drawer(main, R.id.nav_all_coupons);
        RecyclerView list = all.findViewById(R.id.recyclerView);
        firstRow(all);
        assertEquals(10, list.getAdapter().getItemCount());
        // Scrolling far past the end reaches the last row, and the test expects that to start
        // loading the next page. The item count is then polled until it grows beyond ten.
        list.scrollBy(0, 100000);
        TestHost.idleUntil(() -> list.getAdapter().getItemCount() > 10, 10000);
        assertTrue(list.getAdapter().getItemCount() > 10);

        int[] buttons = {R.id.btnOpen, R.id.btnWon, R.id.btnLost};
        int[] states = {R.string.coupon_status_active, R.string.coupon_status_won, R.string.coupon_status_lost};
        // Takes Open, Won and Lost in turn. The chosen button must be drawn as chosen, and once
        // the filtered page lands, every visible row's tvStatus must equal that filter's status
        // string.
        for (int b = 0; b < 3; b++) {
            // A fresh screen each time, so no page of another filter is still on its way.
            AllCouponsActivity screen = drawer(main, R.id.nav_all_coupons);
            RecyclerView rows = screen.findViewById(R.id.recyclerView);
            firstRow(screen);
            screen.findViewById(buttons[b]).performClick();
            assertChosen(screen, buttons[b]);
            String state = screen.getString(states[b]);
            // The wait's result is not asserted here; the loop below still fails if any shown row
            // carries another state.
            TestHost.idleUntil(() -> shows(rows, state), 30000);
            for (int i = 0; i < rows.getChildCount(); i++) assertEquals(state, text(rows.getChildAt(i), R.id.tvStatus));
        }
    }

    /** The chosen filter draws on its state's colour with the bar's colour as its text; the others on the bar. */
    private static void assertChosen(AllCouponsActivity screen, int chosen) {
        // The bar is the common parent of the filter buttons. It is drawn into an offscreen bitmap
        // so that pixel colours can be read.
        ViewGroup bar = (ViewGroup) screen.findViewById(R.id.btnAll).getParent();
        Bitmap drawn = Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), Bitmap.Config.ARGB_8888);
        bar.draw(new Canvas(drawn));
        int[] buttons = {R.id.btnAll, R.id.btnOpen, R.id.btnWon, R.id.btnLost};
        int[] colours = {R.color.all_coupon, R.color.open_coupon, R.color.won_coupon, R.color.lost_coupon};
        int barColour = screen.getColor(R.color.birinci_koyu_renk);
        for (int i = 0; i < 4; i++) {
            View button = screen.findViewById(buttons[i]);
            // Samples the pixel two to the right of the button's left edge and halfway down its
            // height. The y coordinate uses only the button's height, so the buttons must sit at
            // the bar's top. Example: a button at left 100 that is 40 high is sampled at (102,
            // 20).
            assertEquals(buttons[i] == chosen ? screen.getColor(colours[i]) : barColour, drawn.getPixel(button.getLeft() + 2, button.getHeight() / 2));
        }
        // Only the chosen button's text colour is checked, and it must equal the bar colour
        // birinci_koyu_renk.
        assertEquals(barColour, ((Button) screen.findViewById(chosen)).getCurrentTextColor());
    }

    /** True once every row of the list shows the state (the filtered page has replaced the last one). */
    private static boolean shows(RecyclerView list, String state) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView status = list.getChildAt(i).findViewById(R.id.tvStatus);
            // Any row with no tvStatus, or with a different text, makes the answer false.
            if (status == null || !state.equals(status.getText().toString())) return false;
        }
        // A list with no rows does not count as done, so the wait goes on until its timeout.
        return list.getChildCount() > 0;
    }

    @Test
    public void aLikeIsCountedOnce() throws Exception {
        AllCouponsActivity all = drawer(main("w3-like").get(), R.id.nav_all_coupons);
        View row = firstRow(all);
        // The like counter is parsed as an int, so it must show a plain number.
        int likes = Integer.parseInt(text(row, R.id.tvLikeCount));
        row.findViewById(R.id.btnLike).performClick();
        // Waits for exactly one more like. Afterwards the like button must be disabled, so a
        // second tap is not possible.
        TestHost.idleUntil(() -> text(row, R.id.tvLikeCount).equals(String.valueOf(likes + 1)), 10000);
        assertFalse(row.findViewById(R.id.btnLike).isEnabled());

        // The All filter brings the list up anew. The new first row must still show likes + 1 with
        // its button disabled, which proves the like was kept and not just drawn on the old row.
        all.findViewById(R.id.btnAll).performClick();
        View again = firstRow(all);
        assertEquals(String.valueOf(likes + 1), text(again, R.id.tvLikeCount));
        assertFalse(again.findViewById(R.id.btnLike).isEnabled());
    }

    @Test
    public void shareSendsTheRowAsAnImage() throws Exception {
        AllCouponsActivity all = drawer(main("w3-share").get(), R.id.nav_all_coupons);
        firstRow(all).findViewById(R.id.btnShare).performClick();
        // The share tap starts a chooser. Its EXTRA_INTENT carries the ACTION_SEND intent, which
        // holds the image URI in EXTRA_STREAM.
        Intent chooser = shadowOf(all).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.zalmenia.footballprediction.fileprovider", image.getAuthority());
        // The URI's last path segment must name a non-empty file in the images folder of the cache
        // directory.
        assertTrue(new File(new File(all.getCacheDir(), "images"), image.getLastPathSegment()).length() > 0);
    }

    @Test
    public void playNowCopiesAnOpenCouponIntoTheSelectionsAsTheSamePick() throws Exception {
        MainActivity main = main("w3-copy").get();
        // Seeds a BTTS pick of true. The copy is then expected as bet type 8, and the played
        // coupon's parameter1 as boolean true.
        String fixture = addCoupon(MainActivity.userid, "BTTS", "true");
        AllCouponsActivity all = drawer(main, R.id.nav_all_coupons);
        firstRow(all).findViewById(R.id.btnPlayNow).performClick();
        Intent intent = shadowOf(all).getNextStartedActivity();
        // Reloads the selections the app saved, so getSelectedOdds, keyed by fixture id, holds the
        // copy.
        OddsActivity.loadSavedSelections(all);
        BetSelection copy = OddsActivity.getSelectedOdds().get(fixture);
        assertEquals(8, copy.getBetTypeInt());
        assertFalse(copy.isMatchStarted());

        CouponActivity coupon = Robolectric.buildActivity(CouponActivity.class, intent).setup().get();
        RecyclerView rows = coupon.findViewById(R.id.rvSelectedMatches);
        // Waits for the single copied selection before setting a stake of 1 and playing.
        TestHost.idleUntil(() -> rows.getChildCount() == 1, 10000);
        ((EditText) coupon.findViewById(R.id.etBetAmount)).setText("1");
        coupon.findViewById(R.id.btnPlayNow).performClick();
        TestHost.idleUntil(coupon::isFinishing, 10000);
        // Reads one coupon (limit=1) from the user's list and takes its first fixture; the test
        // takes this to be the coupon just played.
        JSONObject played = new JSONObject(get("app/coupons/user/list?app=1&limit=1&userID=" + MainActivity.userid))
                .getJSONObject("data").getJSONArray("coupons").getJSONObject(0).getJSONArray("fixtures").getJSONObject(0);
        assertEquals(true, played.get("parameter1"));
    }

    @Test
    public void theAuthorCanBeFollowedAndUnfollowedAndOpensTheirProfile() throws Exception {
        AllCouponsActivity all = drawer(main("w3-follow").get(), R.id.nav_all_coupons);
        RecyclerView list = all.findViewById(R.id.recyclerView);
        firstRow(all);
        // Not every row shows a follow button, so the first row that does is used. If none does,
        // the null makes the next line throw.
        View row = rowWithFollow(list);
        TextView follow = row.findViewById(R.id.txtFaloow);
        assertEquals(all.getString(R.string.follow), follow.getText().toString());
        follow.performClick();
        TestHost.idleUntil(() -> follow.getText().toString().equals(all.getString(R.string.following)), 10000);
        // After following, the stored followings JSON array must hold the author; the author's _id
        // is kept to check the profile intent later.
        String author = new JSONArray(prefs().getString("followings", "")).getJSONObject(0).getString("_id");
        follow.performClick();
        TestHost.idleUntil(() -> follow.getText().toString().equals(all.getString(R.string.follow)), 10000);
        // Unfollowing leaves an empty array string, not a removed key.
        assertEquals("[]", prefs().getString("followings", ""));

        row.findViewById(R.id.tvUsername).performClick();
        Intent profile = shadowOf(all).getNextStartedActivity();
        assertEquals(ProfileOtherActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(author, profile.getStringExtra("userID"));
    }

    private static View rowWithFollow(RecyclerView list) {
        for (int i = 0; i < list.getChildCount(); i++) if (list.getChildAt(i).findViewById(R.id.txtFaloow).isShown()) return list.getChildAt(i);
        return null;
    }

    /** Adds an open coupon on one of tomorrow's matches that has not started; returns the match. */
    static String addCoupon(String user, String oddType, String pick) throws Exception {
        // Tomorrow is taken in UTC. Of tomorrow's fixtures with status code NS, the last one in
        // the response is kept. If none qualifies, fixture stays null and the posted JSON carries
        // id null.
        String day = java.time.LocalDate.now(java.time.ZoneOffset.UTC).plusDays(1).toString(), fixture = null;
        JSONArray next = new JSONObject(get("core/fixture/fixtures?date=" + day)).getJSONArray("response");
        for (int i = 0; i < next.length(); i++) {
            JSONObject f = next.getJSONObject(i).getJSONObject("fixture");
            if (f.getJSONObject("status").getString("short").equals("NS")) fixture = f.getString("id");
        }
        // The body is built by string concatenation, so pick goes in raw. Callers pass JSON
        // literals, quoted like "1" or bare like true.
        post("app/coupons/add", "{\"operation\":\"add\",\"data\":{\"userID\":\"" + user + "\",\"price\":1,\"app\":\"1\",\"fixtures\":[{\"fixture\":{\"id\":"
                + fixture + "},\"staticRatio\":1.8,\"oddType\":\"" + oddType + "\",\"parameter1\":" + pick + "}]}}");
        return fixture;
    }
}
