/*
 * Checks the outside SDKs and view libraries the app uses under Robolectric with native graphics,
 * through what they log, show or draw. Offline results are read from ShadowLog through logged,
 * which matches a tag exactly and a message by substring. The ad test also reads the back-end
 * replacement's click counters. The drawing test lays views out at 200 by 200 pixels and reads
 * single pixels of the rendered bitmap.
 */
package com.zalmenia.footballprediction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.brkckr.circularprogressbar.CircularProgressBar;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.google.firebase.FirebaseApp;
import com.zalmenia.footballprediction.activitys.CouponActivityTest;
import com.zalmenia.footballprediction.fragments.FixtureFragment;
import com.zalmenia.footballprediction.helper.GenelAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

/**
 * NATIVE mode renders real pixels, which the pixel checks and the Bitmap.sameAs comparison need.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SdkTest {
    private static boolean logged(String tag, String text) {
        // Searches every log line captured so far in the test; anyMatch stops at the first hit.
        return ShadowLog.getLogs().stream().anyMatch(l -> l.tag.equals(tag) && l.msg.contains(text));
    }

    /** Offline, every SDK the start calls reports failure: no token, no billing, no review, no update, and no ads. */
    @Test
    public void theStartRunsEverySdkOffline() throws Exception {
        TestHost.start();
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        View subs = a.findViewById(R.id.abonelik_container);
        // The SDKs report at different times, so every condition is awaited together within 20000
        // ms.
        assertTrue(TestHost.idleUntil(() -> subs.findViewById(R.id.conSubsError).getVisibility() == View.VISIBLE
                && a.request.isComplete() && logged("loglar_AppUpdate", "Failed") && logged("ContentValues", "Fetching FCM registration token failed")
                && logged("loglar_Reklam", "Initializing LevelPlay") && logged("loglar_Reklam", "Unity Ads SDK Initialization Failed")
                && logged("ContentValues", "Consent info update error"), 20000));
        // The subscription container shows its error part and hides the offer part.
        assertEquals(View.GONE, subs.findViewById(R.id.conSubs).getVisibility());
        assertEquals(1, FirebaseApp.getApps(a).size());
        assertTrue(MainActivity.isMobileAdsInitialized);
        // No token was fetched, so neither the static field nor storage holds one.
        assertNull(MainActivity.firebaseId);
        assertEquals("", new GenelAdapter(a).StaringAl("firebaseId"));
        // The billing request has completed, but without success.
        assertFalse(a.request.isSuccessful() || a.oylaAktifmi);
        assertFalse(new GenelAdapter(a).BoolAl("subscribe") || MainActivity.subscribed);
        assertFalse(a.isFinishing());
    }

    /** With a stored token the user's profile comes, and Glide puts the picture into the drawer header. */
    @Test
    public void theProfilePictureLoadsThroughGlide() throws Exception {
        TestHost.start();
        // With a stored token, the start asks the replacement for the user's profile.
        new GenelAdapter(RuntimeEnvironment.getApplication()).StaringKaydet("firebaseId", "sdk-test-token");
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Bitmaps are compared by content, so the wait ends only once the header holds a picture
        // other than the placeholder.
        Bitmap placeholder = ((BitmapDrawable) a.getDrawable(R.drawable.default_profile)).getBitmap();
        assertTrue(TestHost.idleUntil(() -> a.imgProfile.getDrawable() instanceof BitmapDrawable
                && !((BitmapDrawable) a.imgProfile.getDrawable()).getBitmap().sameAs(placeholder), 20000));
    }

    /**
     * With the replacement's ad settings and no subscription, the first banner row tries each network, which fails
     * offline, and ends on the campaign banner, whose tap opens its page and is counted; the configured click tries a
     * full-screen ad, which fails without holding back the tab it opens. Once a subscription is stored, nothing loads.
     */
    @Test
    public void theAdFlowEndsOnTheCampaignBannerAndStopsForASubscriber() throws Exception {
        MainActivity a = MainActivityTest.open();
        ImageView banner = campaign(a.findViewById(R.id.conHaberlerRec));
        // The campaign banner was found, so every network's banner failure has already been
        // logged.
        assertTrue(logged("reklam", "admob banner error") && logged("reklam", "adManager banner error") && logged("reklam", "adplus banner error"));
        banner.performClick();
        // The banner tap starts a VIEW intent for the replacement's campaign page.
        Intent page = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(TestHost.BASE + "campaign", page.getDataString());
        // Polls test/counters until the click has been counted.
        assertTrue(TestHost.idleUntil(() -> counters().contains("\"clicked\""), 10000));

        // tab returns only if FixtureFragment is the primary page, so the failed full-screen ad
        // did not keep the tab from opening.
        FixtureFragment fixtures = MainActivityTest.tab(a, R.id.anaBtnLiveScore, FixtureFragment.class);
        assertTrue(logged("loglar_Reklam", "ShowTamekran() called") && logged("loglar_Reklam", "Unity Interstitial failed to show"));
        // The fixtures page's list ends on the campaign banner as well.
        campaign(fixtures.getView().findViewById(R.id.continerR));

        // Earlier lines are cleared so the checks below see only what the subscriber's start logs.
        ShadowLog.clear();
        // Stored before the second open, so that start reads the user as subscribed.
        new GenelAdapter(RuntimeEnvironment.getApplication()).BoolKaydet("subscribe", true);
        MainActivity subscriber = MainActivityTest.open();
        MainActivityTest.tab(subscriber, R.id.anaBtnLiveScore, FixtureFragment.class);
        assertTrue(logged("loglar_ReklamData", "User is subscribed"));
        // No network banner, load attempt or full-screen ad was tried.
        assertFalse(logged("reklam", "banner error") || logged("loglar_Reklam", "Attempting to load") || logged("loglar_Reklam", "ShowTamekran"));
        RecyclerView list = subscriber.findViewById(R.id.conHaberlerRec);
        list.scrollToPosition(0);
        TestHost.idleUntil(() -> false, 300);
        ViewGroup slot = (ViewGroup) list.findViewHolderForAdapterPosition(0).itemView;
        // The first row is the banner slot, and its last child, which would hold the ad, has no
        // children.
        assertEquals(0, ((ViewGroup) slot.getChildAt(slot.getChildCount() - 1)).getChildCount());
    }

    /** Scrolls the list to its first row, its banner slot, and waits until it shows the campaign's GIF; returns its view. */
    private static ImageView campaign(RecyclerView list) throws Exception {
        // A one-element array lets the lambda hand the found view out.
        ImageView[] gif = new ImageView[1];
        TestHost.idleUntil(() -> {
            // Scrolling inside the condition repeats it on each check until the first row is
            // bound.
            list.scrollToPosition(0);
            RecyclerView.ViewHolder slot = list.findViewHolderForAdapterPosition(0);
            return slot != null && (gif[0] = gif(slot.itemView)) != null;
        }, 20000);
        // Fails when the wait timed out without finding a GIF.
        assertNotNull(gif[0]);
        return gif[0];
    }

    private static ImageView gif(View v) {
        // Only a shown ImageView holding a Glide GifDrawable counts; the search is depth first,
        // and the first match is returned.
        if (v instanceof ImageView && v.isShown() && ((ImageView) v).getDrawable() instanceof GifDrawable) return (ImageView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ImageView found = gif(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    private static String counters() {
        try {
            // Any failure reading the counters gives an empty string, so the waiting condition is
            // simply checked again.
            return CouponActivityTest.get("test/counters");
        } catch (Exception e) {
            return "";
        }
    }

    /** The pie chart draws each slice in its colour round a hole; the progress bar draws its share of the ring. */
    @Test
    public void theChartAndProgressBarDrawWhatTheyAreGiven() {
        PieChart chart = new PieChart(RuntimeEnvironment.getApplication());
        PieDataSet set = new PieDataSet(Arrays.asList(new PieEntry(3, "won"), new PieEntry(1, "lost")), "");
        set.setColors(Color.GREEN, Color.RED);
        set.setDrawValues(false);
        // Labels, values and legend are off and the hole is blue, so each sampled pixel shows only
        // a slice colour or the hole.
        chart.setDrawEntryLabels(false);
        chart.getLegend().setEnabled(false);
        chart.setHoleColor(Color.BLUE);
        chart.setData(new PieData(set));
        Bitmap pie = draw(chart);
        assertEquals(Color.GREEN, pie.getPixel(170, 100)); // right: the first slice runs from the top, 3/4 clockwise
        assertEquals(Color.GREEN, pie.getPixel(100, 170));
        assertEquals(Color.RED, pie.getPixel(40, 40)); // top left: the last quarter
        // The centre falls inside the hole.
        assertEquals(Color.BLUE, pie.getPixel(100, 100));

        CircularProgressBar bar = new CircularProgressBar(RuntimeEnvironment.getApplication());
        bar.setProgressValue(25);
        Bitmap ring = draw(bar);
        assertEquals(Color.rgb(76, 175, 80), ring.getPixel(164, 36)); // top right: the first quarter
        // Outside the first quarter the ring is light grey, and the centre inside the ring stays
        // transparent, pixel value 0.
        assertEquals(Color.LTGRAY, ring.getPixel(36, 164));
        assertEquals(Color.LTGRAY, ring.getPixel(36, 36));
        assertEquals(0, ring.getPixel(100, 100));
    }

    private static Bitmap draw(View v) {
        // The view is laid out at 200 by 200 without measuring and drawn into a bitmap of that
        // size, so its centre is at (100, 100).
        v.layout(0, 0, 200, 200);
        Bitmap b = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }
}
