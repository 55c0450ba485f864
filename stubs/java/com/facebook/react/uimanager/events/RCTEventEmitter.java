// Stand-in for React Native's RCTEventEmitter.
package com.facebook.react.uimanager.events;

import android.support.annotation.Nullable;

import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.WritableMap;

/**
 * JS's receiver of view events; ReactContext.getJSModule gives one that logs each event.
 */
public interface RCTEventEmitter extends JavaScriptModule {
    void receiveEvent(int targetTag, String eventName, @Nullable WritableMap event);
}
