// Stand-in for React Native's ReactRootView.
package com.facebook.react;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.FrameLayout;

/**
 * The view a JS app is shown in. It keeps the props Bundle it was started with by reference.
 */
public class ReactRootView extends FrameLayout {
    private ReactInstanceManager reactInstanceManager;
    private String jsModuleName;
    private Bundle appProperties;

    public ReactRootView(Context context) {
        super(context);
    }

    /**
     * Starts the JS app moduleName in this view; the manager creates its context the first time.
     */
    public void startReactApplication(ReactInstanceManager reactInstanceManager, String moduleName,
                                      @Nullable Bundle initialProperties) {
        this.reactInstanceManager = reactInstanceManager;
        jsModuleName = moduleName;
        appProperties = initialProperties;
        reactInstanceManager.attachRootView(this);
    }

    /**
     * Stops the JS app in this view and lets go of its manager.
     */
    public void unmountReactApplication() {
        if (reactInstanceManager != null) {
            reactInstanceManager.detachRootView(this);
            reactInstanceManager = null;
        }
    }

    @Nullable
    public Bundle getAppProperties() {
        return appProperties;
    }

    public String getJSModuleName() {
        return jsModuleName;
    }

    /**
     * The manager while the app is started, else null.
     */
    @Nullable
    public ReactInstanceManager getReactInstanceManager() {
        return reactInstanceManager;
    }
}
