// Stand-in for React Native's DeviceEventManagerModule (only its JS emitter interface).
package com.facebook.react.modules.core;

import android.support.annotation.Nullable;

import com.facebook.react.bridge.JavaScriptModule;

/**
 * Holds the JS module through which native code sends device events.
 */
public final class DeviceEventManagerModule {
    private DeviceEventManagerModule() {
    }

    /**
     * JS's device event emitter; ReactContext.getJSModule gives one that logs each event.
     */
    public interface RCTDeviceEventEmitter extends JavaScriptModule {
        void emit(String eventName, @Nullable Object data);
    }
}
