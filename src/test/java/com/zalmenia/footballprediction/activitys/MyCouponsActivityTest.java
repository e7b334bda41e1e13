/*
 * Drives the app against the test host to check the drawer's My coupons screen. In the first test,
 * a pick on tomorrow's odds is played as a coupon and listed as active; after an FT event is
 * posted for its fixture, the coupon leaves the Open list and shows as lost. The second test
 * copies a stored coupon's picks back into the saved selections through Play now. The
 * package-visible helpers return intents, views or text and assert nothing themselves; main, open,
 * find and tagged come from OddsActivityTest.
 */
package com.zalmenia.footballprediction.activitys;

import static com.zalmenia.footballprediction.activitys.CouponActivityTest.coupon;
import static com.zalmenia.footballprediction.activitys.OddsActivityTest.find;
import static com.zalmenia.footballprediction.activitys.OddsActivityTest.main;
import static com.zalmenia.footballprediction.activitys.OddsActivityTest.open;
import static com.zalmenia.footballprediction.activitys.OddsActivityTest.tagged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.zalmenia.footballprediction.MainActivity;
import com.zalmenia.footballprediction.R;
import com.zalmenia.footballprediction.TestHost;
import com.zalmenia.footballprediction.models.BetSelection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;

/** My coupons, from the drawer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class MyCouponsActivityTest {

    @Test
    public void aPlayedCouponShowsInMyCouponsAndIsSettledWhenItsMatchFinishes() throws Exception {
        // The token "w3-mine" is stored as firebaseId before MainActivity is built, and the helper
        // waits for the drawer's balance text before returning the controller.
        ActivityController<MainActivity> main = main("w3-mine");
        Intent odds = tomorrowsRowIntent(main.get());
        // Main is paused while the odds screen runs and resumed afterwards, so it goes through
        // onPause and onResume as it would with another screen on top.
        main.pause();
        tagged(open(odds).get(), "Match Winner|Home").performClick();
        main.resume();
        CouponActivity coupon = coupon(main, "1");
        ((EditText) coupon.findViewById(R.id.etBetAmount)).setText("10");
        coupon.findViewById(R.id.btnPlayNow).performClick();
        // Playing the coupon finishes CouponActivity; the wait allows up to 10000 ms for that
        // before the drawer is used.
        TestHost.idleUntil(coupon::isFinishing, 10000);

        MyCouponsActivity mine = drawer(main.get(), R.id.nav_my_coupons);
        View row = firstRow(mine);
        assertEquals(mine.getString(R.string.coupon_status_active), text(row, R.id.tvStatus));
        assertEquals(odds.getStringExtra("home_team"), text(row, R.id.tvHomeTeam));
        // The row is read in pairs: each figure's label is the first child of the figure's parent
        // group, as label() reads it.
        assertEquals("10.00", text(row, R.id.tvTotalOdds)); // the stake, under its label; the odds under theirs
        assertEquals("Stake", label(row, R.id.tvTotalOdds));
        assertEquals("Total odds", label(row, R.id.tvStake));

        // The body is built by concatenation, {"fixtureId":<id>,"type":"FT"}, with the id
        // unquoted, so the fixture_id extra must be numeric text for the JSON to parse.
        post("test/event", "{\"fixtureId\":" + odds.getStringExtra("fixture_id") + ",\"type\":\"FT\"}");
        // After the FT event, the Open list must empty out; the wait ends once the empty view's
        // message equals coupon_no_data.
        mine.findViewById(R.id.btnOpen).performClick();
        View empty = mine.findViewById(R.id.emptyView);
        TestHost.idleUntil(() -> text(empty, R.id.tvEmptyMessage).equals(mine.getString(R.string.coupon_no_data)), 10000);
        assertTrue(empty.isShown());
        // The same coupon must now appear first under Lost, with the lost status string.
        mine.findViewById(R.id.btnLost).performClick();
        assertEquals(mine.getString(R.string.coupon_status_lost), text(firstRow(mine), R.id.tvStatus));
    }

    @Test
    public void playNowCopiesTheCouponsPicksIntoTheSelections() throws Exception {
        MainActivity main = main("w3-mine-copy").get();
        String fixture = AllCouponsActivityTest.addCoupon(MainActivity.userid, "BTTS", "true");
        MyCouponsActivity mine = drawer(main, R.id.nav_my_coupons);
        // Play now must start CouponActivity; the started intent is only inspected, not launched.
        firstRow(mine).findViewById(R.id.btnPlayNow).performClick();
        assertEquals(CouponActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
        // The selections are read back from storage, keyed by fixture id: the stored BTTS pick
        // with value "true" must read as "Yes" with bet type number 8.
        OddsActivity.loadSavedSelections(mine);
        BetSelection copy = OddsActivity.getSelectedOdds().get(fixture);
        assertEquals("Yes", copy.getBetValue());
        assertEquals(8, copy.getBetTypeInt());
    }

    /** Opens the Fixtures tab, picks tomorrow in its calendar and taps the first odds icon. */
    static Intent tomorrowsRowIntent(MainActivity main) throws Exception {
        // Switches to the Fixtures tab first; the calendar icon is looked up only after that.
        main.findViewById(R.id.anaBtnLiveScore).performClick();
        View calendar = main.findViewById(R.id.imgTakvim);
        View page = calendar;
        while (!(page.getParent() instanceof ViewPager)) page = (View) page.getParent();
        calendar.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar c = Calendar.getInstance();
        // Adding one day rolls over month and year ends, so the last day of a month gives the
        // first of the next. Calendar.MONTH is zero-based, as updateDate expects, so it passes
        // straight through.
        c.add(Calendar.DAY_OF_MONTH, 1);
        picker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Copied into a variable that is not reassigned, because page changes in the loop and
        // cannot be captured by the lambda.
        View fixtures = page;
        // Waits up to 15000 ms for a shown odds icon on this page; find skips hidden views, so
        // icons on other pages never match.
        TestHost.idleUntil(() -> find(fixtures, v -> v.getId() == R.id.imgJackpod) != null, 15000);
        find(fixtures, v -> v.getId() == R.id.imgJackpod).performClick();
        // Returns the intent the tap started without launching it; callers open it themselves.
        return shadowOf(main).getNextStartedActivity();
    }

    /** Taps a drawer item and opens the screen it starts. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T drawer(MainActivity main, int item) throws Exception {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        // The class named in the started intent is loaded by reflection, and the activity is built
        // from that same intent, so its extras reach the new screen. setup() takes it through
        // create, start and resume.
        Intent intent = shadowOf(main).getNextStartedActivity();
        return (T) Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }

    static View firstRow(Activity screen) throws Exception {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // Waits up to 30000 ms until the list is shown, has a child, and that child has a tvStatus
        // view, which means a bound coupon row is present and not just any child.
        TestHost.idleUntil(() -> list.isShown() && list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.tvStatus) != null, 30000);
        // Child 0 is the first attached row on screen, not necessarily adapter position 0 after
        // scrolling.
        return list.getChildAt(0);
    }

    static String text(View v, int id) {
        // Throws if the id is missing from v or is not a TextView.
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The label above a figure of a coupon row. */
    private static String label(View row, int id) {
        return ((TextView) ((ViewGroup) row.findViewById(id).getParent()).getChildAt(0)).getText().toString();
    }

    static String post(String path, String body) throws Exception {
        // HttpURLConnection switches a GET to POST once output is enabled and the output stream is
        // taken; no content type is set.
        HttpURLConnection c = (HttpURLConnection) new URL(TestHost.BASE + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes("UTF-8"));
        }
        // The delimiter \A matches only at the start of input, so next() returns the whole
        // response body as one token. It throws on an empty body, and getInputStream throws on an
        // HTTP error status.
        try (java.util.Scanner s = new java.util.Scanner(c.getInputStream()).useDelimiter("\\A")) {
            return s.next();
        }
    }
}
