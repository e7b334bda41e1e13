/*
 * Posts a high-importance notification on a channel the caller chooses, registering that channel
 * on every call with a packaged sound, grey light, public lock-screen visibility and a one-second
 * vibration. Each instance starts from a random id and increments it for each notification, so
 * notifications posted through the same instance do not replace one another. When playSound is
 * set, the same sound is also played directly through a Ringtone after posting.
 */
package com.zalmenia.footballprediction.helper;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;

import java.util.Random;

public class NotificationHelper {
    private int notifyID;
    private final Context context;
    private final NotificationManager notificationManager;
    private final boolean playSound;

    public NotificationHelper(Context context, boolean playSound) {
        this.context = context;
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        this.playSound = playSound;
        notifyID = new Random().nextInt(9999 - 1000) + 1000; // 1000 ile 9998 arasında bir id
    }

    public void showNotification(String channelID, String title, String message, PendingIntent pendingIntent, int smallIcon) {

        // An android.resource URI pointing at a fixed resource id inside this package.
        Uri soundUri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/2131951621");

        // NotificationChannel needs API 26 or later. Re-creating an existing channel id keeps its
        // original sound, vibration and importance, and only the name and description are updated,
        // so changes to these settings reach existing installs only under a new channelID.
        NotificationChannel mChannel = new NotificationChannel(channelID, "LiveScore", NotificationManager.IMPORTANCE_HIGH);

        mChannel.setSound(soundUri, new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build());

        mChannel.setDescription(message);
        mChannel.enableLights(true);
        mChannel.setLightColor(Color.GRAY);
        mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        mChannel.setVibrationPattern(new long[]{0, 1000});
        mChannel.enableVibration(true);
        notificationManager.createNotificationChannel(mChannel);

        Notification.Builder notification = new Notification.Builder(context, channelID)
                .setSmallIcon(smallIcon)
                .setContentTitle(title) // THE MAIN TITLE OF THE NOTIFICATION
                .setContentText(message) // THE MESSAGE TEXT
                .setAutoCancel(true) // AUTO-DISMISS THE NOTIFICATION
                .setContentIntent(pendingIntent);

        // Post-increment: this notification uses the current id and the next one gets id + 1.
        notificationManager.notify(notifyID++, notification.build());

        if (playSound) {
            playNotificationSound(soundUri);
        }
    }

    private void playNotificationSound(Uri soundUri) {
        try {
            // getRingtone can return null for an unusable URI; the resulting exception is caught
            // and printed, and the notification is already posted by then.
            Ringtone ringtone = RingtoneManager.getRingtone(context, soundUri);
            ringtone.play();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
