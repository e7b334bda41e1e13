/*
 * Two Robolectric tests of the KontrolServis job, each run after TestHost.start. One checks that
 * creating MainActivity leaves that job pending. The other registers a user, sets notification
 * prefs, creates and follows fixtures, and starts the job. It then posts card events and waits for
 * each to reach the hub before counting notifications. Prefs and follows are set before onStartJob
 * runs, and the job is started again after they change.
 */
package com.zalmenia.footballprediction;

import static com.zalmenia.footballprediction.MesajServisiTest.fixture;
import static com.zalmenia.footballprediction.MesajServisiTest.follow;
import static com.zalmenia.footballprediction.MesajServisiTest.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;

import com.microsoft.signalr.HubConnectionState;
import com.zalmenia.footballprediction.helper.GenelAdapter;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** The live-score job: MainActivity schedules it; run, it follows the replacement's hub. */
@RunWith(RobolectricTestRunner.class)
public class KontrolServisTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void mainActivitySchedulesTheJob() throws Exception {
        TestHost.start();
        Robolectric.buildActivity(MainActivity.class).setup();
        List<JobInfo> jobs = ((JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getAllPendingJobs();
        // Only the first pending job is checked, so another job scheduled ahead of it would fail
        // this test.
        assertEquals(KontrolServis.class.getName(), jobs.get(0).getService().getClassName());
    }

    @Test
    public void aHubMessageForAFollowedMatchPostsItsNotification() throws Exception {
        TestHost.start();
        // The nanoTime suffix gives each run a firebase id it has not used before.
        String fb = "fb-w5-hub-" + System.nanoTime();
        GenelAdapter ga = new GenelAdapter(app);
        ga.StaringKaydet("userid", post("app/users/get_username/v2", "{\"data\":{\"firebaseID\":\"" + fb + "\"}}").getJSONObject("data").getString("userID"));
        ga.StaringKaydet("bildirimgenel", new String("1")); // as read back from storage, not the literal
        // Red card alerts are on and yellow off, so of the events sent below, the yellow card is
        // the one set not to alert.
        ga.StaringKaydet("bildirimred", "1");
        ga.StaringKaydet("bildirimyellow", "0");
        int id = fixture(3);
        follow(fb, id);

        KontrolServis servis = Robolectric.buildService(KontrolServis.class).create().get();
        assertTrue(servis.onStartJob(null));
        // The hub loop ends once connected, and the job then names its user to the hub.
        assertTrue(TestHost.idleUntil(() -> servis.bgWorker == null && servis.hubConnection.getConnectionState() == HubConnectionState.CONNECTED, 30000));
        BlockingQueue<String> seen = new LinkedBlockingQueue<>(); // called after the job's handler: a message taken is a message handled
        servis.hubConnection.on("Genel", seen::add, String.class);

        String red = "{\"fixtureId\":" + id + ",\"type\":\"Card\",\"detail\":\"Red Card\"}";
        // Retries up to 100 times, 100 ms apart, about 10 seconds in all, until the server reports
        // the event went out on the hub, since the job may not have joined yet.
        for (int i = 0; i < 100 && post("test/event", red).getInt("hubSent") == 0; i++) Thread.sleep(100);
        assertNotNull(seen.poll(30, TimeUnit.SECONDS));
        // Turns general alerts and sound off, then restarts the job so it starts again with these
        // settings; the channel sound check below depends on this order.
        ga.StaringKaydet("bildirimgenel", "0");
        ga.StaringKaydet("bildirimsound", "0");
        servis.onStartJob(null);
        post("test/event", "{\"fixtureId\":" + id + ",\"type\":\"Card\",\"detail\":\"Yellow Card\"}");
        assertNotNull(seen.poll(30, TimeUnit.SECONDS));
        // The reply's message is kept to compare with the notification text.
        JSONObject answer = post("test/event", red);
        assertNotNull(seen.poll(30, TimeUnit.SECONDS));

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> all = shadowOf(nm).getAllNotifications();
        assertEquals(1, all.size());
        Notification n = all.get(0);
        assertEquals(answer.getString("message"), n.extras.getString(Notification.EXTRA_TEXT));
        // Channels are looked up by the fixture id as text, one per match.
        assertNull("sound is off", nm.getNotificationChannel(String.valueOf(id)).getSound());

        // A red card in a second followed match leaves the first notification opening its own match.
        int other = fixture(4);
        follow(fb, other);
        post("test/event", "{\"fixtureId\":" + other + ",\"type\":\"Card\",\"detail\":\"Red Card\"}");
        assertNotNull(seen.poll(30, TimeUnit.SECONDS));
        assertEquals(2, shadowOf(nm).getAllNotifications().size());
        Intent[] opens = shadowOf(n.contentIntent).getSavedIntents();
        // The last saved intent of the first notification still carries the first fixture's id as
        // MatchId, so the second match's notification did not overwrite it.
        assertEquals(String.valueOf(id), opens[opens.length - 1].getStringExtra("MatchId"));
        servis.hubConnection.remove("Genel"); // the connection outlives the test; later ones get nothing from it
    }
}
