/*
 * Turns each incoming push message into a shown notification. Title and body come from the
 * message's notification part when it has one, else from its data map. The data keys click_action,
 * bids_id and types are passed along with the message itself.
 */
package com.zenvetec.alpha777;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

/**
 * Receives push messages and shows each one through NotificationBuilder.
 */
public class PushMessagingService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage message) {
        RemoteMessage.Notification notification = message.getNotification();
        Map<String, String> data = message.getData();
        // Map.get gives null for a missing key, so a data-only message without "title" or "body"
        // passes null for that part.
        NotificationBuilder.displaynotification(this,
                notification != null ? notification.getTitle() : data.get("title"),
                notification != null ? notification.getBody() : data.get("body"),
                message, data.get("click_action"), data.get("bids_id"), data.get("types"));
    }
}
