// Stand-in for React Native's ReactInstanceManager.
package com.facebook.react;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.NativeModuleCallExceptionHandler;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.ViewManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs one React Native instance, without JS. When the first root view starts, it creates the
 * ReactApplicationContext on the application with the native modules and view managers of its
 * packages plus a UIManagerModule, then tells its listeners; each root view start and unmount is
 * logged (tag "ReactNativeJS") as "runApplication module props" / "unmountApplication module".
 * Host resume, pause and destroy move the context's lifecycle state.
 */
public class ReactInstanceManager {
    private final Application application;
    private final String jsBundleFile;
    private final List<ReactPackage> packages;
    private final List<ReactInstanceEventListener> listeners = new ArrayList<>();
    private LifecycleState lifecycleState;
    private Activity currentActivity;
    private ReactApplicationContext currentContext;

    private ReactInstanceManager(Builder builder) {
        application = builder.application;
        jsBundleFile = builder.jsBundleFile;
        packages = builder.packages;
        lifecycleState = builder.initialLifecycleState;
    }

    public static Builder builder() {
        return new Builder();
    }

    public void addReactInstanceEventListener(ReactInstanceEventListener listener) {
        listeners.add(listener);
    }

    /**
     * The context, from the first root view start until destroy; null otherwise.
     */
    @Nullable
    public ReactContext getCurrentReactContext() {
        return currentContext;
    }

    /**
     * The host activity resumed. The back button handler is what JS would fall back on.
     */
    public void onHostResume(Activity activity, DefaultHardwareBackBtnHandler backBtnHandler) {
        currentActivity = activity;
        moveTo(LifecycleState.RESUMED);
    }

    public void onHostPause(Activity activity) {
        moveTo(LifecycleState.BEFORE_RESUME);
    }

    /**
     * The host activity is destroyed; does nothing for an activity that is not the current one.
     */
    public void onHostDestroy(Activity activity) {
        if (activity == currentActivity) {
            currentActivity = null;
            moveTo(LifecycleState.BEFORE_CREATE);
        }
    }

    private void moveTo(LifecycleState state) {
        lifecycleState = state;
        if (currentContext != null) {
            currentContext.setLifecycleState(state, currentActivity);
        }
    }

    /**
     * Destroys the context; JS gets nothing more from it.
     */
    public void destroy() {
        currentActivity = null;
        lifecycleState = LifecycleState.BEFORE_CREATE;
        if (currentContext != null) {
            currentContext.destroy();
            currentContext = null;
        }
    }

    void attachRootView(ReactRootView rootView) {
        if (currentContext == null) {
            createReactContext();
        }
        Bundle props = rootView.getAppProperties();
        Log.i("ReactNativeJS", "runApplication " + rootView.getJSModuleName() + " "
                + (props == null ? null : Arguments.fromBundle(props)));
    }

    void detachRootView(ReactRootView rootView) {
        if (currentContext != null) {
            Log.i("ReactNativeJS", "unmountApplication " + rootView.getJSModuleName());
        }
    }

    private void createReactContext() {
        boolean found = jsBundleFile != null && new File(jsBundleFile).isFile();
        Log.i("ReactNative", "JS bundle " + jsBundleFile + (found ? "" : " (missing)") + ", not run by the stand-in");
        ReactApplicationContext context = new ReactApplicationContext(application);
        List<NativeModule> modules = new ArrayList<>();
        List<ViewManager> viewManagers = new ArrayList<>();
        for (ReactPackage reactPackage : packages) {
            modules.addAll(reactPackage.createNativeModules(context));
            viewManagers.addAll(reactPackage.createViewManagers(context));
        }
        modules.add(new UIManagerModule(context, viewManagers));
        context.initializeWithModules(modules);
        context.setLifecycleState(lifecycleState, currentActivity);
        currentContext = context;
        for (ReactInstanceEventListener listener : new ArrayList<>(listeners)) {
            listener.onReactContextInitialized(context);
        }
    }

    /**
     * Told when the context has been created.
     */
    public interface ReactInstanceEventListener {
        void onReactContextInitialized(ReactContext context);
    }

    /**
     * Collects an instance manager's settings.
     */
    public static class Builder {
        private final List<ReactPackage> packages = new ArrayList<>();
        private Application application;
        private String jsBundleFile;
        private LifecycleState initialLifecycleState = LifecycleState.BEFORE_CREATE;

        public Builder setApplication(Application application) {
            this.application = application;
            return this;
        }

        /**
         * The path of the JS bundle; the stand-in only checks that the file exists.
         */
        public Builder setJSBundleFile(String jsBundleFile) {
            this.jsBundleFile = jsBundleFile;
            return this;
        }

        /**
         * Not kept: the stand-in makes no native module calls from JS.
         */
        public Builder setNativeModuleCallExceptionHandler(NativeModuleCallExceptionHandler handler) {
            return this;
        }

        /**
         * Not kept: only a development server uses the main module name.
         */
        public Builder setJSMainModuleName(String jsMainModuleName) {
            return this;
        }

        public Builder addPackage(ReactPackage reactPackage) {
            packages.add(reactPackage);
            return this;
        }

        /**
         * Not kept: the stand-in has no developer support.
         */
        public Builder setUseDeveloperSupport(boolean useDeveloperSupport) {
            return this;
        }

        public Builder setInitialLifecycleState(LifecycleState initialLifecycleState) {
            this.initialLifecycleState = initialLifecycleState;
            return this;
        }

        public ReactInstanceManager build() {
            return new ReactInstanceManager(this);
        }
    }
}
