/*
 * Checks the subscription screen when billing returns no product. The screen is opened from
 * MainActivity through the drawer's remove-ads entry. It must show its error panel instead of the
 * offer, answer a subscribe tap with a toast, and leave both the stored and the static
 * subscription flags false. On back it must close without an OK result. The panel is waited for
 * with idleUntil, since the screen may switch panels only after setup returns.
 */
package com.zalmenia.footballprediction.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.zalmenia.footballprediction.DrawerTest;
import com.zalmenia.footballprediction.MainActivity;
import com.zalmenia.footballprediction.MainActivityTest;
import com.zalmenia.footballprediction.R;
import com.zalmenia.footballprediction.TestHost;
import com.zalmenia.footballprediction.helper.GenelAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class AbonelikActivityTest {
    @Test
    public void billingUnavailableShowsTheErrorAndBuysNothing() throws Exception {
        MainActivity main = MainActivityTest.open();
        AbonelikActivity a = Robolectric.buildActivity(AbonelikActivity.class, DrawerTest.drawer(main, R.id.removeads)).setup().get();
        View error = a.findViewById(R.id.conSubsError);
        // Waits up to ten seconds. idleUntil returns the condition's last value, so assertTrue
        // fails the test if the panel never becomes visible.
        assertTrue(TestHost.idleUntil(() -> error.getVisibility() == View.VISIBLE, 10000));
        assertEquals(View.GONE, a.findViewById(R.id.conSubs).getVisibility());

        // No product came back, so a subscribe tap has nothing to buy.
        a.findViewById(R.id.click1).performClick();
        assertEquals(a.getString(R.string.subscription_unavailable), ShadowToast.getTextOfLatestToast());
        // The preference read through GenelAdapter's BoolAl and the static MainActivity.subscribed
        // must both stay false, so a purchase that never happened changes neither of them.
        assertFalse(new GenelAdapter(a).BoolAl("subscribe"));
        assertFalse(MainActivity.subscribed);

        a.findViewById(R.id.btnBack).performClick();
        assertTrue(a.isFinishing());
        // The screen must finish without RESULT_OK, so the caller sees that nothing was bought;
        // any other result code passes, including the default canceled one.
        assertNotEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }
}
