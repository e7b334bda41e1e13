/*
 * Checks following a match from the bell on a start-screen row and managing it in the drawer's My
 * notifications. setUp starts the test host, grants the notification permission, stores a fresh
 * firebaseId, builds MainActivity and waits for a shown bell. The first test toggles the bell
 * twice and checks the stored list and the icon each time. The second test follows a match, then
 * opens, taps and deletes its row, and rebuilds the screen with the same intent to see the empty
 * state. ga reads the same stored list the app writes, so each check compares the UI with storage.
 */
package com.zalmenia.footballprediction.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.zalmenia.footballprediction.MainActivity;
import com.zalmenia.footballprediction.R;
import com.zalmenia.footballprediction.TestHost;
import com.zalmenia.footballprediction.helper.GenelAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The bell on a Predictions row follows a match; the drawer's My notifications lists, opens and drops it. */
@RunWith(RobolectricTestRunner.class)
public class MyNotificationActivityTest {
    /**
     * Built on the application context, so what the app stores under its own contexts is read back
     * here.
     */
    private final GenelAdapter ga = new GenelAdapter(RuntimeEnvironment.getApplication());
    private MainActivity main;
    private ImageView bell;

    @Before
    public void setUp() throws Exception {
        TestHost.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // System.nanoTime() makes the firebaseId different on each run, so the host sees a new
        // device every time.
        ga.StaringKaydet("firebaseId", "fb-w5-list-" + System.nanoTime());
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The bell field is assigned inside the lambda on each poll; the wait lasts up to 30000 ms
        // and the assertion fails if no shown bell appears.
        assertTrue(TestHost.idleUntil(() -> (bell = bell(main.getWindow().getDecorView())) != null, 30000));
    }

    @Test
    public void theBellFollowsAndUnfollowsAMatch() throws Exception {
        bell.performClick();
        // The first tap follows the match: the toast bildirim_kaydedildi, one stored entry, and
        // the active bell drawable.
        assertTrue(TestHost.idleUntil(() -> main.getString(R.string.bildirim_kaydedildi).equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals(1, ga.GetNotifi().size());
        assertEquals(R.drawable.ic_bildirim_aktif, shadowOf(bell.getDrawable()).getCreatedFromResId());
        // A second tap on the same bell undoes the follow, restoring both the empty list and the
        // plain icon.
        bell.performClick();
        assertEquals(0, ga.GetNotifi().size());
        assertEquals(R.drawable.ic_bildirim, shadowOf(bell.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void myNotificationsListsOpensAndDeletesTheFollowedMatch() throws Exception {
        bell.performClick();
        // The stored match id is taken before the screen opens, so the detail intent can be
        // compared with it.
        String matchId = ga.GetNotifi().get(0).getMatch_id();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.bildirimlerim, 0);
        Intent open = shadowOf(main).getNextStartedActivity();
        MyNotificationActivity screen = Robolectric.buildActivity(MyNotificationActivity.class, open).setup().get();
        RecyclerView list = screen.findViewById(R.id.conHaberlerRec);
        assertTrue(TestHost.idleUntil(() -> list.getChildCount() == 1, 15000));
        assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.txtTeamHome)).getText().length() > 0);

        // Tapping the row must start MatchDetail2Activity with the followed id in the MatchId
        // extra.
        list.getChildAt(0).findViewById(R.id.parent_layout).performClick();
        Intent match = shadowOf(screen).getNextStartedActivity();
        assertEquals(MatchDetail2Activity.class.getName(), match.getComponent().getClassName());
        assertEquals(matchId, match.getStringExtra("MatchId"));

        // Deleting the row must clear both the list and the stored entry.
        list.getChildAt(0).findViewById(R.id.imgSil).performClick();
        assertTrue(TestHost.idleUntil(() -> list.getChildCount() == 0, 5000));
        assertEquals(0, ga.GetNotifi().size());
        // A new instance built from the same intent shows the empty state: conHaberler ends with
        // exactly one child and stays visible.
        MyNotificationActivity again = Robolectric.buildActivity(MyNotificationActivity.class, open).setup().get();
        ViewGroup empty = again.findViewById(R.id.conHaberler);
        assertTrue(TestHost.idleUntil(() -> empty.getChildCount() == 1, 15000));
        assertEquals(View.VISIBLE, empty.getVisibility());
    }

    /** The first bell shown on a row of the start screen. */
    private static ImageView bell(View v) {
        // Depth-first, parent before children; hidden groups are still searched, and only the
        // match itself must be shown.
        if (v.getId() == R.id.imgBildirim && v.isShown()) return (ImageView) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            ImageView b = bell(((ViewGroup) v).getChildAt(i));
            if (b != null) return b;
        }
        return null;
    }
}
