/*
 * Feeds a notification message straight into PushMessagingService and checks what reaches
 * NotificationManager. With POST_NOTIFICATIONS granted, exactly one notification is posted,
 * carrying the message's title and body, and its tap opens ZENVETECMain_Screen. With it denied,
 * nothing is posted on Android 13 and later, but a notification is posted once SDK_INT is set
 * below 13.
 */
package com.zenvetec.alpha777;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.NotificationManager;
import android.os.Build;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

public class PushTest extends AppTest {
    /**
     * The gcm.notification.* keys are where RemoteMessage takes the notification title and body
     * from.
     */
    private static void deliver() {
        Bundle bundle = new Bundle();
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.notification.title", "Result");
        bundle.putString("gcm.notification.body", "Kalyan 123-45-678");
        bundle.putString("click_action", "MAIN");
        // onMessageReceived is called directly on a freshly set up service, so no Firebase
        // connection is involved.
        Robolectric.setupService(PushMessagingService.class).onMessageReceived(new RemoteMessage(bundle));
    }

    @Test
    public void messageIsPostedAndOpensTheMainScreen() {
        // Launching first makes the "alpha777" channel exist, as StartTest checks.
        launch();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        deliver();
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        assertEquals(1, shadowOf(manager).size());
        android.app.Notification posted = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Result", shadowOf(posted).getContentTitle());
        assertEquals("Kalyan 123-45-678", shadowOf(posted).getContentText());
        // The tap target is read from the saved intent inside the notification's PendingIntent.
        assertEquals(ZENVETECMain_Screen.class.getName(), shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void noPermissionPostsNothingFromAndroid13() {
        launch();
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        deliver();
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
        // Before Android 13 there is no such permission, and the message is posted.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.S_V2);
        deliver();
        // Only this second delivery posted anything, so the count is exactly one.
        assertEquals(1, shadowOf(manager).size());
    }
}
