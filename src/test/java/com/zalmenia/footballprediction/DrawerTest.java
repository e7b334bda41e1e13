/*
 * Robolectric tests that open MainActivity, fire its navigation drawer items one at a time through
 * the menu, and check the activity or intent each item starts. The drawer helper fires the item,
 * lets pending work run, and then pops the next started activity from the shadow. Each call
 * therefore consumes one recorded start, and the starts are read back in the order the items were
 * clicked.
 */
package com.zalmenia.footballprediction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.android.material.navigation.NavigationView;
import com.zalmenia.footballprediction.activitys.AbonelikActivity;
import com.zalmenia.footballprediction.activitys.BlockActivity;
import com.zalmenia.footballprediction.activitys.FeedbackActivity;
import com.zalmenia.footballprediction.activitys.FovoriteActivity;
import com.zalmenia.footballprediction.activitys.NotificationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class DrawerTest {
    /**
     * The store page link that the shared text must end with, after a newline.
     */
    private static final String PLAY = "https://play.google.com/store/apps/details?id=com.zalmenia.footballprediction";

    /** Clicks a drawer item of MainActivity and returns the next screen it starts. */
    public static Intent drawer(MainActivity a, int item) throws Exception {
        ((NavigationView) a.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        // The condition is always false, so it never ends the wait early; the call runs to its
        // limit of 100.
        TestHost.idleUntil(() -> false, 100);
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void itemsOpenTheirScreens() throws Exception {
        MainActivity a = MainActivityTest.open();
        // items and screens are parallel arrays: index i of screens must be the screen that index
        // i of items opens, so both change together.
        int[] items = {R.id.favoriEkle, R.id.blokLig, R.id.removeads, R.id.feedback, R.id.bildirimAyarlari};
        Class<?>[] screens = {FovoriteActivity.class, BlockActivity.class, AbonelikActivity.class, FeedbackActivity.class, NotificationActivity.class};
        for (int i = 0; i < items.length; i++) assertEquals(screens[i].getName(), drawer(a, items[i]).getComponent().getClassName());
        // The league and subscription screens are started for a result (request code 1).
        while (shadowOf(a).getNextStartedActivityForResult() != null) { }
        drawer(a, R.id.removeads);
        assertEquals(1, shadowOf(a).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void shareRateAndExit() throws Exception {
        MainActivity a = MainActivityTest.open();
        Intent chooser = drawer(a, R.id.paylasApp);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent as its EXTRA_INTENT extra.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(a.getString(R.string.paylas_title), share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(a.getString(R.string.paylas_mesaj) + "\n" + PLAY, share.getStringExtra(Intent.EXTRA_TEXT));

        // No Play Store here: the review flow fails, so rating opens the store page.
        Intent rate = drawer(a, R.id.oylaApp);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.zalmenia.footballprediction", rate.getDataString());

        drawer(a, R.id.exitApp);
        assertTrue(a.isFinishing());
    }
}
