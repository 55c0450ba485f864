/*
 * Embeds a React Native app inside a view of the host activity and keeps it in step with that
 * activity. initialize sets up analytics, registers local broadcast receivers for context-ready,
 * reload and deinit, and starts the manifest fetch. Once the manifest loads and is not disabled,
 * initReactNative builds a ReactInstanceManager from the prefetched bundle. If a view id is
 * already known, attachToHostWindow then mounts a pass-through root view into that view. Tags,
 * entry point settings, colour theme and notification position are collected in initialProps for
 * the next root view start, and most of them are also pushed live through EventBridge.
 * reactContextReady gates attaching and the lifecycle forwarding done by ActivityLifecycleHandler.
 */
package com.zenbevio.unitysocial;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.BV.LinearGradient.LinearGradientPackage;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.NativeModuleCallExceptionHandler;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.shell.MainReactPackage;
import com.lwansbrough.RCTCamera.RCTCameraPackage;
import com.rnfs.RNFSPackage;
import com.zenbevio.unitysocial.bridge.annotations.ExposedMethod;
import com.zenbevio.unitysocial.communication.GameServicesNativeWrapper;
import com.zenbevio.unitysocial.communication.ResourcePrefetcher;
import com.zenbevio.unitysocial.data.AnalyticsEvent;
import com.zenbevio.unitysocial.data.DataUtils;
import com.zenbevio.unitysocial.data.StringSetStore;
import com.zenbevio.unitysocial.data.UnitySocialAnalytics;
import com.zenbevio.unitysocial.logging.SocialLogger;
import com.zenbevio.unitysocial.modules.USBridgeModule;
import com.zenbevio.unitysocial.pushnotification.PushNotificationManager;
import com.zenbevio.unitysocial.pushnotification.PushNotificationOptions;
import com.unity3d.rctavplayer.RCTAVPlayerPackage;

import java.lang.ref.SoftReference;
import java.net.URL;
import java.util.Formatter;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * onReactContextInitialized only logs; the readiness work in onReactContextReady is triggered by
 * the "executeRunAfterInit" local broadcast instead.
 */
class UnitySocialImpl extends UnitySocial implements ReactInstanceManager.ReactInstanceEventListener {
    private static final String LOG_TAG = UnitySocialImpl.class.getSimpleName();
    private String clientId = null;
    private String gameServicesAppId;
    private String gameServicesSecret;
    private ReactInstanceManager reactInstanceManager;
    private String moduleName = null;
    /**
     * Stays View.NO_ID until attachToWindow stores a real id; initReactNative attaches only when
     * the value is positive.
     */
    private int attachViewId = View.NO_ID;
    private Bundle colorTheme = new Bundle();
    private boolean initialized = false;
    private boolean hostResumed = false;
    /**
     * Props accumulate across calls and are handed to startReactApplication on each attach, so a
     * value changed after a root view started reaches JS only through EventBridge or on the next
     * attach.
     */
    private Bundle initialProps = new Bundle();
    private Listener listener = null;
    /**
     * Set once the instance manager is built, not when the JS context exists; the reload and
     * deinit receivers clear it.
     */
    private boolean reactContextReady = false;
    private long entryPointStartTime = 0;
    private Bundle entryPointSettings = null;
    /**
     * initReactNative resets this map on every build, while setEntryPointState replaces the
     * reference with the caller's own map.
     */
    private Map<String, Object> entryPointState = new HashMap<>();
    private StringSetStore tagStore = new StringSetStore();
    private String manifestServer = null;
    private ResourcePrefetcher prefetcher;
    /**
     * invokeDefaultOnBackPressed is empty, so a back press React hands back to the host has no
     * further effect.
     */
    private BackButtonHandler hardwareBackHandler = new BackButtonHandler();
    private PassThroughRootView rootView = null;
    /**
     * Points at the activity whose React host gets destroyed when the activity changes; starts
     * empty.
     */
    private SoftReference<Activity> activityRef = new SoftReference<>(null);

    /**
     * Both flags are cleared before teardown so the closing initReactNative call does not return
     * early on reactContextReady, and onHostResume runs again for the new instance.
     */
    private BroadcastReceiver reloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            SocialLogger.info("Reloading UnitySocial...");
            reactContextReady = false;
            hostResumed = false;

            if (rootView != null) {
                rootView.unmountReactApplication();
                // Removes the inflated attach point container so the rebuilt root view is added to
                // a fresh one.
                detachFromHostWindow();
                rootView = null;
            }

            if (reactInstanceManager != null) {
                reactInstanceManager.destroy();
                reactInstanceManager = null;
            }

            initReactNative();
        }
    };

    /**
     * Same teardown as reloadReceiver, but without detaching the container or rebuilding, so
     * isReady reports false afterwards.
     */
    private BroadcastReceiver deinitReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            reactContextReady = false;
            hostResumed = false;
            if (rootView != null) {
                rootView.unmountReactApplication();
                rootView = null;
            }

            if (reactInstanceManager != null) {
                reactInstanceManager.destroy();
                reactInstanceManager = null;
            }
        }
    };

    /**
     * The platform tag is added before fetching so it is already among the userTags props once
     * React Native starts.
     */
    private void loadManifest() {
        addTags(new String[]{"$android"});

        prefetcher = new ResourcePrefetcher();

        // onManifestLoaded runs only through this callback, after the prefetcher has its id,
        // version, paths and timing.
        prefetcher.fetchManifest(getManifestServer(), new Runnable() {
            @Override
            public void run() {
                SocialLogger.info("Bundle loaded initializing react native.");

                onManifestLoaded();
            }
        });
    }

    /**
     * Synchronized like the other writers of initialProps, so that bundle is not written from two
     * threads at once.
     */
    private synchronized void updateNotificationActorPosition(Bundle position) {
        initialProps.putParcelable("notificationActorPosition", position);
        EventBridge.getInstance().setNotificationActorPosition(position);
    }

    /**
     * Manifest metadata becomes analytics super properties only when present. A disabled manifest
     * records a fallback event and never builds a React instance, so isReady stays false.
     */
    private void onManifestLoaded() {
        String manifestId = prefetcher.getId();
        if (manifestId != null) {
            UnitySocialAnalytics.getInstance().setSuperProperty("manifest_id", manifestId);
        }

        String jsVersion = prefetcher.getVersion();
        if (jsVersion != null) {
            UnitySocialAnalytics.getInstance().setSuperProperty("js_version", jsVersion);
        }

        String endpoint = prefetcher.getAnalyticsServer();
        if (endpoint != null) {
            UnitySocialAnalytics.getInstance().setEndpoint(endpoint);
        }

        Map<String, Object> properties = new HashMap<>();
        properties.put("$duration", prefetcher.getElapsedSeconds());

        if (prefetcher.isDisabled()) {
            UnitySocialAnalytics.getInstance().trackEvent(AnalyticsEvent.BUNDLE_FALLBACK, properties);
        } else {
            UnitySocialAnalytics.getInstance().trackEvent(AnalyticsEvent.BUNDLE_LOADED, properties);
            initReactNative();
        }
    }

    private synchronized void setEntryPointSettings(Bundle settings) {
        entryPointSettings = settings;
        initialProps.putParcelable("entryPointSettings", settings);
        EventBridge.getInstance().setEntryPointSettings(settings);
    }

    /**
     * Both guards return without setting reactContextReady, so nothing is built while another
     * instance exists or no activity is known.
     */
    private void initReactNative() {
        if (reactContextReady) {
            SocialLogger.info("React context already initialized, not doing it again.");
            return;
        }

        Activity activity = ActivityProvider.getActivity();
        if (activity == null) {
            SocialLogger.warning("We don't currently have an activity...");
            return;
        }

        // Earlier props, such as userTags, entryPointSettings and notificationActorPosition, are
        // kept; the keys below are replaced.
        initialProps.putParcelable("colorTheme", colorTheme);
        // The bundle details and the JS file path both come from the prefetcher, so this must run
        // after the manifest has loaded.
        initialProps.putBundle("bundle_details", prefetcher.getBundleDetails());
        initialProps.putString("bundle_identifier", activity.getApplicationContext().getPackageName());
        initialProps.putString("clientID", clientId);
        initialProps.putString("sdk_version", "0.4.0");

        ReactInstanceManager.Builder builder = ReactInstanceManager.builder();
        builder.setApplication(activity.getApplication());
        builder.setJSBundleFile(prefetcher.getMainBundlePath());
        builder.setNativeModuleCallExceptionHandler(new NativeModuleCallExceptionHandler() {
            @Override
            public void handleException(Exception e) {
                SocialLogger.error(e.getMessage());
            }
        });
        builder.setJSMainModuleName("index.android");
        builder.addPackage(new MainReactPackage());
        builder.addPackage(new RCTCameraPackage());
        builder.addPackage(new UnitySocialReactPackage(this));
        builder.addPackage(new LinearGradientPackage());
        builder.addPackage(new RCTAVPlayerPackage());
        builder.addPackage(new RNFSPackage());
        // With developer support off, the JS is read from the prefetched file given above.
        builder.setUseDeveloperSupport(false);
        // The instance waits in BEFORE_RESUME until onHostResume, which attachToHostWindow or
        // onActivityResumed calls.
        builder.setInitialLifecycleState(LifecycleState.BEFORE_RESUME);

        reactInstanceManager = builder.build();
        reactInstanceManager.addReactInstanceEventListener(this);

        // Each new instance starts from the same default entry point state: an empty image URL and
        // a zero count.
        entryPointState.clear();
        entryPointState.put("imageURL", "");
        entryPointState.put("notificationCount", 0);

        SocialLogger.debug("Trying to attach to window now. (view id: " + attachViewId + ")");
        // Covers attachToWindow calls made before React was ready: the stored id is used now,
        // while an id of View.NO_ID (-1) or 0 skips attaching.
        if (attachViewId > 0) {
            attachToHostWindow();
        } else {
            SocialLogger.debug("No view set yet.");
        }

        // Set even when attaching failed, so a later attachToWindow or activity resume can still
        // mount the view.
        reactContextReady = true;
    }

    /**
     * The app is started with the current props, the host is resumed at most once, and only then
     * is the root view placed inside a container inflated into the target view.
     */
    private void attachToHostWindow() {
        SocialLogger.info("Attaching to host window...");
        Activity activity = ActivityProvider.getActivity();
        if (activity == null) {
            SocialLogger.error("Activity is null. This shouldn't have happened.");
            return;
        }

        View targetView = activity.findViewById(attachViewId);
        if (!(targetView instanceof ViewGroup)) {
            SocialLogger.error("View " + targetView + " is not a ViewGroup. Not attaching here.");
            return;
        }

        ViewGroup targetGroup = (ViewGroup) targetView;
        rootView = new PassThroughRootView(activity);

        // Refreshed on every attach, so JS receives the time of this mount, not of the first one.
        initialProps.putLong("init_view_timestamp", System.currentTimeMillis());
        rootView.startReactApplication(reactInstanceManager, moduleName, initialProps);

        // hostResumed keeps repeated attaches from resuming the host again; reload and deinit
        // reset it.
        if (!hostResumed) {
            reactInstanceManager.onHostResume(activity, hardwareBackHandler);
            hostResumed = true;
        }

        // With a non-null root, View.inflate adds the layout to targetGroup and returns
        // targetGroup, so the lookup below searches inside the target view.
        View container = View.inflate(activity, R.layout.usattachpoint, targetGroup);
        ViewGroup attachPoint = (ViewGroup) container.findViewById(R.id.us_attach_point);
        attachPoint.addView(rootView);
    }

    /**
     * Removing the container with the attach point id also removes the root view added into it.
     */
    private void detachFromHostWindow() {
        Activity activity = ActivityProvider.getActivity();
        if (activity == null) {
            SocialLogger.warning("No activity found. Not removing any views.");
            return;
        }

        View attachPoint = activity.findViewById(R.id.us_attach_point);
        ViewParent parent = attachPoint.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(attachPoint);
        } else {
            SocialLogger.warning("UnitySocial attach point is not a view group...");
        }
    }

    private boolean hasEntryPointSettings() {
        return entryPointSettings != null;
    }

    /**
     * The listener is told first, then EventBridge receives the new context, then a push message
     * held until now goes to JS.
     */
    private void onReactContextReady() {
        // Reports success to the host app's listener, if one was set.
        if (listener != null) {
            listener.initialized(true);
        }
        EventBridge.getInstance().notifyReactContextReady(reactInstanceManager.getCurrentReactContext());
        Bundle pending = PushNotificationManager.getInstance().consumePendingBundle();
        if (pending != null) {
            EventBridge.getInstance().dispatchNotification(pending);
        }
    }

    @ExposedMethod
    private void unityMessageReceived(String message, String params) {
        EventBridge.getInstance().sendUnityMessage(message, params);
    }

    /**
     * initialProps receives the whole stored set, while EventBridge receives only the tags passed
     * in this call.
     */
    @Override
    public synchronized void addTags(String[] tags) {
        tagStore.addValues(tags);
        String[] tagArray = tagStore.getValues().toArray(new String[0]);
        initialProps.putCharSequenceArray("userTags", tagArray);

        EventBridge.getInstance().addTags(tags);
    }

    /**
     * The id and module name are stored even when React is not ready, so initReactNative can
     * attach with them later.
     */
    @Override
    public void attachToWindow(int viewId, String moduleName) {
        this.moduleName = moduleName;
        attachViewId = viewId;

        if (!reactContextReady) {
            SocialLogger.info("ReactNative is not initialized. Will try attaching later.");
            return;
        }

        SocialLogger.info("Attaching to window now.");
        attachToHostWindow();
    }

    /**
     * Settings become an empty Bundle, not null, so hasEntryPointSettings still returns true after
     * disabling.
     */
    @Override
    public void disableEntryPointUpdates() {
        Map<String, Object> properties = new HashMap<>();
        // Measures from the time recorded by enableEntryPointUpdates.
        properties.put("$duration", DataUtils.nanosToSeconds(entryPointStartTime, System.nanoTime()));
        UnitySocialAnalytics.getInstance().trackEvent(AnalyticsEvent.ENTRY_POINT_DISABLED, properties);

        setEntryPointSettings(new Bundle());
    }

    @Override
    public void enableEntryPointUpdates(int size) {
        entryPointStartTime = System.nanoTime();
        UnitySocialAnalytics.getInstance().trackEventWithoutProperties(AnalyticsEvent.ENTRY_POINT_ENABLED);

        Bundle settings = new Bundle();
        settings.putInt("size", size);
        // A fixed ratio of 2, matching the 2x density in the default manifest URL.
        settings.putFloat("pixelRatio", 2f);

        setEntryPointSettings(settings);
    }

    /**
     * Every key is kept: numeric boxes become Float and any other value becomes 0. For example,
     * {score: 12 (Integer), name: "a"} turns into {score: 12.0f, name: 0.0f}.
     */
    @Override
    public void endSession(Bundle sessionData) {
        Arguments.fromBundle(sessionData);
        Map<String, Float> properties = new HashMap<>();
        for (String key : sessionData.keySet()) {
            Object value = sessionData.get(key);
            Float converted = 0.f;
            if (value instanceof Float) {
                converted = (Float)value;
            } else if (value instanceof Integer) {
                converted = ((Integer)value).floatValue();
            } else if (value instanceof Double) {
                converted = ((Double)value).floatValue();
            } else if (value instanceof Long) {
                converted = ((Long)value).floatValue();
            } else if (value instanceof Short) {
                converted = ((Short)value).floatValue();
            }

            properties.put(key, converted);
        }
        // PlaySession gets the float map, while EventBridge gets the original bundle unchanged.
        PlaySession.sendEvent(properties);

        EventBridge.getInstance().endSession(sessionData);
    }

    @Override
    public void entryPointClicked() {
        UnitySocialAnalytics.getInstance().trackEventWithoutProperties(AnalyticsEvent.ENTRY_POINT_CLICKED);
        EventBridge.getInstance().entryPointClicked();
    }

    /**
     * Without settings it only logs an error and still returns the current map.
     */
    @Override
    public Map<String, Object> getEntryPointState() {
        if (!hasEntryPointSettings()) {
            SocialLogger.error("Entry point state is unavailable when no entry point is shown." +
                    " use UnitySocial.enableEntryPointUpdates to indicate that there is an entry point");
        }
        return entryPointState;
    }

    @Override
    public Listener getListener() {
        return listener;
    }

    /**
     * A server accepted by setManifestServer takes priority; otherwise a default URL is built with
     * the density formatted as "2x". Locale.US keeps the digit ASCII.
     */
    @Override
    public synchronized String getManifestServer() {
        if (manifestServer != null) {
            return manifestServer;
        }

        StringBuilder urlBuilder = new StringBuilder();
        Formatter formatter = new Formatter(urlBuilder, Locale.US);
        formatter.format("https://manifest.social-sdk.example/manifest?build=14962&branch=v0.4.0&sdk=0.4.0&platform=android&density=%dx",
                2);

        return urlBuilder.toString();
    }

    /**
     * An empty position bundle hides the notification actor.
     */
    @Override
    public void hideNotifications() {
        updateNotificationActorPosition(new Bundle());
    }

    /**
     * One-shot: after the first successful run, later calls only log a warning. Analytics is set
     * up first so SDK_INITIALIZED is recorded, and the activity is registered before loadManifest
     * because initReactNative reads it from ActivityProvider.
     */
    @Override
    public void initialize(Activity activity, String newClientId, PushNotificationOptions pushNotificationOptions) {
        if (initialized) {
            Log.w(LOG_TAG, "UnitySocial already initialized...");
            return;
        }

        clientId = newClientId;
        UnitySocialAnalytics.getInstance().initialize(activity.getApplicationContext(), "https://analytics.social-sdk.example", clientId);
        UnitySocialAnalytics.getInstance().setSuperProperty("client_id", newClientId);
        UnitySocialAnalytics.getInstance().setSuperProperty("sdk_version", "0.4.0");
        UnitySocialAnalytics.getInstance().trackEventWithoutProperties(AnalyticsEvent.SDK_INITIALIZED);

        SocialLogger.info("Initializing Unity Social SDK version %s%s with client ID %s",
                "0.4.0",
                "production".equals("production") ? "" : " (" + "production" + ")",
                newClientId);

        ActivityProvider.setActivity(activity);
        ActivityProvider.addListener(new ActivityLifecycleHandler());

        activityRef = new SoftReference<>(activity);

        Context applicationContext = activity.getApplicationContext();
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(applicationContext);
        // Fired once the JS side has started; it runs onReactContextReady.
        broadcastManager.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onReactContextReady();
            }
        }, new IntentFilter("executeRunAfterInit"));

        broadcastManager.registerReceiver(reloadReceiver, new IntentFilter(USBridgeModule.INTENT_RELOAD));
        broadcastManager.registerReceiver(deinitReceiver, new IntentFilter(USBridgeModule.INTENT_DEINITIALIZE));

        // Push notifications are set up only when options are given; without them the pending
        // bundle read in onReactContextReady comes from whatever PushNotificationManager already
        // holds.
        if (pushNotificationOptions != null) {
            PushNotificationManager.getInstance().initialize(activity.getApplicationContext(), pushNotificationOptions);
        }

        loadManifest();

        GameServicesNativeWrapper.initialize(newClientId, gameServicesAppId, gameServicesSecret);

        // Set last, so a throw in any earlier step leaves initialize callable again.
        initialized = true;
    }

    /**
     * True as soon as the instance manager is built, which can be before the JS context reports
     * in.
     */
    @Override
    public boolean isReady() {
        return reactContextReady;
    }

    @Override
    public void onReactContextInitialized(ReactContext context) {
        Log.d(LOG_TAG, "ReactContext initialized.");
    }

    /**
     * Mirrors addTags: the full remaining set goes into initialProps and only the removed tags go
     * to EventBridge.
     */
    @Override
    public synchronized void removeTags(String[] tags) {
        tagStore.removeValues(tags);
        String[] tagArray = tagStore.getValues().toArray(new String[0]);
        initialProps.putCharSequenceArray("userTags", tagArray);

        EventBridge.getInstance().removeTags(tags);
    }

    /**
     * The copy means later changes to the caller's bundle do not alter the stored theme; the theme
     * is read only by the next initReactNative.
     */
    @Override
    public synchronized void setColorTheme(Bundle theme) {
        colorTheme = new Bundle(theme);
    }

    @Override
    public void setEntryPointState(Map<String, Object> entryPointState) {
        this.entryPointState = entryPointState;
    }

    @Override
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Only a host equal to one of the listed domains, or ending in "." plus one of the listed
     * suffixes, is accepted. A host ending in the same letters without the dot does not match. A
     * malformed or null URL is caught, and in every rejected case the old value is kept.
     */
    @Override
    public synchronized void setManifestServer(String server) {
        try {
            URL url = new URL(server);
            String host = url.getHost();

            if (!host.endsWith(".video-sdk.example") &&
                !host.endsWith(".social-sdk.example") &&
                !host.equals("social-sdk.example") &&
                !host.equals("video-sdk.example") &&
                !host.equals("sdk-assets.example")) {
                SocialLogger.error("Manifest server " + server + " is not allowed");
                return;
            }
        } catch (Exception e) {
            SocialLogger.error("Error setting manifest server");
            return;
        }

        manifestServer = server;
    }

    /**
     * Each positioning method puts 0 on the horizontal edge and the given offset on the vertical
     * edge, then stores and forwards that bundle.
     */
    @Override
    public void showNotificationActorOnLeftBottom(float bottomOffset) {
        Bundle notPos = new Bundle();
        notPos.putFloat("left", 0);
        notPos.putFloat("bottom", bottomOffset);
        updateNotificationActorPosition(notPos);
    }

    @Override
    public void showNotificationActorOnLeftTop(float topOffset) {
        Bundle notPos = new Bundle();
        notPos.putFloat("left", 0);
        notPos.putFloat("top", topOffset);
        updateNotificationActorPosition(notPos);
    }

    @Override
    public void showNotificationActorOnRightBottom(float bottomOffset) {
        Bundle notPos = new Bundle();
        notPos.putFloat("right", 0);
        notPos.putFloat("bottom", bottomOffset);
        updateNotificationActorPosition(notPos);
    }

    /**
     * For example, an offset of 40 yields {right: 0, top: 40}.
     */
    @Override
    public void showNotificationActorOnRightTop(float topOffset) {
        Bundle notPos = new Bundle();
        notPos.putFloat("right", 0);
        notPos.putFloat("top", topOffset);
        updateNotificationActorPosition(notPos);
    }

    @Override
    public void startSession() {
        EventBridge.getInstance().startSession();
    }

    private class BackButtonHandler implements DefaultHardwareBackBtnHandler {
        public void invokeDefaultOnBackPressed() {
        }
    }

    /**
     * Replays host activity lifecycle events into the React instance and remounts the view when
     * the activity changes.
     */
    private class ActivityLifecycleHandler implements ActivityProvider.ActivityListener {
        @Override
        public void onActivityChanged(Activity newActivity) {
            // The old activity's React host is destroyed and the root view is unmounted, so the
            // next resume attaches a fresh root view into the new activity.
            if (reactInstanceManager != null && activityRef.get() != null) {
                reactInstanceManager.onHostDestroy(activityRef.get());
            }

            if (rootView != null) {
                rootView.unmountReactApplication();
                rootView = null;
            }

            SocialLogger.debug("New Activity is: " + newActivity);
            activityRef = new SoftReference<>(newActivity);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            SocialLogger.debug("Activity resumed: " + activity);
            // A missing root view, such as after an activity change, is remounted before the host
            // is resumed.
            if (reactContextReady) {
                if (rootView == null) {
                    attachToHostWindow();
                }
                reactInstanceManager.onHostResume(activity, hardwareBackHandler);
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            SocialLogger.debug("Activity paused: " + activity);
            // Pause and destroy are forwarded only while a root view is mounted.
            if (reactContextReady && rootView != null) {
                reactInstanceManager.onHostPause(activity);
            }
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            SocialLogger.debug("Activity destroyed: " + activity);
            if (reactContextReady && rootView != null) {
                reactInstanceManager.onHostDestroy(activity);
                // Clearing the reference keeps a later onActivityChanged from destroying the host
                // for this activity a second time.
                activityRef.clear();
            }
        }
    }

    /**
     * Root view that hosts the React app in the attach point without taking touches away from the
     * host views.
     */
    private class PassThroughRootView extends ReactRootView {
        public PassThroughRootView(Context context) {
            super(context);
        }

        // Never consumes touches, so they also reach the views underneath.
        @Override
        public boolean onTouchEvent(MotionEvent motionEvent) {
            // The superclass still handles the event, so React sees the touch before false is
            // returned.
            super.onTouchEvent(motionEvent);
            return false;
        }
    }
}
