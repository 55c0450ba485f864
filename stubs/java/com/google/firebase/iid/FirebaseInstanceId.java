// Stand-in for com.google.firebase.iid.FirebaseInstanceId (Firebase push service): the install's token.
package com.google.firebase.iid;

import com.google.firebase.FirebaseApp;

import java.util.UUID;

/**
 * Gives the push token of this install.
 */
public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private String token;

    /**
     * Returns the single instance.
     */
    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /**
     * Returns null until an app is initialized; then a token made once, the same on every call.
     */
    public synchronized String getToken() {
        if (token == null && FirebaseApp.getInstance() != null) {
            token = UUID.randomUUID().toString();
        }
        return token;
    }
}
