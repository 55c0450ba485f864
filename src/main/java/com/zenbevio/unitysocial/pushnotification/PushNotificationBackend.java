package com.zenbevio.unitysocial.pushnotification;

import android.os.Bundle;

/**
 * A push notification service the manager uses: it gives the device token and tells which
 * received messages are its own.
 */
abstract class PushNotificationBackend {
    /**
     * Returns the device token, or null if there is none.
     */
    abstract String getToken();

    /**
     * Checks whether a received message belongs to this backend and should go to JS.
     */
    abstract boolean shouldConsumeMessage(Bundle message);
}
