package com.zenbevio.unitysocial;

import android.app.Application;
import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * First step of every {@link UnitySocial#createInstance}: hooks {@link ActivityProvider} to the
 * application's activity lifecycle, once per application.
 */
public final class Bootstrap {
    private static final ActivityProvider activityProvider = new ActivityProvider();
    private static WeakReference<Application> registeredApplication = new WeakReference<>(null);

    private Bootstrap() {}

    /**
     * Registers the activity callbacks with the context's application unless already done.
     */
    public static synchronized void initialize(Context context) {
        Application application = (Application) context.getApplicationContext();
        if (application != registeredApplication.get()) {
            application.registerActivityLifecycleCallbacks(activityProvider);
            registeredApplication = new WeakReference<>(application);
        }
    }
}
