/*
 * Forwards session begin, end, setup and event calls to GameServicesNativeWrapper, and relays
 * session start and end notifications to one listener held in a static field. setSessionCallbacks
 * replaces that listener, and passing null silences the notifications.
 */
package com.zenbevio.unitysocial;

import com.zenbevio.unitysocial.communication.GameServicesNativeWrapper;
import com.zenbevio.unitysocial.internal.annotation.Keep;

import java.util.Map;
import java.util.Set;

@Keep
public class PlaySession {

    /*package*/ static PlaySessionEventListener listener = null;

    /**
     * Begin a session.
     */
    public static void begin() {
        GameServicesNativeWrapper.playSessionBegin();
    }

    /**
     * End the currently running session.
     */
    public static void end() {
        GameServicesNativeWrapper.playSessionEnd();
    }

    /**
     * Initialize the Play Session system.
     */
    public static void init(String gameId, String secret, String url) {
        GameServicesNativeWrapper.initialize(gameId, secret, url);
    }

    /**
     * Private notification hooks; each does nothing while no listener is registered.
     */
    @Keep
    private static void onEndSession() {
        if (listener != null) {
            listener.onEndSession();
        }
    }

    @Keep
    private static void onStartSession() {
        if (listener != null) {
            listener.onStartSession();
        }
    }

    /**
     * Splits the map into parallel key and value arrays in key-set order, so values[i] belongs to
     * keys[i]; {"score": 3.0} is sent as ["score"] and [3.0] with an empty third array. A null
     * value in the map fails on unboxing with a NullPointerException.
     */
    public static void sendEvent(Map<String, Float> events) {
        Set<String> keySet = events.keySet();
        String[] keys = keySet.toArray(new String[keySet.size()]);
        float[] values = new float[keys.length];
        for(int i = 0; i < keys.length; i++) {
            values[i] = events.get(keys[i]);
        }
        GameServicesNativeWrapper.playSessionSendEvent2(keys, values, new String[0]);
    }

    public static void setSessionCallbacks(PlaySessionEventListener listener) {
        PlaySession.listener = listener;
    }

    @Keep
    public interface PlaySessionEventListener {
        /**
         * Callback for when the session has been ended
         */
        public void onEndSession();

        /**
         * Callback for when the session has been started
         */
        public void onStartSession();
    }
}
