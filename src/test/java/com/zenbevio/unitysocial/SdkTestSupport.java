package com.zenbevio.unitysocial;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.ViewGroup;

import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.ReactContext;
import com.unity3d.player.UnityPlayerActivity;
import com.zenbevio.unitysocial.modules.USDelegateModule;
import com.zenbevio.unitysocial.pushnotification.PushNotificationManager;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import sdkserver.SdkServer;

/**
 * Shared by the tests: the local server, running the main looper until a condition holds, what
 * JS and the engine received, and the SDK made anew for each test, as the engine starts it.
 */
public final class SdkTestSupport {
    /** Plain-HTTP port of the local server, for setManifestServer and request tests. */
    public static final int HTTP_PORT = 18080;

    private SdkTestSupport() {}

    /** Starts the local server (HTTPS on 443, HTTP on HTTP_PORT) once per JVM. */
    public static void startServer() throws Exception {
        SdkServer.start(new File(System.getProperty("sdkserver.files")), 443, HTTP_PORT,
                new File(System.getProperty("sdkserver.keystore")), "changeit".toCharArray());
    }

    /** Runs the main looper until the condition holds; fails after 20 seconds. */
    public static void idleUntil(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    /** Messages logged under the tag since the test began. */
    public static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** What JS received: "deviceEvent name data", "viewEvent tag name data", "runApplication ...". */
    public static List<String> js() {
        return logs("ReactNativeJS");
    }

    /** What the engine received through UnitySendMessage: "object.method message". */
    public static List<String> engine() {
        return logs("UnitySendMessage");
    }

    /** True when the server got, from index from on, a POST to the path whose body holds each text. */
    public static boolean posted(int from, String path, String... texts) {
        List<String[]> got = SdkServer.received();
        return got.subList(from, got.size()).stream().anyMatch(
                post -> post[0].equals(path) && Arrays.stream(texts).allMatch(post[1]::contains));
    }

    /** True when a line of the list contains the text. */
    public static boolean has(List<String> lines, String text) {
        for (String line : lines) {
            if (line.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Drops the singletons' state left by an earlier test (each test gets a new Application), so
     * that the engine's initialize runs whole again.
     */
    public static void resetSdk() throws Exception {
        set(UnityWrapper.getInstance(), "unitySocial", null);
        set(UnityWrapper.getInstance(), "sendMessageMethod", null);
        set(null, LocalBroadcastManager.class, "mInstance", null);
        set(EventBridge.getInstance(), "reactContext", null);
        set(EventBridge.getInstance(), "pendingEvents", new ArrayList<Object[]>());
        set(PushNotificationManager.getInstance(), "backend", null);
        set(PushNotificationManager.getInstance(), "initialized", false);
        set(PushNotificationManager.getInstance(), "pendingBundle", null);
        ((List<?>) get(null, ActivityProvider.class, "listeners")).clear();
        ActivityProvider.setActivity(null);
    }

    /**
     * Does the engine's part: starts the player activity and initializes through UnityWrapper,
     * then runs the looper until the root view is attached under the player view.
     */
    public static UnityPlayerActivity initialize(String pushOptions) throws Exception {
        return start(pushOptions).get();
    }

    /** As initialize, keeping the player activity's controller. */
    public static ActivityController<UnityPlayerActivity> start(String pushOptions) throws Exception {
        startServer();
        resetSdk();
        ActivityController<UnityPlayerActivity> controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        UnityWrapper.getInstance().initialize("test-client", "GameObject", pushOptions);
        idleUntil("the root view", () -> rootView(controller.get()) != null && UnityWrapper.getInstance().isReady());
        return controller;
    }

    /** As initialize, then JS reports that it is running, as the JS app does when it starts. */
    public static UnityPlayerActivity initializeAndStartJs() throws Exception {
        UnityPlayerActivity activity = initialize(null);
        context(activity).getNativeModule(USDelegateModule.class).onInitialized();
        idleUntil("JS ready", () -> has(engine(), "UnitySocialInitialized"));
        return activity;
    }

    /** The React root view in the player view's attach point, or null. */
    public static ReactRootView rootView(UnityPlayerActivity activity) {
        ViewGroup attachPoint = activity.findViewById(R.id.us_attach_point);
        return attachPoint == null || attachPoint.getChildCount() == 0
                ? null : (ReactRootView) attachPoint.getChildAt(0);
    }

    /** The React context of the root view. */
    public static ReactContext context(UnityPlayerActivity activity) {
        return rootView(activity).getReactInstanceManager().getCurrentReactContext();
    }

    /** Reads a field by name from the object, or from the class when target is null. */
    public static Object get(Object target, Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }

    public static void set(Object target, String name, Object value) throws Exception {
        set(target, target.getClass(), name, value);
    }

    public static void set(Object target, Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }
}
