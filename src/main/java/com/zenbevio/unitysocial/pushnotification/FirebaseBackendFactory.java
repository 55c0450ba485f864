package com.zenbevio.unitysocial.pushnotification;

import android.content.Context;

/**
 * Factory of the Firebase Cloud Messaging backend, registered under "Firebase".
 */
class FirebaseBackendFactory implements PushNotificationBackendFactory {
    @Override
    public PushNotificationBackend createBackend(Context context, PushNotificationOptions options) throws PushNotificationException {
        return new FirebasePushNotificationBackend(context, options);
    }
}
