/*
 * Posts a notification with the given title and body that, when tapped, opens the main screen as
 * the only activity of a new task. It is built on the "alpha777" channel with the app logo,
 * default priority, sound and a short vibration, and it cancels itself on tap.
 */
package com.zenvetec.alpha777;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.RingtoneManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.RemoteMessage;

public class NotificationBuilder {
    public static void displaynotification(Context con, String Title, String body, RemoteMessage msg, String click_action, String bids_id, String types) {
        Intent intent;
        intent=new Intent(con,ZENVETECMain_Screen.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |  Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_IMMUTABLE fixes the wrapped intent. Android 12 and later require a mutability flag
        // on every PendingIntent.
        PendingIntent pendingIntent=PendingIntent.getActivity(con,0,intent,PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder=new NotificationCompat.Builder(con,"alpha777")
                .setSmallIcon(R.drawable.logo)
                .setContentText(body)
                .setContentTitle(Title)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_VIBRATE)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM))
                .setVibrate(new long[]{0L,500})
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        NotificationManagerCompat bm= NotificationManagerCompat.from(con);
        // From Android 13, without the notification permission the method returns without posting
        // anything. Older versions have no such permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ActivityCompat.checkSelfPermission(con, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED)
        {
            return;
        }
        // The fixed id 1 means each new notification replaces the one still showing instead of
        // adding another.
        bm.notify(1, builder.build());

    }
}
