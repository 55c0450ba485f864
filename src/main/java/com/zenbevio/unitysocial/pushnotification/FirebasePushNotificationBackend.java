package com.zenbevio.unitysocial.pushnotification;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.iid.FirebaseInstanceId;

import javax.annotation.Nonnull;

/**
 * Push backend that initializes a FirebaseApp from the context's package name and the options'
 * sender id. It fetches the instance token and accepts only messages sent from that sender id.
 */
class FirebasePushNotificationBackend extends PushNotificationBackend {
    @Nonnull
    private String senderId;

    FirebasePushNotificationBackend(Context context, PushNotificationOptions options) throws PushNotificationException {
        String senderId = options.getSenderId();
        // A missing sender id fails construction before Firebase is touched.
        if (senderId == null) {
            throw new PushNotificationException("senderId must be set for Firebase backend.");
        }
        this.senderId = options.getSenderId();

        String applicationId = context.getPackageName();

        FirebaseOptions firebaseOptions = new FirebaseOptions.Builder()
                .setApplicationId(applicationId)
                .setGcmSenderId(senderId)
                .build();

        FirebaseApp.initializeApp(context, firebaseOptions);
    }

    @Override
    String getToken() {
        try {
            return FirebaseInstanceId.getInstance().getToken();
        } catch (Exception e) {
            // Any exception while fetching the token becomes a null result.
            return null;
        }
    }

    @Override
    boolean shouldConsumeMessage(Bundle message) {
        // A message with no from field is refused, because equals(null) is false.
        return senderId.equals(message.getString("from"));
    }
}
