/*
 * Blocks the calling thread until connectivity returns or a timeout passes, which makes it the
 * back-off sleep for retry loops. Once an Activity is available, the single instance registers a
 * connectivity broadcast receiver on the application context. The receiver refreshes the shared
 * connected flag and wakes every thread waiting on lock when a connection appears.
 */
package com.zenbevio.unitysocial.communication;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zenbevio.unitysocial.ActivityProvider;
import com.zenbevio.unitysocial.logging.SocialLogger;

public class NetworkWaiter {

    private boolean receiverRegistered = false;
    private boolean connected = false;
    private final Object lock = new Object();

    private NetworkWaiter() {}

    private static class InstanceHolder {
        /**
         * The holder class is initialized on the first getInstance call, and JVM class
         * initialization guarantees this instance is created only once without extra locking.
         */
        private static final NetworkWaiter instance = new NetworkWaiter();
    }

    public static NetworkWaiter getInstance() {
        return InstanceHolder.instance;
    }

    private boolean isConnected(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // A null active network means there is no network, which counts as disconnected.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    private BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            connected = isConnected(context);
            SocialLogger.info("Connectivity changed: " + connected);

            if (connected) {
                SocialLogger.info("Notifying waiting threads.");

                synchronized (lock) {
                    lock.notifyAll();
                }
            }
        }
    };

    private synchronized void registerReceiver()
    {
        if (!receiverRegistered) {
            Activity act = ActivityProvider.getActivity();

            if (act != null) {
                // This method is synchronized, so setting the flag before registering means the
                // receiver is registered at most once. If no Activity exists yet, a later call
                // tries again.
                receiverRegistered = true;

                Context context = act.getApplicationContext();
                context.registerReceiver(
                        connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
                connected = isConnected(context);
            }
        }
    }

    public void awaitConnection(long timeout)
    {
        // When online, the call sleeps up to timeout milliseconds unless a reconnect broadcast
        // arrives first. When offline, it blocks until the receiver sees a connection. A timeout
        // of 0 also waits indefinitely, as Object.wait(0) does.
        registerReceiver();

        try {
            synchronized (lock) {
                // Without a registered receiver nothing could notify the wait, so it times out.
                if (connected || !receiverRegistered) {
                    SocialLogger.info("Waiting with timeout: " + timeout);
                    lock.wait(timeout);
                } else {
                    SocialLogger.info("No connection - waiting without timeout.");
                    lock.wait();
                }
            }
        }
        catch (InterruptedException ex) {
            // An interrupt ends the wait early. wait clears the thread's interrupt status when it
            // throws, and the method then returns normally.
            SocialLogger.warning("Wait interrupted.");
        }
    }
}
