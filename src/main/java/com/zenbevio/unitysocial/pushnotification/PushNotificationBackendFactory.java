package com.zenbevio.unitysocial.pushnotification;

import android.content.Context;

/**
 * Creates a backend; the manager keeps one factory per backend name.
 */
interface PushNotificationBackendFactory {
    /**
     * Creates a backend from the options.
     *
     * @param context the current context
     * @param options backend name and sender id
     * @return the new backend
     * @throws PushNotificationException if the options do not suit the backend
     */
    PushNotificationBackend createBackend(Context context, PushNotificationOptions options) throws PushNotificationException;
}
