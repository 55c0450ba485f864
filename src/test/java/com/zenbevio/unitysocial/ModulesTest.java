/*
 * Each test here starts the SDK anew through initializeAndStartJs, calls a native module or a
 * GameServicesNativeWrapper entry point directly, and checks what it led to: posts on the local
 * server, device events in the JS log, lines in other log tags, or the arguments handed to a
 * callback. The server runs once per JVM and keeps every post, so the analytics tests count only
 * posts from the list size taken when they begin. A System.nanoTime suffix keeps event names and
 * bodies distinct from those sent by earlier tests. The shared calls list records each callback
 * invocation in order.
 */
package com.zenbevio.unitysocial;

import static com.zenbevio.unitysocial.SdkTestSupport.*;
import static org.junit.Assert.*;

import android.graphics.Typeface;
import android.os.Handler;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.views.text.ReactFontManager;
import com.unity3d.player.UnityPlayerActivity;
import com.zenbevio.unitysocial.communication.GameServicesNativeWrapper;
import com.zenbevio.unitysocial.data.UnitySocialAnalytics;
import com.zenbevio.unitysocial.logging.DeviceIdentifier;
import com.zenbevio.unitysocial.modules.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sdkserver.SdkServer;

/** The native modules as JS calls them, and the native library's calls into Java. */
@RunWith(RobolectricTestRunner.class)
public class ModulesTest {
    /**
     * How calls records a callback invoked with a null first argument and a second argument that
     * prints as [null]; the game services calls are expected to report this once each.
     */
    private static final String OK = "[null, [null]]";
    private final List<String> calls = new ArrayList<>();
    /**
     * Each invocation is stored as the string form of its argument list, so a callback given
     * (null, "x") adds "[null, x]".
     */
    private final Callback callback = args -> calls.add(Arrays.asList(args).toString());

    /**
     * Runs the looper until the server has a post to the path, from index from on, whose body
     * holds every text; the first text names the wait in the timeout message, so at least one text
     * must be given.
     */
    private static void awaitPost(int from, String path, String... texts) throws Exception {
        idleUntil(path + " " + texts[0], () -> posted(from, path, texts));
    }

    /** Waits until the analytics thread has sent all that was tracked before. */
    private static void drainAnalytics() throws Exception {
        // Reads the collector's private handler and posts a marker to it; the handler runs its
        // messages in order, so the marker runs only after every message queued before it.
        AtomicBoolean done = new AtomicBoolean();
        ((Handler) get(UnitySocialAnalytics.getInstance(), UnitySocialAnalytics.class, "handler"))
                .post(() -> done.set(true));
        idleUntil("the analytics thread", done::get);
    }

    @Test
    public void analyticsFromJsAndFromSdkReachCollector() throws Exception {
        // Posts made by earlier tests stay on the server, so matches are looked for only from this
        // index on.
        int from = SdkServer.received().size();
        String u = "a" + System.nanoTime();
        USAnalyticsModule analytics = context(initializeAndStartJs()).getNativeModule(USAnalyticsModule.class);
        analytics.track("ev_" + u, JavaOnlyMap.of("k", u));
        // An event with no properties is still sent, and the test expects its post to carry
        // event_count 1.
        analytics.track("empty_" + u, JavaOnlyMap.of());
        analytics.alias("alias_" + u);
        analytics.setProfile(JavaOnlyMap.of("nick", u));
        // Set after ev_ was tracked; the last assertion checks that the property is on later_ and
        // not on ev_, so it applies only to events tracked after the update.
        analytics.updateAutomaticProperties(JavaOnlyMap.of("super_" + u, "on"));
        analytics.track("later_" + u, JavaOnlyMap.of("n", 2.0));

        // The SDK sends sdk_initialized by itself, with the client id that start passes to
        // initialize.
        awaitPost(from, "/events", "\"sdk_initialized\"", "\"client_id\":\"test-client\"");
        awaitPost(from, "/events", "\"ev_" + u, "\"k\":\"" + u);
        awaitPost(from, "/events", "\"empty_" + u, "\"event_count\":1");
        awaitPost(from, "/alias", "\"new_id\":\"alias_" + u);
        awaitPost(from, "/profile", "\"nick\":\"" + u);
        // The 2.0 double is expected as the integer 2 followed by a comma, so it is not the last
        // key of its object.
        awaitPost(from, "/events", "\"later_" + u, "\"super_" + u + "\":\"on\"", "\"n\":2,");
        assertFalse(posted(from, "/events", "\"ev_" + u, "super_" + u));
    }

    @Test
    public void analyticsRetriedAfterConnectionErrorAndErrorStatusWithoutBlockingHandler() throws Exception {
        int from = SdkServer.received().size();
        String u = "r" + System.nanoTime();
        USAnalyticsModule analytics = context(initializeAndStartJs()).getNativeModule(USAnalyticsModule.class);
        UnitySocialAnalytics collector = UnitySocialAnalytics.getInstance();
        // Lets the events queued since startup go to the working endpoint before the endpoint is
        // changed for this test.
        drainAnalytics();
        // A short interval keeps the retries within idleUntil's 20-second limit; the finally block
        // restores 5000 and the endpoint for later tests.
        analytics.setRetryInterval(150);
        try {
            // Port 1 refuses the connection, which gives a delivery failure with no HTTP status.
            collector.setEndpoint("http://analytics.social-sdk.example:1");
            analytics.track("refused_" + u, JavaOnlyMap.of());
            // drainAnalytics returning here shows that the handler still runs posted messages
            // while the refused event waits for its retry.
            drainAnalytics();
            assertTrue(has(logs("UnitySocial"), "[Analytics] Request delivery failed: "));
            // This path on the server answers 404, so the request fails with an error status
            // instead of a connection error.
            collector.setEndpoint("https://analytics.social-sdk.example/files");
            analytics.track("status_" + u, JavaOnlyMap.of());
            // Two 404 lines mean the event was sent at least once more after the first failure.
            idleUntil("a retry", () -> logs("UnitySocial").stream()
                    .filter(line -> line.equals("[Analytics] Request delivery failed 404")).count() > 1);
            drainAnalytics();
            assertTrue(has(logs("UnitySocial"), "Waiting with timeout: 150"));
            // Neither failed event may reach /events while the endpoint is wrong.
            assertFalse(posted(from, "/events", "status_" + u));
        } finally {
            collector.setEndpoint("https://analytics.social-sdk.example");
            analytics.setRetryInterval(5000);
        }
        // With the endpoint restored, both held events are delivered; the retried status event is
        // expected to carry retried true.
        awaitPost(from, "/events", "\"status_" + u, "\"retried\":true");
        awaitPost(from, "/events", "\"refused_" + u);
    }

    @Test
    public void playSessionBeginAndEndReachJs() throws Exception {
        USGameServicesManager games = context(initializeAndStartJs()).getNativeModule(USGameServicesManager.class);
        // init, begin, sendEvent and end each invoke the callback once, which is where the four OK
        // entries come from.
        games.init("game", callback);
        games.begin(callback);
        assertTrue(has(js(), "deviceEvent USGameServicesSessionBegin null"));
        games.sendEvent(JavaOnlyMap.of("e" + System.nanoTime(), 1.0), callback);
        // setLogin takes no callback, with or without a callbackId, so calls stays at four.
        games.setLogin(JavaOnlyMap.of("userID", "u", "accessToken", "t", "callbackId", 3.0));
        games.setLogin(JavaOnlyMap.of("userID", "u", "accessToken", "t"));
        games.end(callback);
        assertTrue(has(js(), "deviceEvent USGameServicesSessionEnd null"));
        assertEquals(Collections.nCopies(4, OK), calls);
    }

    @Test
    public void expressionTotalsReachJsUntilRemoved() throws Exception {
        ReactContext react = context(initializeAndStartJs());
        USGameServicesManager games = react.getNativeModule(USGameServicesManager.class);
        USExpressionEvaluator expressions = react.getNativeModule(USExpressionEvaluator.class);
        String event = "score" + System.nanoTime();
        // Values sent under the event name add up into expression 91201, giving 2 after the first
        // send and 2 + 3 = 5 after the second.
        expressions.addExpression(event, 91201);
        games.sendEvent(JavaOnlyMap.of(event, 2.0), callback);
        games.sendEvent(JavaOnlyMap.of(event, 3.0), callback);
        String result = "deviceEvent USGameServicesExpressionEvaluated {\"id\":91201,\"value\":";
        assertTrue(has(js(), result + "2}"));
        assertTrue(has(js(), result + "5}"));
        // Once the expression is removed, a further 1 must not produce a total of 6.
        expressions.removeExpression(91201);
        games.sendEvent(JavaOnlyMap.of(event, 1.0), callback);
        assertFalse(has(js(), result + "6}"));
    }

    @Test
    public void activeTagCountsEventsUnderTagUntilDeactivated() throws Exception {
        ReactContext react = context(initializeAndStartJs());
        USGameServicesManager games = react.getNativeModule(USGameServicesManager.class);
        String tag = "boss" + System.nanoTime();
        // The expression counts the event under the tag prefix, so while the tag is active a plain
        // hits event counts as tag.hits.
        react.getNativeModule(USExpressionEvaluator.class).addExpression(tag + ".hits", 91301);
        games.activateTag(tag, callback);
        games.sendEvent(JavaOnlyMap.of("hits", 4.0), callback);
        String result = "deviceEvent USGameServicesExpressionEvaluated {\"id\":91301,\"value\":";
        assertTrue(has(js(), result + "4}"));
        // After deactivation another 4 must not raise the total from 4 to 8; the four callbacks
        // come from activateTag, both sendEvent calls and deactivateTag.
        games.deactivateTag(tag, callback);
        games.sendEvent(JavaOnlyMap.of("hits", 4.0), callback);
        assertFalse(has(js(), result + "8}"));
        assertEquals(Collections.nCopies(4, OK), calls);
    }

    @Test
    public void nativeRequestOutcomesReachNativeSideAndTokenRenewalReachesJs() throws Exception {
        initializeAndStartJs();
        String body = "{\"native\":" + System.nanoTime() + "}";
        String server = "http://manifest.social-sdk.example:" + HTTP_PORT;
        // The native side supplies URL, method, body bytes, header names and header values as
        // parallel arrays.
        GameServicesNativeWrapper.executeRequest(server + "/events",
                "POST", body.getBytes(StandardCharsets.UTF_8), new String[] {"Content-Type"},
                new String[] {"application/json"}, 0, 0, 0);
        // Index 0 searches every post the server has kept; the nanoTime body makes the match
        // specific to this call.
        assertTrue(posted(0, "/events", body));
        assertTrue(has(logs("Unity"), ":status:200:response:{}"));
        GameServicesNativeWrapper.executeRequest(server + "/missing", "GET", new byte[0], new String[0], new String[0], 0, 0, 0);
        GameServicesNativeWrapper.executeRequest("http://manifest.social-sdk.example:1/", "GET", new byte[0],
                new String[0], new String[0], 0, 0, 0);
        // Exact equality means these are the only GameServices lines since the test began: 200
        // with body {}, 404 with an empty body, and status 0 for the refused connection on port 1.
        assertEquals(List.of("URLResponse 200 {}", "URLResponse 404 ", "URLResponse 0 "), logs("GameServices"));
        // The numeric id reaches JS unchanged as callbackId.
        GameServicesNativeWrapper.onAccessTokenRenewRequest(7);
        assertTrue(has(js(), "deviceEvent USAccessTokenRenewRequest {\"callbackId\":7}"));
    }

    @Test
    public void fontFromUrlIsRegisteredAndMissingFileReportsError() throws Exception {
        UnityPlayerActivity activity = initializeAndStartJs();
        ((Map<?, ?>) get(ReactFontManager.getInstance(), ReactFontManager.class, "typefaces")).clear();
        USFontLoaderModule fonts = context(activity).getNativeModule(USFontLoaderModule.class);
        fonts.loadFontAtURL("http://manifest.social-sdk.example:" + HTTP_PORT + "/files/fonts/unity.ttf", callback);
        // Loading is asynchronous, so the looper runs until the callback has been invoked once.
        idleUntil("the font", () -> calls.size() == 1);
        assertEquals("[null, []]", calls.get(0));
        // The font is registered under the file's base name, unity.
        assertNotNull(ReactFontManager.getInstance().getTypeface("unity", Typeface.NORMAL));
        // A file URI for a file that is never created, which makes the load fail.
        String missing = new File(activity.getFilesDir(), "missing.ttf").toURI().toString();
        fonts.loadFontAtURL(missing, callback);
        idleUntil("the error", () -> calls.size() == 2);
        // On failure the callback gets a single argument, an array holding the message with the
        // URL.
        assertEquals("[[\"Error loading font from: " + missing + "\"]]", calls.get(1));
    }

    @Test
    public void deviceInfoAsStringsAndProductionBuild() throws Exception {
        ReactContext react = context(initializeAndStartJs());
        USHelperUtilsModule helper = react.getNativeModule(USHelperUtilsModule.class);
        helper.collectDeviceInfo(callback);
        String info = calls.get(0);
        // Exactly twelve keys, each with a string value, so numbers such as the screen width are
        // sent as strings too.
        assertTrue(info, info.matches("\\[null, \\{(\"\\w+\":\"[^\"]*\",?){12}}]"));
        int width = react.getResources().getDisplayMetrics().widthPixels;
        assertTrue(info.contains("\"screen_width\":\"" + width + "\""));
        assertTrue(info.contains("\"pixel_ratio\":\"1\""));
        assertTrue(info.contains("\"vendor_identifier\":\"" + DeviceIdentifier.getVendorIdentifier(react) + "\""));
        assertTrue(info.contains("\"interface_type\":\"phone\""));
        // The promise records resolve and reject in calls after the device info entry.
        helper.sniffBuildEnvironment(new Promise() {
            public void resolve(Object value) {
                calls.add("resolve " + value);
            }

            public void reject(String code, String message) {
                calls.add("reject " + message);
            }
        });
        assertEquals("resolve production", calls.get(1));
    }
}
