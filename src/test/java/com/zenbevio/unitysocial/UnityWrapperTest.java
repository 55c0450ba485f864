/*
 * Drives UnityWrapper the way the engine does and checks the result in four places: device events
 * in the JS log, UnitySendMessage lines sent to the engine, the root view's app properties, and
 * posts on the local server. Each test starts the SDK anew through initialize or
 * initializeAndStartJs; only after the JS start are events sent to JS at once, otherwise they are
 * held and sent in order later. The event helper picks the data of the last device event with a
 * given name, so a test reads the result of its own latest call.
 */
package com.zenbevio.unitysocial;

import static com.zenbevio.unitysocial.SdkTestSupport.*;
import static org.junit.Assert.*;

import android.view.View;
import android.view.ViewGroup;

import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.JavaOnlyMap;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import com.zenbevio.unitysocial.modules.USBridgeModule;
import com.zenbevio.unitysocial.modules.USDelegateModule;
import com.zenbevio.unitysocial.modules.USExpressionEvaluator;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import sdkserver.SdkServer;

/**
 * The engine's calls through UnityWrapper, from initialize on.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityWrapperTest {
    /**
     * The same singleton in every test; resetSdk clears its fields each time the SDK is started.
     */
    private static final UnityWrapper WRAPPER = UnityWrapper.getInstance();

    @Test
    public void initializeFetchesManifestPrefetchesFilesAndAttachesRootViewInPlayerView() throws Exception {
        int from = SdkServer.received().size();
        UnityPlayerActivity activity = initialize(null);

        // The root view sits in the attach point, which sits in the player view, so its
        // grandparent must be that player.
        UnityPlayer player = (UnityPlayer) UnityPlayer.currentActivity.findViewById(R.id.unity_social_host_view_id);
        assertSame(player, rootView(activity).getParent().getParent());
        File prefetched = new File(activity.getFilesDir(), "unitysocial/prefetch/main.jsbundle");
        assertTrue(prefetched.exists());
        assertTrue(has(js(), "runApplication UnitySocialUI"));
        // The bundle is expected to load from the prefetched file, so bundle_loaded is posted and
        // bundle_fallback is not.
        idleUntil("bundle_loaded", () -> posted(from, "/events", "\"bundle_loaded\""));
        assertFalse(posted(from, "/events", "\"bundle_fallback\""));
    }

    @Test
    public void nativeGameStartsFromPlainHttpManifestServer() throws Exception {
        // Starts the SDK as a native game does, through UnitySocial instead of UnityWrapper, so
        // the server and reset are done here by hand.
        startServer();
        resetSdk();
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        // Gives the activity's private player view a new id, which attachToWindow then uses to
        // find it.
        View player = (View) get(activity, UnityPlayerActivity.class, "mUnityPlayer");
        player.setId(View.generateViewId());

        UnitySocial social = UnitySocial.createInstance(activity);
        social.setManifestServer("http://manifest.social-sdk.example:" + HTTP_PORT + "/manifest");
        social.initialize(activity, "native-client");
        social.attachToWindow(player.getId());
        idleUntil("the root view", () -> rootView(activity) != null && social.isReady());

        // The root view's bundle details carry the base URL from the manifest served over plain
        // HTTP.
        assertEquals("http://manifest.social-sdk.example:" + HTTP_PORT + "/files/",
                rootView(activity).getAppProperties().getBundle("bundle_details").getString("b"));
    }

    @Test
    public void tagsAreKeptWholeInRootViewPropsAndSentToJsAsPassed() throws Exception {
        // $android is always among the initial tags.
        UnityPlayerActivity activity = initializeAndStartJs();
        assertArrayEquals(new CharSequence[] {"$android"},
                rootView(activity).getAppProperties().getCharSequenceArray("userTags"));

        WRAPPER.addTags("[\"vip\",\"beta\"]");
        WRAPPER.removeTags("[\"beta\"]");

        // Adding vip and beta and then removing beta leaves {$android, vip}; the comparison uses
        // sets, so order does not count.
        CharSequence[] tags = rootView(activity).getAppProperties().getCharSequenceArray("userTags");
        assertEquals(new HashSet<>(Arrays.asList("$android", "vip")), new HashSet<>(Arrays.asList(tags)));
        // JS receives the JSON text exactly as the engine passed it.
        assertEquals("[\"vip\",\"beta\"]", event("USAddTags"));
        assertEquals("[\"beta\"]", event("USRemoveTags"));
    }

    @Test
    public void entryPointSettingsClickAndStateFromJs() throws Exception {
        UnityPlayerActivity activity = initializeAndStartJs();

        WRAPPER.enableEntryPointUpdatesWithImageSize(64);
        // Disabling sends an empty object, a click sends null, and the initial state has an empty
        // imageURL and a count of 0.
        assertEquals(64, new JSONObject(event("USEntryPointSettings")).getInt("size"));
        WRAPPER.disableEntryPointUpdates();
        assertEquals("{}", event("USEntryPointSettings"));
        WRAPPER.entryPointClicked();
        assertEquals("null", event("USEntryPointClicked"));
        JSONObject state = new JSONObject(WRAPPER.getEntryPointState());
        assertEquals("", state.getString("imageURL"));
        assertEquals(0, state.getInt("notificationCount"));

        // JS updates the state; the 3.0 is read back as the int 3 and also sent to the engine,
        // with slashes escaped as \/ in its JSON.
        context(activity).getNativeModule(USDelegateModule.class)
                .updateEntryPointState(JavaOnlyMap.of("imageURL", "http://i.example/e.png", "notificationCount", 3.0));
        idleUntil("the state", () -> has(engine(), "GameObject.UnitySocialUpdateEntryPointState {"));
        assertEquals(3, new JSONObject(WRAPPER.getEntryPointState()).getInt("notificationCount"));
        assertHas(engine(), "\"imageURL\":\"http:\\/\\/i.example\\/e.png\"");
    }

    @Test
    public void sessionStartAndEndReachJsAndRewardsReachPlaySession() throws Exception {
        UnityPlayerActivity activity = initializeAndStartJs();
        // endSession data is fed to the expression evaluator, so the reward key counts toward
        // expression 7101; coins has no expression and only reaches JS.
        context(activity).getNativeModule(USExpressionEvaluator.class).addExpression("wrapperRewardCoins", 7101);

        WRAPPER.startSession();
        WRAPPER.endSession("{\"coins\":10}");
        WRAPPER.endSession("{\"wrapperRewardCoins\":10}");

        assertEquals("null", event("USStartSession"));
        assertHas(js(), "deviceEvent USEndSession {\"coins\":10}");
        assertEquals("{\"id\":7101,\"value\":10}", event("USGameServicesExpressionEvaluated"));
    }

    @Test
    public void notificationActorCornersAndHide() throws Exception {
        initializeAndStartJs();

        WRAPPER.showNotificationActorOnLeftBottom(12.5f);
        // The float 12.5 keeps its fraction, while whole values such as 3 are shown without one;
        // the other axis is set to 0 on the chosen side.
        assertEquals("{\"bottom\":12.5,\"left\":0}", event("USNotificationActorPosition"));
        WRAPPER.showNotificationActorOnLeftTop(3);
        assertEquals("{\"top\":3,\"left\":0}", event("USNotificationActorPosition"));
        WRAPPER.showNotificationActorOnRightBottom(4);
        assertEquals("{\"bottom\":4,\"right\":0}", event("USNotificationActorPosition"));
        WRAPPER.showNotificationActorOnRightTop(5);
        assertEquals("{\"top\":5,\"right\":0}", event("USNotificationActorPosition"));
        // Hiding sends an empty position object.
        WRAPPER.hideNotifications();
        assertEquals("{}", event("USNotificationActorPosition"));
    }

    @Test
    public void colorThemeOnReloadManifestServerAllowListAndReadiness() throws Exception {
        UnityPlayerActivity activity = initializeAndStartJs();
        // Reads the wrapper's private UnitySocial to check the stored manifest server.
        UnitySocial social = (UnitySocial) get(WRAPPER, UnityWrapper.class, "unitySocial");

        ReactRootView old = rootView(activity);
        // The theme reaches the root view props only once reload builds a new root view.
        WRAPPER.setColorTheme("{\"primary\":\"#ff0000\"}");
        context(activity).getNativeModule(USBridgeModule.class).reload();
        idleUntil("the new root view", () -> rootView(activity) != null && rootView(activity) != old);
        assertEquals("#ff0000", rootView(activity).getAppProperties().getBundle("colorTheme").getString("primary"));

        WRAPPER.setManifestServer("https://cdn.social-sdk.example/manifest");
        // The http host is refused and the malformed URL fails to parse; the https one set before
        // stays in place.
        WRAPPER.setManifestServer("http://evil.example/manifest");
        WRAPPER.setManifestServer("not a url");
        assertEquals("https://cdn.social-sdk.example/manifest", social.getManifestServer());
        assertHas(logs("UnitySocial"), "Manifest server http://evil.example/manifest is not allowed");
        assertHas(logs("UnitySocial"), "Error setting manifest server");
        assertTrue(WRAPPER.isReady());
        assertTrue(WRAPPER.isSupported());
    }

    @Test
    public void delegateCallsFromJsReachEngine() throws Exception {
        UnityPlayerActivity activity = initializeAndStartJs();
        USDelegateModule delegate = context(activity).getNativeModule(USDelegateModule.class);

        // Each call becomes a message to GameObject, the object name passed to initialize; calls
        // with no payload end in a trailing space.
        delegate.challengeStarted(JavaOnlyMap.of("id", "c1"), JavaOnlyMap.of("round", 2.0));
        delegate.gameShouldPause();
        delegate.gameShouldResume();
        delegate.rewardClaimed(JavaOnlyMap.of("coins", 5.0));
        delegate.unitySendMessage("OnHit", "strong");
        // The looper runs until the last message has arrived, so all the earlier ones are in the
        // log too.
        idleUntil("the messages", () -> has(engine(), "GameObject.OnHit"));

        List<String> engine = engine();
        assertHas(engine, "GameObject.UnitySocialInitialized {\"isSupported\":true}");
        assertHas(engine, "GameObject.UnitySocialChallengeStarted {\"metadata\":{\"round\":2},\"challenge\":{\"id\":\"c1\"}}");
        assertHas(engine, "GameObject.UnitySocialGameShouldPause ");
        assertHas(engine, "GameObject.UnitySocialGameShouldResume ");
        assertHas(engine, "GameObject.UnitySocialRewardClaimed {\"coins\":5}");
        assertHas(engine, "GameObject.OnHit strong");
    }

    @Test
    public void engineMessageReachesJs() throws Exception {
        initializeAndStartJs();
        // unityMessageReceived is private and is called by reflection.
        Method received = UnityWrapper.class.getDeclaredMethod("unityMessageReceived", String.class, String.class);
        received.setAccessible(true);

        received.invoke(WRAPPER, "OnScore", "level-2");

        assertEquals("{\"message\":\"OnScore\",\"params\":\"level-2\"}", event("USUnityMessage"));
    }

    @Test
    public void reloadReplacesRootViewAndDeinitializeUnmountsIt() throws Exception {
        UnityPlayerActivity activity = initializeAndStartJs();
        ReactRootView old = rootView(activity);

        context(activity).getNativeModule(USBridgeModule.class).reload();
        idleUntil("the new root view", () -> rootView(activity) != null && rootView(activity) != old);
        // Reload unmounts the old root view and leaves a single child under the player view.
        assertNull(old.getReactInstanceManager());
        assertTrue(WRAPPER.isReady());
        ViewGroup player = activity.findViewById(R.id.unity_social_host_view_id);
        assertEquals(1, player.getChildCount());

        ReactRootView current = rootView(activity);
        context(activity).getNativeModule(USBridgeModule.class).deinitialize();
        // Deinitialize unmounts the current root view, after which the wrapper reports not ready.
        idleUntil("the unmount", () -> current.getReactInstanceManager() == null);
        assertFalse(WRAPPER.isReady());
    }

    @Test
    public void malformedJsonFromEngineIsLoggedAndNotSent() throws Exception {
        initializeAndStartJs();
        // JS log size before the bad calls; it must not grow.
        int sent = js().size();

        WRAPPER.addTags("not json");
        WRAPPER.removeTags("{");
        // [1] is valid JSON but an array, and endSession still logs a parse error for it.
        WRAPPER.endSession("[1]");
        WRAPPER.setColorTheme("{");

        assertEquals(sent, js().size());
        List<String> errors = logs("UnitySocial");
        assertHas(errors, "Error parsing add tags data");
        assertHas(errors, "Error parsing remove tags data");
        assertHas(errors, "Error parsing endSession data");
        assertHas(errors, "Error setting color theme");
    }

    @Test
    public void eventsBeforeJsIsReadyAreKeptAndSentInOrder() throws Exception {
        // JS is not started here, so events from the engine must be held rather than sent.
        UnityPlayerActivity activity = initialize(null);

        WRAPPER.startSession();
        WRAPPER.entryPointClicked();
        assertFalse(has(js(), "deviceEvent"));

        context(activity).getNativeModule(USDelegateModule.class).onInitialized();
        idleUntil("JS ready", () -> has(js(), "deviceEvent USEntryPointClicked"));
        List<String> js = js();
        int start = js.indexOf("deviceEvent USStartSession null");
        // Both held events reach JS once it reports ready, in the order the engine sent them.
        assertTrue(js.toString(), start >= 0 && js.indexOf("deviceEvent USEntryPointClicked null") > start);
    }

    /** The data of the last device event of that name that JS received, or null. */
    private static String event(String name) {
        // Later matches overwrite earlier ones, so the last event of that name wins.
        String data = null;
        for (String line : js()) {
            if (line.startsWith("deviceEvent " + name + " ")) {
                // Skips "deviceEvent " (12 chars), the name and the space after it; for
                // USStartSession (14) the data starts at 12 + 14 + 1 = 27.
                data = line.substring(13 + name.length());
            }
        }
        return data;
    }

    private static void assertHas(List<String> lines, String text) {
        // On failure the message lists every line that was searched.
        assertTrue(lines + " lacks " + text, has(lines, text));
    }
}
