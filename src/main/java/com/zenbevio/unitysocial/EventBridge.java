package com.zenbevio.unitysocial;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.util.ArrayList;
import java.util.List;

/**
 * Carries the SDK's updates to JS as device events. Events sent before a React context is ready
 * are kept and sent, in order, once {@link #notifyReactContextReady} hands one over.
 */
public class EventBridge {
    private ReactContext reactContext = null;
    private List<Object[]> pendingEvents = new ArrayList<>();

    private EventBridge() {}

    private static class InstanceHolder {
        private static final EventBridge instance = new EventBridge();
    }

    public static EventBridge getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Keeps the context for later events and sends the ones kept so far.
     */
    public synchronized void notifyReactContextReady(ReactContext context) {
        reactContext = context;
        List<Object[]> queued = pendingEvents;
        pendingEvents = new ArrayList<>();
        for (Object[] event : queued) {
            sendEvent((String) event[0], event[1]);
        }
    }

    /**
     * Emits a device event to JS, or keeps it until a context is ready.
     * @param name event name
     * @param data payload: a map, an array, a string, a number or null
     */
    public synchronized void sendEvent(String name, @Nullable Object data) {
        if (reactContext == null) {
            pendingEvents.add(new Object[]{name, data});
            return;
        }
        reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(name, data);
    }

    public void setNotificationActorPosition(Bundle position) {
        sendEvent("USNotificationActorPosition", Arguments.fromBundle(position));
    }

    public void setEntryPointSettings(Bundle settings) {
        sendEvent("USEntryPointSettings", Arguments.fromBundle(settings));
    }

    public void addTags(String[] tags) {
        sendEvent("USAddTags", toArray(tags));
    }

    public void removeTags(String[] tags) {
        sendEvent("USRemoveTags", toArray(tags));
    }

    public void startSession() {
        sendEvent("USStartSession", null);
    }

    public void endSession(Bundle rewards) {
        sendEvent("USEndSession", Arguments.fromBundle(rewards));
    }

    public void entryPointClicked() {
        sendEvent("USEntryPointClicked", null);
    }

    /**
     * Sends a message from the engine as {message, params}.
     */
    public void sendUnityMessage(String message, String params) {
        WritableMap map = Arguments.createMap();
        map.putString("message", message);
        map.putString("params", params);
        sendEvent("USUnityMessage", map);
    }

    public void sendToken(String token) {
        sendEvent("USPushToken", token);
    }

    public void dispatchNotification(Bundle notification) {
        sendEvent("USPushNotification", Arguments.fromBundle(notification));
    }

    private static WritableArray toArray(String[] values) {
        WritableArray array = Arguments.createArray();
        for (String value : values) {
            array.pushString(value);
        }
        return array;
    }
}
