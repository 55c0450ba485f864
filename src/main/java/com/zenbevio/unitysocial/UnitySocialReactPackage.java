/*
 * Gives React Native the SDK's eight native modules and its one view manager, made anew for each
 * React application context passed in. The UnitySocial instance taken at construction goes only to
 * the delegate module; every other module gets just the context.
 */
package com.zenbevio.unitysocial;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.zenbevio.unitysocial.modules.RecordingManagerModule;
import com.zenbevio.unitysocial.modules.USAnalyticsModule;
import com.zenbevio.unitysocial.modules.USBridgeModule;
import com.zenbevio.unitysocial.modules.USDelegateModule;
import com.zenbevio.unitysocial.modules.USExpressionEvaluator;
import com.zenbevio.unitysocial.modules.USFontLoaderModule;
import com.zenbevio.unitysocial.modules.USGameServicesManager;
import com.zenbevio.unitysocial.modules.USHelperUtilsModule;
import com.zenbevio.unitysocial.views.modal.USModalHostManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The SDK's native modules and view managers for React Native.
 */
public class UnitySocialReactPackage implements ReactPackage {
    /**
     * Kept for the life of the package, so the delegate module of every context this package
     * builds is tied to the same SDK object.
     */
    private final UnitySocial unitySocial;

    /**
     * @param unitySocial the SDK whose listener the delegate module calls
     */
    public UnitySocialReactPackage(UnitySocial unitySocial) {
        this.unitySocial = unitySocial;
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // A new set of module objects is made on each call, so no module is shared between
        // contexts; Arrays.asList gives a fixed-size list, and adding to or removing from it
        // throws UnsupportedOperationException.
        return Arrays.<NativeModule>asList(
                new USAnalyticsModule(reactContext),
                new USBridgeModule(reactContext),
                new USDelegateModule(reactContext, unitySocial),
                new USExpressionEvaluator(reactContext),
                new USFontLoaderModule(reactContext),
                new USGameServicesManager(reactContext),
                new USHelperUtilsModule(reactContext),
                new RecordingManagerModule(reactContext));
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // The modal host manager is the only view manager here, and the singleton list can't be
        // changed by the caller.
        return Collections.<ViewManager>singletonList(new USModalHostManager());
    }
}
