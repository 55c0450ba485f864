// Stand-in for com.google.firebase.FirebaseApp (Firebase push service): keeps the initialized app.
package com.google.firebase;

import android.content.Context;

/**
 * The app Firebase was initialized with; only one is kept.
 */
public class FirebaseApp {
    private static FirebaseApp instance;
    private final FirebaseOptions options;

    private FirebaseApp(FirebaseOptions options) {
        this.options = options;
    }

    /**
     * Initializes the app with the given options and keeps it; a later call replaces it.
     */
    public static synchronized FirebaseApp initializeApp(Context context, FirebaseOptions options) {
        instance = new FirebaseApp(options);
        return instance;
    }

    /**
     * Returns the initialized app, or null before initializeApp.
     */
    public static synchronized FirebaseApp getInstance() {
        return instance;
    }
}
