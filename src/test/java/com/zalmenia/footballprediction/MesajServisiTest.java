/*
 * Plays back-end pushes into MesajServisi under Robolectric and checks which notifications it
 * posts, their title and text, the sound of their channel, and the activity a tap opens. Each case
 * asks the back-end replacement for a match, then makes this device's token follow it or bet on
 * it. It then POSTs a match event to test/event, picks out of the returned pushes the one
 * addressed to this token, and hands its data to a new service as a RemoteMessage. The
 * notification switches are values in GenelAdapter storage; setUp turns the six kinds on and
 * bildirimgenel off before each test.
 */
package com.zalmenia.footballprediction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.zalmenia.footballprediction.activitys.MatchDetail2Activity;
import com.zalmenia.footballprediction.activitys.MyCouponsActivity;
import com.zalmenia.footballprediction.helper.GenelAdapter;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.Iterator;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

/** FCM playing the back end's push payloads (POST /test/event) into MesajServisi. */
@RunWith(RobolectricTestRunner.class)
public class MesajServisiTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final GenelAdapter ga = new GenelAdapter(app);
    /**
     * JUnit makes a new instance for each test, so each test has its own token, and follows or
     * coupons left on the back end by other tests add no pushes for it.
     */
    private final String fb = "fb-w5-" + System.nanoTime();

    @Before
    public void setUp() throws Exception {
        // Every test talks to the back end, so it is started before anything else.
        TestHost.start();
        for (String k : new String[]{"goal", "red", "yellow", "finish", "half", "cupon"}) ga.StaringKaydet("bildirim" + k, "1");
        ga.StaringKaydet("bildirimgenel", "0");
    }

    @Test
    public void aGoalInAFollowedMatchOpensTheMatch() throws Exception {
        // Each test takes its own index of the last round (0 and 1 here, 2 in the switch test), so
        // their follows do not overlap.
        int id = fixture(0);
        follow(fb, id);
        JSONObject data = push(id, "{\"type\":\"Goal\",\"team\":\"away\",\"minute\":30}");
        // receive returns every notification posted so far, and this is the test's first, so it
        // sits at index 0.
        Notification n = receive(data).get(0);
        assertEquals(app.getString(R.string.bildirim_gol_baslik), n.extras.getString(Notification.EXTRA_TITLE));
        // For an away goal the away score is the one in brackets, e.g. "30' Home 0 - [1] Away".
        assertEquals(data.getString("timeElapsed") + "' " + data.getString("teamsHomeName") + " " + data.getString("goalsHome") + " - [" + data.getString("goalsAway") + "] "
                + data.getString("teamsAwayName"), n.extras.getString(Notification.EXTRA_TEXT));
        // The PendingIntent may carry a back stack; the last saved intent is the one started on
        // top when the notification is tapped.
        Intent[] opens = shadowOf(n.contentIntent).getSavedIntents();
        assertEquals(MatchDetail2Activity.class.getName(), opens[opens.length - 1].getComponent().getClassName());
        assertEquals(String.valueOf(id), opens[opens.length - 1].getStringExtra("MatchId"));

        // A goal in a second followed match leaves the first notification opening its own match.
        int other = fixture(1);
        follow(fb, other);
        receive(push(other, "{\"type\":\"Goal\",\"team\":\"home\",\"minute\":31}"));
        // n.contentIntent is read again after the second match's push to check that it still
        // carries the first match's id.
        opens = shadowOf(n.contentIntent).getSavedIntents();
        assertEquals(String.valueOf(id), opens[opens.length - 1].getStringExtra("MatchId"));
    }

    @Test
    public void aSettledCouponOpensMyCoupons() throws Exception {
        // Sound is switched off before the push, and the channel the notification gets must then
        // have no sound.
        ga.StaringKaydet("bildirimsound", "0");
        JSONObject data = couponPush();
        Notification n = receive(data).get(0);
        assertNull("sound is off", channel(n).getSound());
        assertEquals(app.getString(R.string.notification_coupon_expired), n.extras.getString(Notification.EXTRA_TITLE));
        // The priceWinning value from the push fills the string's placeholder.
        assertEquals(app.getString(R.string.notification_you_win, data.getString("priceWinning")), n.extras.getString(Notification.EXTRA_TEXT));
        Intent[] opens = shadowOf(n.contentIntent).getSavedIntents();
        assertEquals(MyCouponsActivity.class.getName(), opens[opens.length - 1].getComponent().getClassName());
    }

    @Test
    public void aSwitchedOffKindPostsNothing() throws Exception {
        int id = fixture(2);
        follow(fb, id);
        ga.StaringKaydet("bildirimsound", "0");
        ga.StaringKaydet("bildirimyellow", "0");
        // With yellow off, a yellow card posts nothing at all.
        assertTrue(receive(push(id, "{\"type\":\"Card\",\"detail\":\"Yellow Card\",\"minute\":20}")).isEmpty());
        ga.StaringKaydet("bildirimgenel", new String("1")); // as read back from storage, not the literal
        // With bildirimgenel "1", even a goal posts nothing.
        assertTrue(receive(push(id, "{\"type\":\"Goal\",\"minute\":25}")).isEmpty());
        ga.StaringKaydet("bildirimgenel", "0");
        // Back to "0", a red card posts, on a channel without sound.
        Notification red = receive(push(id, "{\"type\":\"Card\",\"detail\":\"Red Card\",\"minute\":40}")).get(0);
        assertNull("sound is off", channel(red).getSound());
        ga.StaringKaydet("bildirimcupon", "0");
        // The count stays 1, the red card alone: with bildirimcupon "0" the settled coupon posts
        // nothing.
        assertEquals(1, receive(couponPush()).size());
    }

    @Test
    public void aNewTokenIsRegisteredWithTheBackEnd() throws Exception {
        // onNewToken is called directly on a created service; bildirim holds the pending
        // registration, whose JSON reply is awaited for up to 30 s.
        MesajServisi servis = Robolectric.buildService(MesajServisi.class).create().get();
        servis.onNewToken(fb);
        assertEquals("registered", new JSONObject(servis.bildirim.get(30, TimeUnit.SECONDS)).getString("message"));
    }

    /** Plays the FCM data message into the service; returns every notification posted so far. */
    private List<Notification> receive(JSONObject data) throws Exception {
        Bundle b = new Bundle();
        for (Iterator<String> k = data.keys(); k.hasNext(); ) {
            String key = k.next();
            // Every value is put as a string, as FCM data messages carry; getString turns numbers
            // into text.
            b.putString(key, data.getString(key));
        }
        // A new service instance takes each message.
        Robolectric.buildService(MesajServisi.class).create().get().onMessageReceived(new RemoteMessage(b));
        // The shadow keeps every notification posted during the test, so callers count or index
        // from the test's start.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private NotificationChannel channel(Notification n) {
        // Looks up the channel by id so its sound setting can be checked.
        return ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotificationChannel(n.getChannelId());
    }

    /** A draw bet on a match not started yet (a coupon takes only those), settled by its full time. */
    private JSONObject couponPush() throws Exception {
        int id = 0;
        // Searches from nine days ahead towards today, and within a day from the last fixture, for
        // the first one whose short status is NS.
        for (int d = 9; id == 0; d--) {
            JSONArray r = fixtures(d);
            for (int i = r.length() - 1; i >= 0 && id == 0; i--)
                if ("NS".equals(r.getJSONObject(i).getJSONObject("fixture").getJSONObject("status").getString("short"))) id = r.getJSONObject(i).getJSONObject("fixture").getInt("id");
        }
        // Looks up the user behind this token; the coupon needs its userID.
        String user = post("app/users/get_username/v2", "{\"data\":{\"firebaseID\":\"" + fb + "\"}}").getJSONObject("data").getString("userID");
        // A one-match coupon: a stake of 10 on the draw, X, at a ratio of 3.0; the FT event below
        // settles it.
        post("app/coupons/add", "{\"data\":{\"userID\":\"" + user + "\",\"firebaseID\":\"" + fb + "\",\"price\":10,\"fixtures\":[{\"fixture\":{\"id\":" + id
                + "},\"oddType\":\"matchResult\",\"parameter1\":\"X\",\"staticRatio\":3.0}]}}");
        return push(id, "{\"type\":\"FT\"}");
    }

    /** A match event; returns the push the back end would send to this device. */
    private JSONObject push(int id, String event) throws Exception {
        // The fixture id is put in as the event's first key, e.g. {"type":"FT"} becomes
        // {"fixtureId":123,"type":"FT"}; the reply lists every push the event produced.
        JSONArray pushes = post("test/event", event.replace("{", "{\"fixtureId\":" + id + ",")).getJSONArray("pushes");
        // Of all the pushes, only the one sent to this test's token is used, and its data object
        // is what FCM would deliver.
        for (int i = 0; i < pushes.length(); i++) if (fb.equals(pushes.getJSONObject(i).getString("to"))) return pushes.getJSONObject(i).getJSONObject("data");
        throw new AssertionError("no push for " + fb + ": " + pushes);
    }

    /** Fixtures of the last round (nine days ahead), which other tests leave alone. */
    static int fixture(int i) throws Exception {
        // Index i of the fixtures nine days ahead.
        return fixtures(9).getJSONObject(i).getJSONObject("fixture").getInt("id");
    }

    static JSONArray fixtures(int days) throws Exception {
        // A null body keeps the request a GET; the date is the UTC day in ISO form, e.g.
        // 2000-01-31.
        return post("core/fixture/fixtures?date=" + LocalDate.now(ZoneOffset.UTC).plusDays(days), null).getJSONArray("response");
    }

    static void follow(String firebaseId, int id) throws Exception {
        // Follows the match for notifications under the given token, as the app would.
        post("app/notifications/fixtures/add", "{\"operation\":\"add\",\"data\":{\"fixtureID\":" + id + ",\"firebaseID\":\"" + firebaseId + "\"}}");
    }

    static JSONObject post(String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(TestHost.BASE + path).openConnection();
        // Without a body no output is enabled, so the request stays a GET.
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream os = c.getOutputStream()) { os.write(body.getBytes(StandardCharsets.UTF_8)); }
        }
        // The \A delimiter makes next() return the whole reply in one piece; an error status makes
        // getInputStream throw.
        try (Scanner s = new Scanner(c.getInputStream(), "UTF-8")) { return new JSONObject(s.useDelimiter("\\A").next()); }
    }
}
