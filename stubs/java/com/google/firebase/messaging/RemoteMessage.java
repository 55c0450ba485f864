// Stand-in for com.google.firebase.messaging.RemoteMessage (Firebase push service): a received message.
package com.google.firebase.messaging;

import java.util.Map;

/**
 * A push message: its sender and its data.
 */
public class RemoteMessage {
    private final String from;
    private final Map<String, String> data;

    /**
     * Creates a message sent by from, carrying data.
     */
    public RemoteMessage(String from, Map<String, String> data) {
        this.from = from;
        this.data = data;
    }

    /**
     * Returns the sender.
     */
    public String getFrom() {
        return from;
    }

    /**
     * Returns the data payload.
     */
    public Map<String, String> getData() {
        return data;
    }
}
