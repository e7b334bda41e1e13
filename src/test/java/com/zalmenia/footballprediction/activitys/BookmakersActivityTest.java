/*
 * Checks that choosing a bookmaker from the drawer's list stores its id in preferences and that
 * the odds screen then shows that bookmaker's home-win odd. The shown text is compared with values
 * read straight from the back end's odds path for bookmakers 8 and 11.
 */
package com.zalmenia.footballprediction.activitys;

import static com.zalmenia.footballprediction.activitys.CouponActivityTest.get;
import static com.zalmenia.footballprediction.activitys.MyCouponsActivityTest.drawer;
import static com.zalmenia.footballprediction.activitys.MyCouponsActivityTest.text;
import static com.zalmenia.footballprediction.activitys.OddsActivityTest.main;
import static com.zalmenia.footballprediction.activitys.OddsActivityTest.open;
import static com.zalmenia.footballprediction.activitys.OddsActivityTest.prefs;
import static com.zalmenia.footballprediction.activitys.OddsActivityTest.rowIntent;
import static com.zalmenia.footballprediction.activitys.OddsActivityTest.tagged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.zalmenia.footballprediction.MainActivity;
import com.zalmenia.footballprediction.R;
import com.zalmenia.footballprediction.TestHost;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The bookmaker list, from the drawer, and the odds it chooses. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class BookmakersActivityTest {

    @Test
    public void theChosenBookmakerIsStoredAndItsOddsAreShown() throws Exception {
        MainActivity main = main("w3-bookies").get();
        BookmakersActivity bookies = drawer(main, R.id.nav_bookmakers);
        RecyclerView list = bookies.findViewById(R.id.recyclerView);
        // Five bookmakers are expected. The loop checks that only OneX Odds starts with its radio
        // button checked, and it keeps the Harbor Bet row.
        TestHost.idleUntil(() -> list.getChildCount() == 5, 10000);
        View harbor = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            assertEquals(text(row, R.id.bookmakerName).equals("OneX Odds"), ((RadioButton) row.findViewById(R.id.radioButton)).isChecked());
            if (text(row, R.id.bookmakerName).equals("Harbor Bet")) harbor = row;
        }
        harbor.performClick();
        // The id 8 for Harbor Bet is checked right after the click. The radio button, by contrast,
        // is waited for.
        assertEquals(8, prefs().getInt("selected_bookmaker_id", 0));
        RadioButton radio = harbor.findViewById(R.id.radioButton);
        assertTrue(TestHost.idleUntil(radio::isChecked, 5000));

        Intent intent = rowIntent(main, 0);
        String shown = text(tagged(open(intent).get(), "Match Winner|Home"), R.id.tvOdd);
        // Bookmaker 8's odd must be the one shown. The next assertion also needs bookmaker 11's
        // odd to differ from it in the back end's data.
        assertEquals(home(intent, 8), shown);
        assertNotEquals(home(intent, 11), shown);
    }

    /** The home-win odd the back end offers from one bookmaker, as the odds screen shows it. */
    private static String home(Intent intent, int bookmaker) throws Exception {
        JSONArray all = new JSONObject(get("core/fixture/odds?fixture=" + intent.getStringExtra("fixture_id")))
                .getJSONArray("response").getJSONObject(0).getJSONArray("bookmakers");
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getInt("id") == bookmaker) {
                // Takes the first value of the first bet, which the test treats as Match Winner's
                // Home. It is formatted to two decimals in the default locale: 1.8 becomes 1.80.
                double odd = all.getJSONObject(i).getJSONArray("bets").getJSONObject(0).getJSONArray("values").getJSONObject(0).getDouble("odd");
                return String.format("%.2f", odd);
            }
        }
        // Returns null when the bookmaker is not offered for the fixture.
        return null;
    }
}
