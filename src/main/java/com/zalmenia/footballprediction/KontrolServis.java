/*
 * Background job service that keeps a SignalR connection to the server's /notification hub and
 * turns pushed "Genel" messages into system notifications. Preference strings read through
 * GenelAdapter decide which event types (goal, red, yellow, half, finish) notify and whether a
 * whistle plays. SignalRBuild creates the hub and its handlers, and signalr launches a
 * HubConnectionTask that retries start every 5 seconds until connected. When the task ends,
 * SoketBaglandi registers the user id and connection id with the hub, or retries. A closed
 * connection calls signalr again, so reconnection restarts by itself.
 */
package com.zalmenia.footballprediction;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import androidx.core.app.TaskStackBuilder;

import com.microsoft.signalr.HubConnection;
import com.microsoft.signalr.HubConnectionBuilder;
import com.microsoft.signalr.HubConnectionState;
import com.microsoft.signalr.OnClosedCallback;
import com.microsoft.signalr.TransportEnum;
import com.zalmenia.footballprediction.helper.GenelAdapter;

import org.json.JSONObject;

public class KontrolServis extends JobService {
    /**
     * Incremented before each notify: the PendingIntent request code takes the value before the
     * increment and the notification id the value after, so the first notification uses code 1 and
     * id 2, the next code 2 and id 3.
     */
    int notifyID = 1;

    /**
     * Each flag holds one stored setting, where only "1" enables it; bildirim_genel works the
     * other way, as "1" suppresses every general message.
     */
    String bildirim_genel =  "";
    String bildirim_sound =  "";
    String bildirim_goal =  "";
    String bildirim_red =  "";
    String bildirim_yellow =  "";
    String bildirim_finish =  "";
    String bildirim_half =  "";

    @Override
    public boolean onStartJob(JobParameters params) {
        Log.d("asd", "onStartJob");
        ilkAyarlar();
        if (hubConnection == null) {
            SignalRBuild();
        } else
            signalr();

        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning false asks the scheduler not to reschedule the job after it is stopped.
        return false;
    }


    GenelAdapter genelAdapter;

    /**
     * Must run before any hub message arrives, because BildirimAyarlari compares the event type
     * against these flags.
     */
    void ilkAyarlar() {
        genelAdapter = new GenelAdapter(this);
        bildirim_genel = genelAdapter.StaringAl("bildirimgenel");
        bildirim_sound = genelAdapter.StaringAl("bildirimsound");
        bildirim_goal = genelAdapter.StaringAl("bildirimgoal");
        bildirim_red = genelAdapter.StaringAl("bildirimred");
        bildirim_yellow = genelAdapter.StaringAl("bildirimyellow");
        bildirim_finish = genelAdapter.StaringAl("bildirimfinish");
        bildirim_half = genelAdapter.StaringAl("bildirimhalf");

        Log.d("asd-bildirim_goal", bildirim_goal);
        Log.d("asd-bildirim_red", bildirim_goal);
        Log.d("asd-bildirim_yellow", bildirim_goal);
        Log.d("asd-bildirim_finish", bildirim_goal);
    }

     @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("asd", "onStartCommand");
        signalr();
        return START_STICKY;
    }

    HubConnection hubConnection;
    String coreServerUrl;
    String userIdStatic;

    @Override
    public void onCreate() {
        super.onCreate();
        ilkAyarlar();
        SignalRBuild();
    }

    void SignalRBuild() {
        Log.d("asd", "signalr builder");
        genelAdapter = new GenelAdapter(this);
        coreServerUrl = getString(R.string.core_server_url);
        userIdStatic = genelAdapter.StaringAl("userid");
        // The hub URL is the core_server_url resource plus "/notification"; TransportEnum.ALL lets
        // the client negotiate any transport the server offers.
        hubConnection = HubConnectionBuilder.create(coreServerUrl + "/notification").withTransport(TransportEnum.ALL).build();

        // The payload must be JSON with string fields Id, Title, Mesaj and Tip; a missing field
        // throws JSONException, which is swallowed, dropping that message.
        hubConnection.on("Genel", (deger) -> {
            Log.d("asd", deger);
            try {
                JSONObject jObject = new JSONObject(deger);
                String bild_Id = jObject.getString("Id");
                String bild_Title = jObject.getString("Title");
                String bild_Mesaj = jObject.getString("Mesaj");
                String bild_Tip = jObject.getString("Tip");

                if (!bildirim_genel.equals("1"))
                    BildirimAyarlari(bild_Mesaj, bild_Title, bild_Id, bild_Tip);

            } catch (Exception e) {
            }

        }, String.class);

        hubConnection.on("ilkacilis", (deger) -> {
            Log.d("asd", deger + "#ilkacilis");
        }, String.class);

        // Any close, whether an error or a normal stop, goes back into signalr and starts a new
        // retry task.
        hubConnection.onClosed(new OnClosedCallback() {
            @Override
            public void invoke(Exception exception) {
                Log.d("asd", "onClosed: ");
                signalr();
            }
        });
        // Handlers are registered before the first start so no message arriving right after
        // connecting is missed.
        signalr();
    }

    HubConnectionTask bgWorker;

    public void signalr() {
        Log.d("asd", "signalr ana giris");

        if (hubConnection.getConnectionState() != HubConnectionState.CONNECTED) {
            Log.d("asd", "signalr baglandimi internet kontrol : ");
            Log.d("asd", "signalr backroundworker start");
            // A fresh task is created each time because an AsyncTask instance can be executed only
            // once.
            if (bgWorker == null) {
                bgWorker = new HubConnectionTask();
                bgWorker.execute(hubConnection);
            } else {
                bgWorker = null;
                bgWorker = new HubConnectionTask();
                bgWorker.execute(hubConnection);
            }


        }
    }

    class HubConnectionTask extends AsyncTask<HubConnection, Void, Void> {
        @Override
        protected Void doInBackground(HubConnection... params) {
            // The loop checks the field while start uses the parameter; both are the same object
            // when launched from signalr. A failed start throws, is ignored, and the loop sleeps 5
            // seconds, so a server down for three attempts costs about 15 seconds plus connect
            // time.
            while (hubConnection.getConnectionState() != HubConnectionState.CONNECTED) {
                try {
                    Log.d("asd", "hubConnection.start().blockingAwait()");
                    HubConnection hubConnection = params[0];
                    if (hubConnection == null)
                        return null;
                    hubConnection.start().blockingAwait();
                } catch (Exception e) {
                }

                try {
                    Thread.sleep(5000);
                } catch (Exception e) {
                    Log.d("asd-hata", "hubConnection.start().blockingAwait()");
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void avoid) {
            super.onPostExecute(avoid);
            SoketBaglandi();
            bgWorker = null;
        }
    }

    private void SoketBaglandi() {
        if (hubConnection.getConnectionState() == HubConnectionState.CONNECTED) {
            Log.d("asd-SoketBaglandi", coreServerUrl + " - " + userIdStatic);

            String deviceID = Build.MANUFACTURER
                    + " " + Build.MODEL + " " + Build.VERSION.RELEASE
                    + " " + Build.VERSION.SDK_INT;

            // Reports the stored user id with the current connection id so the server can route
            // notifications to this connection.
            hubConnection.send("UserConnectionIdGuncelle", userIdStatic, hubConnection.getConnectionId());
        } else if (hubConnection.getConnectionState() == HubConnectionState.DISCONNECTED) {
            Log.d("asd-ilkacilis", "HubConnectionState.DISCONNECTED");
            Log.d("asd-baglanmadi", coreServerUrl + " - " + userIdStatic);
            signalr();
        } else if (hubConnection == null) {
            Log.d("asd-ilkacilis", "HubConnectionState bağlantı sağlanamadı");
            SignalRBuild();
        }
    }

    void Bildirim(String mesaj, String title, String id) {
        // CLEAR_TOP with SINGLE_TOP reuses a running MainActivity; the extras mark the launch as
        // coming from a notification and carry the match Id.
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.putExtra("bildirim", "1");
        intent.putExtra("MatchId", id);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addNextIntentWithParentStack(intent);
        // Each notification has its own request code, so an older one keeps opening its own match.
        PendingIntent contentIntent = stackBuilder.getPendingIntent(

                notifyID,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // The message Id serves as the channel id for both this builder and the channel created
        // below, so each distinct Id gets its own channel. These constructors need API 26 or
        // higher.
        Notification.Builder builder = new Notification.Builder(getApplicationContext(), id)
                .setSmallIcon(R.drawable.ic_ball_green)
                .setContentTitle(title)
                .setContentText(mesaj)
                .setAutoCancel(true)
                .setContentIntent(contentIntent);

        String default_notification_channel_label = "LiveScore";
        NotificationChannel channel = new NotificationChannel(id, default_notification_channel_label,
                NotificationManager.IMPORTANCE_HIGH);
        // The channel stays silent: the whistle below plays once, and only when the sound setting is "1".
        channel.setSound(null, new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build());
        channel.setDescription(mesaj);
        channel.enableLights(true);
        channel.setLightColor(Color.GRAY);
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        // Vibration pattern: start immediately, then vibrate for 1000 ms.
        channel.setVibrationPattern(new long[]{0, 1000});
        channel.enableVibration(true);
        notificationManager.createNotificationChannel(channel);

        try {
            if (bildirim_sound.equals("1")) {
                // The whistle is loaded from the raw resource through an android.resource URI with
                // the app's own package name.
                Uri notification = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.whistle_sound);
                Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), notification);
                r.play();
            }
        } catch (
                Exception e) {
            e.printStackTrace();
        }

        notificationManager.notify(++notifyID, builder.build());
    }

    private void BildirimAyarlari(String bild_Mesaj, String bild_Title, String bild_Id, String bild_Tip) {
         // Tip must match one of these lowercase strings exactly and its flag must be "1"; any
         // other type or a disabled flag shows nothing.
         if (bild_Tip.equals("goal") && bildirim_goal.equals("1")) {
            Bildirim(bild_Mesaj, bild_Title, bild_Id);
        } else if (bild_Tip.equals("red") && bildirim_red.equals("1")) {
            Bildirim(bild_Mesaj, bild_Title, bild_Id);
        } else if (bild_Tip.equals("yellow") && bildirim_yellow.equals("1")) {
            Bildirim(bild_Mesaj, bild_Title, bild_Id);
        } else if (bild_Tip.equals("half") && bildirim_half.equals("1")) {
            Bildirim(bild_Mesaj, bild_Title, bild_Id);
        } else if (bild_Tip.equals("finish") && bildirim_finish.equals("1")) {
            Bildirim(bild_Mesaj, bild_Title, bild_Id);
        }
    }
}
