package com.zenbevio.unitysocial.pushnotification;

import com.zenbevio.unitysocial.internal.annotation.Keep;

/**
 * Built only through Builder, because the constructor is package-private. Any value whose setter
 * was never called stays null.
 */
@Keep
public class PushNotificationOptions {
    private String backend = null;

    private String senderId = null;

    PushNotificationOptions() {}

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Get backend that should be used to initialize PushNotificationManager.
     *
     * @return backend passed to Builder
     */
    public String getBackend() { return this.backend; }

    /**
     * Returns SenderId for FirebaseMessageService initialization.
     *
     * @return senderId passed to Builder
     */
    public String getSenderId() { return this.senderId; }

    /**
     * Builder class
     */
    @Keep
    public static class Builder {
        /**
         * This must match a name registered with PushNotificationManager, such as "Firebase". Null
         * matches no backend.
         */
        String backend = null;

        /**
         * The Firebase backend requires this value and throws if it is null.
         */
        String senderId = null;

        /**
         * Creates PushNotificationOptions from given builder.
         *
         * @return PushNotificationOptions instance
         */
        public PushNotificationOptions build() {
            // Values are copied at build time. Later setter calls do not change options that were
            // already built.
            PushNotificationOptions options = new PushNotificationOptions();
            options.backend = backend;
            options.senderId = senderId;
            return options;
        }

        /**
         * Sets backend that should be used for push notifications.
         *
         * @param backend push notification backend
         * @return Builder for chaining
         */
        public Builder setBackend(String backend) {
            this.backend = backend;
            return this;
        }

        /**
         * SenderId for backends that require it.
         *
         * @param senderId Sender ID (eg. FCM Sender Id)
         * @return Builder for chaining
         */
        public Builder setSenderId(String senderId) {
            this.senderId = senderId;
            return this;
        }
    }
}
