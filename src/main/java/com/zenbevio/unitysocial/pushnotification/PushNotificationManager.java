package com.zenbevio.unitysocial.pushnotification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.zenbevio.unitysocial.EventBridge;
import com.zenbevio.unitysocial.logging.SocialLogger;

import java.util.HashMap;
import java.util.Map;

/**
 * A class for interacting with Push Notifications from the SDK.
 */
public class PushNotificationManager {
    /**
     * The holder creates the manager and registers the Firebase factory on the first getInstance
     * call, under class-initialization locking.
     */
    static  private class SingletonHolder {
        static final PushNotificationManager manager = new PushNotificationManager();
        static {
            SocialLogger.info("Registering Firebase Cloud Messaging backend.");
            // This name is what PushNotificationOptions.getBackend must return to select Firebase.
            manager.registerBackendFactory("Firebase", new FirebaseBackendFactory());
        }
    }

    private Map<String, PushNotificationBackendFactory> backendFactories = new HashMap<>();
    private PushNotificationBackend backend = null;
    private boolean initialized = false;
    // Holds a message received before the pending bundle was consumed.
    private Bundle pendingBundle = null;
    /**
     * Forwards refreshed tokens from local broadcasts. Intents without the token extra are
     * ignored.
     */
    private BroadcastReceiver tokenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.hasExtra("USIntentExtraToken")) {
                String newToken = intent.getStringExtra("USIntentExtraToken");
                EventBridge.getInstance().sendToken(newToken);
            }
        }
    };

    private PushNotificationManager () {
    }

    /**
     * Returns the shared manager instance.
     * @return the manager
     */
    public static PushNotificationManager getInstance() {
        return SingletonHolder.manager;
    }

    /**
     * Registers a backend factory under a name so that backends can be created by that name.
     */
    private void registerBackendFactory(String id, PushNotificationBackendFactory factory) {
        this.backendFactories.put(id, factory);
    }

    /**
     * Forwards a received message payload.
     */
    private void dispatchMessage(Bundle bundle) {
        EventBridge.getInstance().dispatchNotification(bundle);
    }

    /**
     * Creates the push notification backend named in the options.
     *
     * @param context the current context
     * @param opt with backend name and sender id.
     */
    public synchronized void initialize(Context context, PushNotificationOptions opt){

        // Once a backend exists, later calls are ignored, even with different options.
        if (isInitialized()) {
            SocialLogger.warning("Push notification backend already initialized...");
            return;
        }

        // Register a receiver of Refresh token broadcasts, once even when an earlier call failed
        LocalBroadcastManager.getInstance(context).unregisterReceiver(tokenReceiver);
        LocalBroadcastManager.getInstance(context).registerReceiver(tokenReceiver,
                new IntentFilter("USIntentTokenRefreshed"));

        PushNotificationBackendFactory factory = backendFactories.get(opt.getBackend());
        // Covers both an unknown name and a null name. The backend stays null, so a later call can
        // try again.
        if (factory == null) {
            SocialLogger.error("No backend found for name: " + opt.getBackend());
            return;
        }

        try {
            this.backend = factory.createBackend(context, opt);
            SocialLogger.info("PushNotification backend: " + this.backend);

            // Drop a pending message that this backend would not consume.
            if (null != pendingBundle) {
                // The pending message survives only if this backend would consume it.
                if (!backend.shouldConsumeMessage(pendingBundle)) {
                    pendingBundle = null;
                }
            }

        } catch (PushNotificationException e) {
            SocialLogger.error("Push notification initialization error. " + e.getMessage());
        }
    }
    /**
     * Handles a received message.
     */
    synchronized boolean handleMessage(Bundle message) {
        // Until the pending bundle is consumed, keep a copy of the message.
        if (!initialized) {
            pendingBundle = new Bundle(message);
            return true;
        }

        // After the bundle is taken, messages are rejected if no backend exists.
        if (!isInitialized()) {
            SocialLogger.info("Push notifications are not initialized.");
            return false;
        }

        if (backend.shouldConsumeMessage(message)) {
            dispatchMessage(message);
            return true;
        }
        return false;
    }

    /**
     * Checks whether a push notification backend has been created.
     */
    public boolean isInitialized() {
        return backend != null;
    }

    /**
     * Returns the held message at most once, or null if none is held. After this call, messages go
     * to the backend instead of being held.
     */
    public synchronized Bundle consumePendingBundle() {
        Bundle temp = pendingBundle;
        pendingBundle = null;
        initialized = true;
        return temp;
    }

    public String getToken() {
        // Null when there is no backend yet, or when the backend has no token.
        return this.backend != null ? this.backend.getToken() : null;
    }
}
