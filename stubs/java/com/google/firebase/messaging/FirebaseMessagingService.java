// Stand-in for com.google.firebase.messaging.FirebaseMessagingService (Firebase push service).
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Base of the service that receives push messages and new tokens; subclasses override the hooks.
 */
public class FirebaseMessagingService extends Service {
    /**
     * Called for each message received.
     */
    public void onMessageReceived(RemoteMessage message) {
    }

    /**
     * Called when the token of this install changes.
     */
    public void onNewToken(String token) {
    }

    /**
     * Not bindable.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
