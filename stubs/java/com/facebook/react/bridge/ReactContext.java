// Stand-in for React Native's ReactContext.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.util.Log;

import com.facebook.react.common.LifecycleState;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.uimanager.events.RCTEventEmitter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The context of one React Native instance: its native modules by class, the host activity and
 * lifecycle state, and the JS modules. No JS runs: what JS would receive is logged with tag
 * "ReactNativeJS" ("deviceEvent name data", "viewEvent tag name data"); once the instance is
 * destroyed it is dropped, with a warning under tag "ReactNative".
 */
public class ReactContext extends ContextWrapper {
    private final Map<Class<?>, NativeModule> nativeModules = new HashMap<>();
    private LifecycleState lifecycleState = LifecycleState.BEFORE_CREATE;
    private Activity currentActivity;
    private boolean destroyed;

    public ReactContext(Context base) {
        super(base);
    }

    /**
     * Called by the instance manager with the modules this context hands out by class.
     */
    public void initializeWithModules(List<NativeModule> modules) {
        for (NativeModule module : modules) {
            nativeModules.put(module.getClass(), module);
        }
    }

    /**
     * Called by the instance manager as the host activity resumes, pauses or is destroyed.
     */
    public void setLifecycleState(LifecycleState state, @Nullable Activity activity) {
        lifecycleState = state;
        currentActivity = activity;
    }

    /**
     * Called by the instance manager when the instance is destroyed.
     */
    public void destroy() {
        setLifecycleState(LifecycleState.BEFORE_CREATE, null);
        destroyed = true;
    }

    /**
     * The module of exactly that class, or null.
     */
    public <T extends NativeModule> T getNativeModule(Class<T> moduleClass) {
        return moduleClass.cast(nativeModules.get(moduleClass));
    }

    /**
     * The JS module of that interface (RCTDeviceEventEmitter or RCTEventEmitter); its calls are
     * logged as what JS would receive.
     */
    public <T extends JavaScriptModule> T getJSModule(Class<T> moduleInterface) {
        if (moduleInterface == DeviceEventManagerModule.RCTDeviceEventEmitter.class) {
            return moduleInterface.cast(new DeviceEventManagerModule.RCTDeviceEventEmitter() {
                @Override
                public void emit(String eventName, @Nullable Object data) {
                    toJS("deviceEvent " + eventName + " " + data);
                }
            });
        } else if (moduleInterface == RCTEventEmitter.class) {
            return moduleInterface.cast(new RCTEventEmitter() {
                @Override
                public void receiveEvent(int targetTag, String eventName, @Nullable WritableMap event) {
                    toJS("viewEvent " + targetTag + " " + eventName + " " + event);
                }
            });
        }
        throw new IllegalArgumentException("No JS module " + moduleInterface.getName());
    }

    private void toJS(String message) {
        if (destroyed) {
            Log.w("ReactNative", "Instance destroyed, JS gets nothing: " + message);
        } else {
            Log.i("ReactNativeJS", message);
        }
    }

    /**
     * Posts the runnable to the main looper.
     */
    public void runOnUiQueueThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    @Nullable
    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public LifecycleState getLifecycleState() {
        return lifecycleState;
    }
}
