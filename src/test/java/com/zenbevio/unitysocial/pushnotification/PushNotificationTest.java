/*
 * Initializes the Unity activity with push options, drives the Firebase messaging service
 * directly, and reads what reached JS through SdkTestSupport.js. startJs marks JS as ready by
 * calling USDelegateModule.onInitialized, then idles until the engine logs one more
 * UnitySocialInitialized line. Messages received before that point are held and delivered
 * afterwards. The errors helper keeps only the error-level entries under the UnitySocial tag.
 */
package com.zenbevio.unitysocial.pushnotification;

import static com.zenbevio.unitysocial.SdkTestSupport.*;
import static org.junit.Assert.*;

import android.util.Log;

import com.google.firebase.messaging.RemoteMessage;
import com.unity3d.player.UnityPlayerActivity;
import com.zenbevio.unitysocial.modules.USDelegateModule;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Push options from the engine, the Firebase backend and its messaging service, on to JS.
 */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {
    /**
     * Options naming the Firebase backend with sender id 123; messages from any other sender are
     * expected to be dropped.
     */
    private static final String PUSH = "{\"backend\":\"Firebase\",\"senderId\":\"123\"}";

    @Test
    public void pushOptionsCreateFirebaseBackendWhoseSenderMessagesReachJs() throws Exception {
        startJs(initialize(PUSH));
        PushNotificationManager manager = PushNotificationManager.getInstance();
        assertTrue(manager.isInitialized());
        assertNotNull(manager.getToken());
        // Repeated getToken calls must return the same token.
        assertEquals(manager.getToken(), manager.getToken());

        receive("123", "m1");
        receive("456", "m2");

        assertTrue(has(js(), "deviceEvent USPushNotification"));
        assertEquals(1, count("\"title\":\"m1\""));
        assertEquals(1, count("\"from\":\"123\""));
        // The message from sender 456 never appears in any JS line.
        assertEquals(0, count("m2"));
    }

    @Test
    public void messageBeforeJsIsReadyIsDeliveredOnceWhenItIs() throws Exception {
        UnityPlayerActivity activity = initialize(PUSH);
        receive("123", "early");
        assertEquals(0, count("early"));

        startJs(activity);
        // The second startJs checks that a held message is not replayed on a later ready signal:
        // "early" still appears only once.
        startJs(activity);

        assertEquals(1, count("early"));
    }

    @Test
    public void refreshedTokenReachesJs() throws Exception {
        startJs(initialize(PUSH));

        Robolectric.buildService(FirebaseMessageService.class).create().get().onNewToken("tok");

        // The test idles until the event appears instead of asserting right after onNewToken.
        idleUntil("the token", () -> has(js(), "deviceEvent USPushToken tok"));
    }

    @Test
    public void unknownBackendOrMissingSenderIdIsLoggedAndLeavesNoBackend() throws Exception {
        UnityPlayerActivity activity = initialize("{\"backend\":\"Nope\",\"senderId\":\"123\"}");
        assertTrue(errors().contains("No backend found for name: Nope"));
        assertFalse(PushNotificationManager.getInstance().isInitialized());

        // After the failed start, initializing again with the Firebase backend but no sender id
        // logs a second error and leaves the manager uninitialized with no token.
        PushNotificationManager.getInstance().initialize(activity,
                PushNotificationOptions.builder().setBackend("Firebase").build());

        assertTrue(errors().contains("Push notification initialization error. senderId must be set for Firebase backend."));
        assertFalse(PushNotificationManager.getInstance().isInitialized());
        assertNull(PushNotificationManager.getInstance().getToken());
    }

    private static void startJs(UnityPlayerActivity activity) throws Exception {
        // Taking the count before the call lets the wait detect one new UnitySocialInitialized
        // line even when earlier starts already logged some.
        int before = count(engine(), "UnitySocialInitialized");
        context(activity).getNativeModule(USDelegateModule.class).onInitialized();
        idleUntil("JS ready", () -> count(engine(), "UnitySocialInitialized") > before);
    }

    private static void receive(String from, String title) {
        Robolectric.buildService(FirebaseMessageService.class).create().get()
                .onMessageReceived(new RemoteMessage(from, Map.of("title", title)));
    }

    /**
     * Counts lines that contain the text, so a line holding it twice still counts once.
     */
    private static int count(List<String> lines, String text) {
        int n = 0;
        for (String line : lines) {
            n += line.contains(text) ? 1 : 0;
        }
        return n;
    }

    private static int count(String text) {
        return count(js(), text);
    }

    private static List<String> errors() {
        List<String> errors = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnitySocial")) {
            if (item.type == Log.ERROR) {
                errors.add(item.msg);
            }
        }
        return errors;
    }
}
