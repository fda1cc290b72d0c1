// Stand-in for Firebase Cloud Messaging's message (its server can't be had here): the data and the notification that the app's service reads, taken from the extras of the intent that delivers the message.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

public class RemoteMessage {
    private final Map<String, String> data;
    private final Notification notification;

    public RemoteMessage(Map<String, String> data, Notification notification) {
        this.data = data;
        this.notification = notification;
    }

    /**
     * The message of an intent's extras: "gcm.n.title" and "gcm.n.body" make its notification (none
     * without them); string extras other than Messaging's own ("google.*", "gcm.*", "from",
     * "message_type", "collapse_key") make its data.
     */
    public RemoteMessage(Bundle extras) {
        Bundle bundle = extras == null ? new Bundle() : extras;
        Map<String, String> values = new LinkedHashMap<>();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof String && !key.startsWith("google.") && !key.startsWith("gcm.")
                    && !key.equals("from") && !key.equals("message_type") && !key.equals("collapse_key")) {
                values.put(key, (String) value);
            }
        }
        this.data = values;
        String title = bundle.getString("gcm.n.title");
        String body = bundle.getString("gcm.n.body");
        this.notification = title == null && body == null ? null : new Notification(title, body);
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String title;
        private final String body;

        public Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
