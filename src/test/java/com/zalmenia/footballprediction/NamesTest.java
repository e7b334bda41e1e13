/*
 * Checks that a tap on a match notification posted by KontrolServis.Bildirim ends on
 * MatchDetail2Activity for the same match. The tap intent is taken from the posted notification's
 * PendingIntent and used to launch MainActivity. MainActivity must then start the detail screen
 * with the id under the MatchId extra.
 */
package com.zalmenia.footballprediction;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Intent;

import com.zalmenia.footballprediction.activitys.MatchDetail2Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NamesTest {
    /** A hub match notification hands the launcher the match id under the name it reads, so a tap opens that match. */
    @Test
    public void aHubNotificationOpensItsMatch() throws Exception {
        TestHost.start();
        // The third argument is the match id; the service is only built, without create.
        Robolectric.buildService(KontrolServis.class).get().Bildirim("12' Normal Goal", "Home 1 - 0 Away", "1261050");
        NotificationManager nm = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // The saved intent is what tapping the notification would start.
        Intent tap = shadowOf(shadowOf(nm).getAllNotifications().get(0).contentIntent).getSavedIntent();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, tap).setup().get();
        // MainActivity hands on the id by starting the detail activity, which is read back as the
        // next started intent.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MatchDetail2Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("1261050", next.getStringExtra("MatchId"));
    }
}
