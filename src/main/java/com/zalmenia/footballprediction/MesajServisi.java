/*
 * Receives Firebase Cloud Messaging pushes and turns their data payloads into Android
 * notifications for live match events or finished coupons. On each message, onMessageReceived
 * first calls ilkAyarlar, which reloads the user's notification settings into the bildirim_*
 * fields and creates ga. It then hands the payload to handleNotificationData, which either routes
 * coupon messages to handleCouponNotification or builds a title, text and icon for a match event.
 * The two send methods share notifyID and bildirimIcon with the code that calls them. When the
 * token is refreshed, onNewToken reports it to the server through the BWBildirim background task.
 */
package com.zalmenia.footballprediction;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import androidx.core.app.TaskStackBuilder;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.zalmenia.footballprediction.activitys.MatchDetail2Activity;
import com.zalmenia.footballprediction.activitys.MyCouponsActivity;
import com.zalmenia.footballprediction.helper.GenelAdapter;
import com.zalmenia.footballprediction.helper.NotificationHelper;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.Random;

import org.json.JSONObject;

/**
 * Firebase runs onMessageReceived and onNewToken on this service, and every other method here is
 * reached from those two.
 */
public class MesajServisi extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";
    /**
     * Holds the most recent registration task that sendRegistrationToServer started; a new one is
     * created for each token.
     */
    BWBildirim bildirim;
    /**
     * Recreated by ilkAyarlar on every message, and handleCouponNotification reads the coupon
     * setting through it, so ilkAyarlar must run first.
     */
    GenelAdapter ga;
    private NotificationHelper notificationHelper;

    /**
     * Overwritten with a random number from 1000 to 9998 before each notification. The pending
     * intent uses that number as its request code, and the notification then uses the number plus
     * one as its ID.
     */
    int notifyID = 1;

    /**
     * When this setting is "1", onMessageReceived skips all payload handling, coupons included.
     * The other flags here enable their event kind only when they equal "1".
     */
    String bildirim_genel = "";
    String bildirim_sound = "";
    String bildirim_goal = "";
    String bildirim_red = "";
    String bildirim_yellow = "";
    String bildirim_finish = "";
    String bildirim_half = "";

    /**
     * Set by the event branch taken in handleNotificationData and read by sendNotification as the
     * small icon. It stays 0 until a branch sets it.
     */
    int bildirimIcon=0;


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        // Must run before anything else, so that every flag reflects the current settings and ga
        // is not null.
        ilkAyarlar();
        // "1".equals is used so that any other value, including an empty one, leaves sound off.
        boolean ss=false;
        if(("1".equals(bildirim_sound))){
            ss=true;
        }
        notificationHelper=new NotificationHelper(this,ss);
        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            // The try covers both the payload handling and scheduleJob, so one failing payload
            // only produces a log line.
            try {
                // Note the inverted sense: the general setting "1" suppresses handling, but
                // scheduleJob still runs.
                if(!"1".equals(bildirim_genel)){
                    // Bildirim içeriğini işle
                    handleNotificationData(remoteMessage);
                    Log.d("Loglar_bildirim", String.valueOf(remoteMessage.getData()));
                }
                // Servis başlat
                scheduleJob();
            }
            catch (Exception e){
                Log.d("asd",e.getMessage());
            }

        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            // A notification payload is only logged here, and this method shows nothing for it.
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }

    }

    /**
     * Gelen bildirim verisini işler ve uygun bildirimi gösterir.
     */
    private void handleNotificationData(RemoteMessage remoteMessage) {
        // Every failure below, such as a malformed payload or a missing resource, is logged at the
        // end and no notification is shown.
        try {
            // JSONObject'e çevir
            JSONObject jsonObject = new JSONObject(remoteMessage.getData());

            // Empty defaults, together with optString's "" fallback, mean that absent keys give
            // empty text rather than null in the built messages.
            String event_teamName="";
            String event_teamLogo="";
            String event_teamId="";
            String event_comments="";
            String event_playerName="";
            String event_playerId="";
            String event_assistName="";
            String event_assistId="";
            String event_detail="";
            String event_timeElapsed="";
            String event_timeExtra="";
            String event_type="";

            String fixture_homeTeamName="";
            String fixture_awayTeamName="";
            String fixture_homeGoals="";
            String fixture_awayGoals="";
            String fixture_homeTeamId="";
            String fixture_awayTeamId="";
            String fixture_status="";
            String fixture_homeWinner="";
            String fixture_awayWinner="";
            String fixture_id="";
            String fixture_leagueId="";
            String fixture_homeLogo="";
            String fixture_awayLogo="";
            String fixture_season="";

            // Checked before any match field is read, so a coupon payload never reaches the event
            // branches.
            String notificationType = jsonObject.optString("notificationType", "");

            // Kupon bildirimi mi kontrol et
            if ("coupon".equals(notificationType)) {
                handleCouponNotification(jsonObject);
                return;
            }

            // These fixture fields are read for every event type, because the score texts of all
            // branches use them.
            event_type = jsonObject.optString("type", "");
            fixture_status = jsonObject.optString("fixtureStatusShort", "");
            fixture_homeTeamId = jsonObject.optString("teamsHomeId", "");
            event_timeElapsed = jsonObject.optString("timeElapsed", "");
            fixture_awayLogo = jsonObject.optString("teamsAwayLogo", "");
            fixture_awayTeamName = jsonObject.optString("teamsAwayName", "");
            event_timeExtra = jsonObject.optString("timeExtra", "");
            fixture_homeLogo = jsonObject.optString("teamsHomeLogo", "");
            fixture_homeTeamName = jsonObject.optString("teamsHomeName", "");
            fixture_homeWinner = jsonObject.optString("teamsHomeWinner", "");
            fixture_season = jsonObject.optString("leagueSeason", "");
            fixture_awayWinner = jsonObject.optString("teamsAwayWinner", "");
            fixture_id = jsonObject.optString("fixtureId", "");
            fixture_leagueId = jsonObject.optString("leagueId", "");
            fixture_awayTeamId = jsonObject.optString("teamsAwayId", "");
            fixture_awayGoals = jsonObject.optString("goalsAway", "");
            fixture_homeGoals = jsonObject.optString("goalsHome", "");

            // Event ile ilgili alanlar
            if ("Goal".equals(event_type) || event_type.equals("Card") || event_type.equals("Subs")) {
                // Event details are read only for Goal, Card and Subs. Subs has no branch below,
                // so it ends with shouldNotify still false.
                event_teamName = jsonObject.optString("teamName", "");
                event_teamLogo = jsonObject.optString("teamLogo", "");
                event_teamId = jsonObject.optString("teamId", "");
                event_comments = jsonObject.optString("comments", "");
                event_detail  = jsonObject.optString("detail", "");
                event_playerName = jsonObject.optString("playerName", "");
                event_playerId = jsonObject.optString("playerId", "");
                event_assistName = jsonObject.optString("assistName", "");
                event_assistId = jsonObject.optString("assistId", "");
                event_timeElapsed = jsonObject.optString("timeElapsed", "");
                event_timeExtra = jsonObject.optString("timeExtra", "");
            }

            // Bildirim içeriğini hazırla
            String notificationMessage = "";
            String notificationTitle = "";
            // Stays false for any type without a branch, and for a Card whose detail contains
            // neither "Red" nor "Yellow", so such payloads show nothing.
            boolean shouldNotify = false;

            // Goal text example: elapsed "45", extra "2", home "A" 2, away "B" 1, scored by home
            // gives "45'+2 A [2] - 1 B".
            if ("Goal".equals(event_type)) {
                shouldNotify = "1".equals(bildirim_goal);
                notificationTitle = getResources().getString(R.string.bildirim_gol_baslik);
                String extraTime = "";
                // The server sends the literal text "null" when there is no added time, so only
                // other values get a "+" prefix.
                if(!("null".equals(event_timeExtra))){
                    extraTime = "+" + event_timeExtra;
                }

                // Takım bilgilerini gruplanmış şekilde oluştur
                if (fixture_homeTeamId.equals(event_teamId)){
                    // Brackets mark the scoring side by comparing team IDs. If the event team
                    // matches neither side, the score is shown without brackets.
                    fixture_homeGoals = "[" + fixture_homeGoals + "]";
                }else if(fixture_awayTeamId.equals(event_teamId)){
                    fixture_awayGoals = "[" + fixture_awayGoals + "]";
                }

                // Bildirim mesajını oluştur
                notificationMessage = event_timeElapsed + "'" + extraTime + " " +
                        fixture_homeTeamName + " " + fixture_homeGoals + " - " +
                        fixture_awayGoals + " " + fixture_awayTeamName;

                // The icon is stored in a field, not passed on, so sendNotification must follow in
                // the same call.
                bildirimIcon=R.drawable.ic_notifi_goal;
            }
            else if (event_type.equals("Card")) {
                // Kart bildirimi
                if (event_detail.contains("Red")) {
                    // "Red" is tested before "Yellow", so a detail that contains both words is
                    // treated as a red card.
                    shouldNotify = "1".equals(bildirim_red);
                    notificationTitle = getResources().getString(R.string.bildirim_kirmizikart_baslik);
                    String extraTimeKart = "";
                    if(!("null".equals(event_timeExtra))){
                        extraTimeKart = "+" + event_timeExtra;
                    }
                    // Card text gives only the minute and the team, for example "67' B", with no
                    // player name.
                    notificationMessage = event_timeElapsed + "'" + extraTimeKart + " " + event_teamName;
                    bildirimIcon=R.drawable.ic_notifi_card;
                }
                else if (event_detail.contains("Yellow")) {
                    shouldNotify = "1".equals(bildirim_yellow);
                    notificationTitle = getResources().getString(R.string.bildirim_sarikart_baslik);
                    String extraTimeKart = "";
                    if(!("null".equals(event_timeExtra))){
                        extraTimeKart = "+" + event_timeExtra;
                    }
                    notificationMessage = event_timeElapsed + "'" + extraTimeKart + " " + event_teamName;
                    bildirimIcon=R.drawable.ic_notifi_card;
                }
            }
            else if ("1H".equals(event_type)) {
                // İlk yarı başladı bildirimi
                shouldNotify = "1".equals(bildirim_finish);
                // Kick-off is gated by the same finish setting as full time, not by the half
                // setting.
                notificationTitle = getResources().getString(R.string.bildirim_macbasladi_baslik);
                notificationMessage = fixture_homeTeamName + " - " +fixture_awayTeamName;
                bildirimIcon=R.drawable.ic_notifi_whistle;
            }
            else if ("FT".equals(event_type)) {
                // Maç bitti bildirimi
                shouldNotify = "1".equals(bildirim_finish);
                notificationTitle = getResources().getString(R.string.bildirim_macbbitti_baslik);
                // Final score, without brackets, for example "A 2 - 1 B".
                notificationMessage = fixture_homeTeamName + " " + fixture_homeGoals + " - " + fixture_awayGoals + " " + fixture_awayTeamName ;
                bildirimIcon=R.drawable.ic_notifi_whistle;
            }
            else if ("HT".equals(event_type)) {
                // İlk yarı devresi bildirimi
                shouldNotify = "1".equals(bildirim_half);
                // Half time and second half share the half setting and use the same score text.
                notificationTitle = getResources().getString(R.string.bildirim_ilkyari_baslik);
                notificationMessage = fixture_homeTeamName + " " + fixture_homeGoals + " - " + fixture_awayGoals + " " + fixture_awayTeamName ;
                bildirimIcon=R.drawable.ic_notifi_whistle;
            }
            else if ("2H".equals(event_type)) {
                // İkinci yarı başladı bildirimi
                shouldNotify = "1".equals(bildirim_half);
                notificationTitle = getResources().getString(R.string.bildirim_ikinciyari_baslik);
                notificationMessage = fixture_homeTeamName + " " + fixture_homeGoals + " - " + fixture_awayGoals + " " + fixture_awayTeamName ;
                bildirimIcon=R.drawable.ic_notifi_whistle;
            }

            // Ayarlar izin veriyorsa bildirimi göster
            if (shouldNotify) {
                // The fixture ID becomes both the detail screen's MatchId extra and the channel
                // ID, so each match gets its own channel.
                sendNotification(notificationMessage, notificationTitle, fixture_id, fixture_season);
            }

        } catch (Exception e) {
            Log.e(TAG, "Bildirim işlenirken hata: " + e.getMessage(), e);
        }
    }

    /**
     * Kupon bildirimini işler.
     */
    private void handleCouponNotification(JSONObject jsonObject) {
        // A stored value of "0" turns coupon notifications off. If reading the setting throws, the
        // error is ignored and the notification still goes out.
        try {
            String send = ga.StaringAl("bildirimcupon");
            if (send.equals("0")) return;
        } catch (Exception e) {
            // ignore
        }

        try {
            // Kupon verilerini al
            String couponId = jsonObject.optString("couponId", "");
            String couponFinished = jsonObject.optString("couponFinished", "");
            String couponDone = jsonObject.optString("couponDone", "");
            String fixtureSuccess = jsonObject.optString("fixtureSuccess", "");
            String price = jsonObject.optString("price", "");
            String xWinnings = jsonObject.optString("xWinnings", "");
            String priceWinning = jsonObject.optString("priceWinning", "");

            // Maç bilgilerini al
            String fixtureID = jsonObject.optString("fixtureID", "");
            String fixtureHomeName = jsonObject.optString("fixtureHomeName", "");
            String fixtureAwayName = jsonObject.optString("fixtureAwayName", "");
            String fixtureDate = jsonObject.optString("fixtureDate", "");
            String fixtureHomeGoals = jsonObject.optString("fixtureHomeGoals", "");
            String fixtureAwayGoals = jsonObject.optString("fixtureAwayGoals", "");

            // Bildirim mesajını oluştur
            String notificationTitle = getString(R.string.notification_coupon_expired);
            String notificationMessage;

            // Matching is case-insensitive: "WON" or "Won" give the win message with priceWinning
            // filled in, and any other value, including empty, gives the better-luck text.
            if ("won".equals(couponDone.toLowerCase())) {
                notificationMessage = getString(R.string.notification_you_win, priceWinning);
            } else {
                notificationMessage = getString(R.string.notification_better_luck);
            }

            // Only couponId travels on, as the channel ID and as the extra for the coupons screen.
            sendCouponNotification(notificationMessage, notificationTitle, couponId);

        } catch (Exception e) {
            Log.e(TAG, "Kupon bildirimi işlenirken hata: " + e.getMessage(), e);
        }
    }

    /**
     * Kupon bildirimini gösterir ve MyCouponsActivity açacak şekilde ayarlar.
     */
    private void sendCouponNotification(String messageBody, String messageTitle, String couponId) {
        try {
            Random rn = new Random();
            int min = 1000;
            int max = 9998;
            // nextInt(8999) gives 0 to 8998, so the ID falls between 1000 and 9998.
            int i1 = rn.nextInt(max - min + 1) + min;
            notifyID = i1;
        } catch (Exception e) {
        }

        // The stack puts MainActivity under MyCouponsActivity, so pressing back from the coupon
        // screen lands on the main screen.
        Intent intent = new Intent(this, com.zalmenia.footballprediction.MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Kupon bildirimi için MyCouponsActivity aç
        Intent intent2 = new Intent(this, MyCouponsActivity.class);
        intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent2.putExtra("CouponId", couponId);
        intent2.putExtra("FromNotification", true);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addNextIntent(intent);
        stackBuilder.addNextIntent(intent2);
        // Pending intents with equal intents and the same request code are shared, and extras do
        // not count toward that equality. A distinct request code keeps one notification's
        // CouponId from replacing another's under FLAG_UPDATE_CURRENT. Android 12 and later
        // require a mutability flag to be given.
        PendingIntent pendingIntent = stackBuilder.getPendingIntent(notifyID,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // The channel ID is the coupon ID, so the builder and the channel created below must use
        // the same value.
        Notification.Builder notificationBuilder =
                new Notification.Builder(getApplicationContext(), String.valueOf(couponId))
                        .setSmallIcon(R.drawable.ic_notifi_whistle)
                        .setContentTitle(messageTitle)
                        .setContentText(messageBody)
                        .setAutoCancel(true)
                        .setContentIntent(pendingIntent);

        // Android 8.0+ için bildirim kanalı
        NotificationChannel notificationChannel = new NotificationChannel(
                String.valueOf(couponId),
                getString(R.string.channel_coupon_alerts),
                NotificationManager.IMPORTANCE_HIGH);

        // The channel stays silent: the sound below plays once, and only when the sound setting is "1".
        notificationChannel.setSound(null, new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build());

        // Recreating an existing channel updates only its name and description, so the sound,
        // light and vibration settings take effect only the first time a coupon ID is seen.
        notificationChannel.setDescription(messageBody);
        notificationChannel.enableLights(true);
        notificationChannel.setLightColor(Color.GREEN);
        notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        notificationChannel.setVibrationPattern(new long[]{0, 1000});
        notificationChannel.enableVibration(true);
        notificationManager.createNotificationChannel(notificationChannel);

        // The notification ID is one above the request code, in the range 1001 to 9999. A clash
        // can replace an earlier notification.
        notificationManager.notify(++notifyID, notificationBuilder.build());

        // Like match notifications, this plays the device default sound when the sound setting is "1".
        try {
            // Sound is played by hand because the channel itself is silent. A playback failure is
            // only printed.
            if (bildirim_sound.equals("1")) {
                Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), notification);
                r.play();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Reads the seven settings again on every message, so changes made in the app apply to the
     * next push without a restart.
     */
    void ilkAyarlar(){
        ga=new GenelAdapter(this);
        bildirim_genel = ga.StaringAl("bildirimgenel");
        bildirim_sound = ga.StaringAl("bildirimsound");
        bildirim_goal = ga.StaringAl("bildirimgoal");
        bildirim_red = ga.StaringAl("bildirimred");
        bildirim_yellow = ga.StaringAl("bildirimyellow");
        bildirim_finish = ga.StaringAl("bildirimfinish");
        bildirim_half = ga.StaringAl("bildirimhalf");

        // Only five flags are logged; the general and sound settings are not.
        Log.d("asd-bildirim_goal", bildirim_goal);
        Log.d("asd-bildirim_red", bildirim_red);
        Log.d("asd-bildirim_yellow", bildirim_yellow);
        Log.d("asd-bildirim_finish", bildirim_finish);
        Log.d("asd-bildirim_half", bildirim_half);
    }

    /**
     * Called when Firebase issues a new registration token, which is passed straight to the server
     * task.
     */
    @Override
    public void onNewToken(String token) {
        Log.d(TAG, "Refreshed token: " + token);
        // If you want to send messages to this application instance or
        // manage this apps subscriptions on the server side, send the
        // FCM registration token to your app server.
        sendRegistrationToServer(token);
    }

    /**
     * Only logs that the service was started.
     */
    private void scheduleJob() {
        Log.d("asd","servis başatıldı");
    }

    /**
     * Logs that a short lived task is done.
     */
    private void handleNow() {
        Log.d(TAG, "Short lived task is done.");
    }

    /**
     * Sends the user's FCM token to the app server.
     *
     * @param token The new token.
     */
    private void sendRegistrationToServer(String token) {
        // A new task is created for each call, because an AsyncTask instance can be executed only
        // once.
        bildirim=new BWBildirim();
        bildirim.execute(token);
    }
    /**
     * Sends the token to the server with a single GET request and returns the response body, or ""
     * on failure.
     */
    public class BWBildirim extends AsyncTask<String,String, String> {

        /**
         * getResources is called inside doInBackground, and this annotation silences the lint
         * warning about the thread.
         */
        @SuppressLint("WrongThread")
        @Override
        protected String doInBackground(String... params) {
            String sonuc = "";

            // The token is appended to the query string as userid without URL encoding.
            String url = getResources().getString(R.string.core_server_url) + "/genel/IlkIdKayitSha?userid="+params[0].toString();
            Log.d("asd",url);
            try {
                URLConnection urlConnection = new URL(url).openConnection();
                urlConnection.setRequestProperty("User-Agent", "Mozilla/5.0 (Android 8.1.0; Mobile; rv:62.0) Gecko/62.0 Firefox/62.0");
                urlConnection.setConnectTimeout(10000);  //set the connection timeout to 10 seconds
                urlConnection.setReadTimeout(10 * 1000);  //set the socket read timeout to 10 seconds
                urlConnection.connect();

                // For an http URL, an error status makes getInputStream throw, which ends in the
                // catch with an empty result.
                InputStream is = urlConnection.getInputStream();
                try {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                    StringBuilder stringBuilder = new StringBuilder();

                    String line = null;
                    // Lines are joined with no separators, so line breaks in the response are
                    // lost.
                    while ((line = reader.readLine()) != null) {
                        stringBuilder.append(line);
                    }
                    sonuc = stringBuilder.toString();
                } finally {
                    // Closing in finally releases the stream even when reading fails part way.
                    is.close();
                }
            } catch (Exception e) {
                Log.d("hata", e.toString());
            }

            // The result is not used: onPostExecute below does nothing with it.
            return sonuc;

        }

        @Override
        protected void onPostExecute(String string) {
            super.onPostExecute(string);


        }
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param messageBody FCM message body received.
     */
    private void sendNotification(String messageBody,String messageTitle,String MatchId,String season) {

        try{
            Random rn = new Random();
            int min = 1000;
            int max = 9998;
            // Same range as for coupons, 1000 to 9998, so the pending intent request codes of
            // coupon and match notifications can overlap.
            int i1 = rn.nextInt((max - min) + 1) + min;
            notifyID=i1;
        }
        catch (Exception e){
        }



        Intent intent = new Intent(this, com.zalmenia.footballprediction.MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Whatever the event, the detail screen receives status "NS" and an empty DataJson, so it
        // has only the match ID and season to load from.
        Intent intent2 = new Intent(this, MatchDetail2Activity.class);
        intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent2.putExtra("MatchId",MatchId);
        intent2.putExtra("DataJson","");
        intent2.putExtra("MatchStatus","NS");
        intent2.putExtra("MatchSeason",season);
        intent2.putExtra("FromNotification",true);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addNextIntent(intent);
        stackBuilder.addNextIntent(intent2);
        // A per-notification request code keeps each match's extras apart, as with coupons.
        PendingIntent pendingIntent = stackBuilder.getPendingIntent(notifyID,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);


        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);


        // The icon comes from the field set by handleNotificationData; with no branch taken it
        // would still be 0, but shouldNotify blocks that case.
        Notification.Builder notificationBuilder =
                        new Notification.Builder(getApplicationContext(),String.valueOf(MatchId))
                                .setSmallIcon(bildirimIcon)
                                .setContentTitle(messageTitle)
                                .setContentText(messageBody)
                                .setAutoCancel(true)
                                .setContentIntent(pendingIntent);

        // Since android Oreo notification channel is needed.
        NotificationChannel notificationChannel = new NotificationChannel(String.valueOf(MatchId), getString(R.string.channel_live_score), NotificationManager.IMPORTANCE_HIGH);

        // The channel stays silent: the sound below plays once, and only when the sound setting is "1".
        notificationChannel.setSound(null, new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build());

        notificationChannel.setDescription(messageBody);
        notificationChannel.enableLights(true);
        // Gray lights, unlike the green used for coupon channels.
        notificationChannel.setLightColor(Color.GRAY);
        notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        notificationChannel.setVibrationPattern(new long[]{0, 1000});
        notificationChannel.enableVibration(true);
        notificationManager.createNotificationChannel(notificationChannel);

        // The notification ID is one above the request code, as for coupons.
        notificationManager.notify(++notifyID /* ID of notification */, notificationBuilder.build());

        // This plays the device default notification sound, only when the sound setting is "1". A
        // playback failure is only printed.
        try {
            // The channel is silent, so this call is the only sound a match notification makes.
            if(bildirim_sound.equals("1")){
                Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), notification);
                r.play();
            }

        } catch (Exception e) {

            e.printStackTrace();
        }


    }



}
