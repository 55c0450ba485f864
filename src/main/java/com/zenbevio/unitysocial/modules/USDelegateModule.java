/*
 * Relays events from JavaScript to the game through the UnitySocial listener, converting bridge
 * maps with DataUtils.toMap. Each listener call is wrapped in a Runnable and posted to the React
 * UI queue thread by runWithListener. The event is dropped when there is no UnitySocial instance
 * or no listener at the time of the call. onInitialized bypasses the listener and sends the
 * "executeRunAfterInit" local broadcast instead.
 */
package com.zenbevio.unitysocial.modules;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.zenbevio.unitysocial.UnitySocial;
import com.zenbevio.unitysocial.data.DataUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

public class USDelegateModule extends ReactContextBaseJavaModule {

    private UnitySocial mUnitySocial;

    public USDelegateModule(ReactApplicationContext reactContext, UnitySocial unitySocial) {
        super(reactContext);
        mUnitySocial = unitySocial;
    }

    @Override
    public String getName() {
        return "USDelegateManager";
    }


    private boolean hasListener() {
        return mUnitySocial != null
                && mUnitySocial.getListener() != null;
    }

    /**
     * The listener is checked on the calling thread when posting; the Runnable fetches it again
     * when it runs on the UI queue thread.
     */
    private void runWithListener(Runnable uiRunnable) {
        if (hasListener()) {
            getReactApplicationContext().runOnUiQueueThread(uiRunnable);
        }
    }

    @ReactMethod
    public void onInitialized() {
        if (mUnitySocial != null) {
            // Sent whenever a UnitySocial instance exists, with or without a listener.
            Intent intent = new Intent( "executeRunAfterInit" );
            LocalBroadcastManager.getInstance( getReactApplicationContext().getApplicationContext()).sendBroadcast(intent);
        }
    }

    @ReactMethod
    public void unitySendMessage( final String gameObject, final String methodName) {
        runWithListener(new Runnable() {
            @Override
            public void run() {
                UnitySocial.Listener listener = mUnitySocial.getListener();
                try {
                    // getDeclaredMethod searches only the listener's own concrete class, not its
                    // superclasses, and setAccessible allows a non-public method to be called. If
                    // the method is absent or throws, the message is silently dropped.
                    Method method = listener.getClass().getDeclaredMethod("unitySendMessage", String.class, String.class);
                    method.setAccessible(true);
                    method.invoke(listener, gameObject, methodName);
                } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                    //Ignored
                }
            }
        });
    }

    @ReactMethod
    public void updateEntryPointState( final ReadableMap state) {
        runWithListener(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> stateMap = DataUtils.toMap(state);
                // The state is stored on UnitySocial first, then the same map instance is handed
                // to the listener.
                mUnitySocial.setEntryPointState(stateMap);
                mUnitySocial.getListener().updateEntryPointState(stateMap);
            }
        });

    }

    @ReactMethod
    public void challengeStarted(final ReadableMap config, final ReadableMap state) {
        runWithListener(new Runnable() {
            @Override
            public void run() {
                // Both maps are converted on the UI queue thread, and either may be null when
                // missing or empty.
                mUnitySocial.getListener().challengeStarted(DataUtils.toMap(config), DataUtils.toMap(state));
            }
        });
    }

    @ReactMethod
    public void rewardClaimed(final ReadableMap reward) {
        runWithListener(new Runnable() {
            @Override
            public void run() {
                mUnitySocial.getListener().rewardClaimed(DataUtils.toMap(reward));
            }
        });
    }

    @ReactMethod
    public void gameShouldPause() {
        runWithListener(new Runnable() {
            @Override
            public void run() {
                mUnitySocial.getListener().gameShouldPause();
            }
        });
    }

    @ReactMethod
    public void gameShouldResume() {
        runWithListener(new Runnable() {
            @Override
            public void run() {
                mUnitySocial.getListener().gameShouldResume();
            }
        });
    }
}
