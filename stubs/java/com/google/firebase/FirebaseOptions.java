// Stand-in for com.google.firebase.FirebaseOptions (Firebase push service).
package com.google.firebase;

/**
 * Options of a Firebase app: application id and sender id.
 */
public final class FirebaseOptions {
    private final String applicationId;
    private final String gcmSenderId;

    private FirebaseOptions(String applicationId, String gcmSenderId) {
        this.applicationId = applicationId;
        this.gcmSenderId = gcmSenderId;
    }

    /**
     * Builds FirebaseOptions.
     */
    public static final class Builder {
        private String applicationId;
        private String gcmSenderId;

        /**
         * Sets the application id.
         */
        public Builder setApplicationId(String applicationId) {
            this.applicationId = applicationId;
            return this;
        }

        /**
         * Sets the sender id push messages come from.
         */
        public Builder setGcmSenderId(String gcmSenderId) {
            this.gcmSenderId = gcmSenderId;
            return this;
        }

        /**
         * Returns the options set so far.
         */
        public FirebaseOptions build() {
            return new FirebaseOptions(applicationId, gcmSenderId);
        }
    }
}
