/*
 * Exposes play-session controls to JavaScript as a React Native module named
 * USGameServicesManager, and relays native session events back. Most bridge methods pass their
 * arguments to GameServicesNativeWrapper, then answer the JS callback with a null error and a
 * one-element array holding null; cleanup only answers. Building the module registers it as the
 * PlaySession listener. From then on, onStartSession and onEndSession become
 * USGameServicesSessionBegin and USGameServicesSessionEnd events sent through the EventBridge
 * singleton.
 */
package com.zenbevio.unitysocial.modules;

import android.util.Log;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.WritableArray;
import com.zenbevio.unitysocial.EventBridge;
import com.zenbevio.unitysocial.PlaySession;
import com.zenbevio.unitysocial.communication.GameServicesNativeWrapper;

import java.util.ArrayList;

public class USGameServicesManager extends ReactContextBaseJavaModule implements PlaySession.PlaySessionEventListener {
    public USGameServicesManager(ReactApplicationContext reactContext) {
        super(reactContext);
        // Hooks this instance into PlaySession so the two session callbacks below can be reached.
        PlaySession.setSessionCallbacks(this);
    }

    @Override
    public String getName() {
        return "USGameServicesManager";
    }

    @ReactMethod
    public void activateTag(String tagId, Callback callback) {
        Log.d("UnitySocial", "JAVA: activateTag");
        GameServicesNativeWrapper.playSessionActivateTag(tagId);
        WritableArray args = Arguments.createArray();
        args.pushNull();
        // Every method answers its callback the same way: a null first argument for no error, and
        // a second argument that is an array with a single null.
        callback.invoke(null, args);
    }

    @ReactMethod
    public void begin(Callback callback) {
        Log.d("UnitySocial", "JAVA: begin");
        GameServicesNativeWrapper.playSessionBegin();
        WritableArray args = Arguments.createArray();
        args.pushNull();
        callback.invoke(null, args);
    }

    @ReactMethod
    public void cleanup(Callback callback) {
        Log.d("UnitySocial", "JAVA: cleanup");
        WritableArray args = Arguments.createArray();
        args.pushNull();
        callback.invoke(null, args);
    }

    @ReactMethod
    public void deactivateTag(String tagId, Callback callback) {
        Log.d("UnitySocial", "JAVA: deactivateTag");
        GameServicesNativeWrapper.playSessionDeactivateTag(tagId);
        WritableArray args = Arguments.createArray();
        args.pushNull();
        callback.invoke(null, args);
    }

    @ReactMethod
    public void end(Callback callback) {
        Log.d("UnitySocial", "JAVA: end");
        GameServicesNativeWrapper.playSessionEnd();
        WritableArray args = Arguments.createArray();
        args.pushNull();
        callback.invoke(null, args);
    }

    @ReactMethod
    public void init(String appId, Callback callback) {
        // Passes the app id along with two JSON strings, each holding an empty data array; the
        // callback runs only after the native call returns.
        GameServicesNativeWrapper.initialize(appId, "{\"data\":[]}", "{\"data\":[]}");
        WritableArray args = Arguments.createArray();
        args.pushNull();
        callback.invoke(null, args);
        Log.d("UnitySocial", "JAVA: init");
    }

    @Override
    public void onEndSession() {
        EventBridge.getInstance().sendEvent("USGameServicesSessionEnd", null);
    }

    @Override
    public void onStartSession() {
        EventBridge.getInstance().sendEvent("USGameServicesSessionBegin", null);
    }

    @ReactMethod
    public void sendEvent(ReadableMap map, Callback callback) {
        Log.d("UnitySocial", "JAVA: sendEvent");
        // Keys and values go into parallel lists, so index i of each refers to the same map entry.
        // Every value is read with getDouble, so each must be numeric.
        ArrayList<String> keys = new ArrayList();
        ArrayList<Float> values = new ArrayList();
        ReadableMapKeySetIterator iterator = map.keySetIterator();

        while (iterator.hasNextKey()) {
            String nextKey = iterator.nextKey();
            keys.add(nextKey);
            values.add((float)map.getDouble(nextKey));
        }

        String[] keysArray = new String[keys.size()];
        float[] valuesArray = new float[values.size()];

        // Copies into primitive arrays for the native call; an empty map yields two zero-length
        // arrays.
        for (int i = 0; i < keys.size(); i++) {
            valuesArray[i] = values.get(i);
            keysArray[i] = keys.get(i);
        }

        // The third argument is always an empty string array.
        GameServicesNativeWrapper.playSessionSendEvent2(keysArray, valuesArray, new String[]{});
        WritableArray args = Arguments.createArray();
        args.pushNull();
        callback.invoke(null, args);
    }

    @ReactMethod
    public void setFriends(ReadableArray friends) {
    }

    @ReactMethod
    public void setLogin(ReadableMap options) {
        // callbackId becomes -1 when the key is missing or its value is null; userID and
        // accessToken are read with no such check.
        GameServicesNativeWrapper.setLogin(options.getString("userID"), options.getString("accessToken"), options.hasKey("callbackId") && !options.isNull("callbackId") ? options.getInt("callbackId") : -1);
    }
}
