package com.zenbevio.unitysocial.pushnotification;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.zenbevio.unitysocial.logging.SocialLogger;

import java.util.Map;

/**
 * Receives Firebase messages and tokens: messages go to {@link PushNotificationManager}, new tokens
 * are sent as the local broadcast "USIntentTokenRefreshed".
 */
public class FirebaseMessageService extends FirebaseMessagingService {
    /**
     * Hands the message's data and its sender ("from") to the manager as a Bundle.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : remoteMessage.getData().entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        bundle.putString("from", remoteMessage.getFrom());
        SocialLogger.debug("Push message received from: " + remoteMessage.getFrom());
        PushNotificationManager.getInstance().handleMessage(bundle);
    }

    /**
     * Sends the new token to the manager's token receiver.
     */
    @Override
    public void onNewToken(String token) {
        Intent intent = new Intent("USIntentTokenRefreshed");
        intent.putExtra("USIntentExtraToken", token);
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
    }
}
