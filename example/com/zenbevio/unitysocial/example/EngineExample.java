package com.zenbevio.unitysocial.example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import com.zenbevio.unitysocial.R;
import com.zenbevio.unitysocial.UnityWrapper;
import com.zenbevio.unitysocial.modules.USDelegateModule;

import com.facebook.react.ReactRootView;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import sdkserver.SdkServer;

/**
 * The engine's part, under Robolectric with the stand-in server: starts the player activity,
 * initializes the SDK through UnityWrapper as the engine's scripts do, and makes some of the
 * engine's calls. What JS is sent (tag ReactNativeJS), what the engine receives (UnitySendMessage)
 * and what the SDK logs (UnitySocial) are printed. Not a test: `mvn -q -Pexample test` runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class EngineExample {

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        SdkServer.start(new File(System.getProperty("sdkserver.files")), 443, 18080,
                new File(System.getProperty("sdkserver.keystore")), "changeit".toCharArray());

        step("1. The engine starts its player activity and initializes the SDK");
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        UnityWrapper sdk = UnityWrapper.getInstance();
        sdk.initialize("example-client", "GameObject", "{\"backend\":\"Firebase\",\"senderId\":\"1234\"}");

        step("2. Manifest fetch, prefetch and React Native start (main looper runs until ready)");
        long end = System.currentTimeMillis() + 30000;
        while (!(sdk.isReady() && rootView(activity) != null)) {
            if (System.currentTimeMillis() > end) {
                throw new IllegalStateException("The SDK did not get ready in 30 s");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        File prefetch = new File(activity.getFilesDir(), "unitysocial/prefetch");
        System.out.println("Prefetched into " + prefetch + ": " + Arrays.toString(prefetch.list()));
        // No JS runs here: this call stands in for the JS app's start-up report, after which
        // the SDK's events reach JS and the engine is told that the SDK is initialized.
        rootView(activity).getReactInstanceManager().getCurrentReactContext()
                .getNativeModule(USDelegateModule.class).onInitialized();
        idle();

        step("3. The engine's calls");
        sdk.addTags("[\"vip\",\"beta\"]");
        sdk.enableEntryPointUpdatesWithImageSize(64);
        sdk.entryPointClicked();
        System.out.println("getEntryPointState: " + sdk.getEntryPointState());
        sdk.showNotificationActorOnRightTop(12f);
        sdk.startSession();
        sdk.endSession("{\"coins\":10}");
        idle();

        ReactRootView root = rootView(activity);
        View player = activity.findViewById(R.id.unity_social_host_view_id);
        step("Root view " + root.getClass().getSimpleName() + " attached to the player view: "
                + (player instanceof UnityPlayer && isInside(root, player)));
    }

    private static void step(String text) {
        System.out.println("\n=== " + text);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ReactRootView rootView(UnityPlayerActivity activity) {
        ViewGroup attachPoint = activity.findViewById(R.id.us_attach_point);
        return attachPoint == null || attachPoint.getChildCount() == 0
                ? null : (ReactRootView) attachPoint.getChildAt(0);
    }

    private static boolean isInside(View view, View ancestor) {
        for (Object parent = view.getParent(); parent != null; parent = ((View) parent).getParent()) {
            if (parent == ancestor) {
                return true;
            }
            if (!(parent instanceof View)) {
                return false;
            }
        }
        return false;
    }
}
