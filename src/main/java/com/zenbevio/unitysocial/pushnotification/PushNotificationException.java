/*
 * Checked exception with a message, thrown when a push backend cannot be set up.
 */
package com.zenbevio.unitysocial.pushnotification;

import com.zenbevio.unitysocial.internal.annotation.Keep;

@Keep
class PushNotificationException extends Exception {
    public PushNotificationException(String msg) {
        super(msg);
    }
}
