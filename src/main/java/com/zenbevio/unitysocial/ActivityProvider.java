package com.zenbevio.unitysocial;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the current activity and tells its listeners about the application's activity lifecycle.
 * {@link Bootstrap} registers an instance with the application; a resumed activity becomes the
 * current one. Pause and destroy are passed on for the current activity only.
 */
public class ActivityProvider implements Application.ActivityLifecycleCallbacks {
    private static volatile WeakReference<Activity> activityRef = new WeakReference<>(null);
    private static final List<ActivityListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Told about changes of the current activity and its lifecycle.
     */
    public interface ActivityListener {
        void onActivityChanged(Activity newActivity);

        void onActivityResumed(Activity activity);

        void onActivityPaused(Activity activity);

        void onActivityDestroyed(Activity activity);
    }

    /**
     * @return the current activity, or null if none is known
     */
    public static Activity getActivity() {
        return activityRef.get();
    }

    /**
     * Makes the activity the current one; listeners are told if it differs from the previous one.
     */
    public static void setActivity(Activity activity) {
        if (activity == activityRef.get()) {
            return;
        }
        activityRef = new WeakReference<>(activity);
        for (ActivityListener listener : listeners) {
            listener.onActivityChanged(activity);
        }
    }

    public static void addListener(ActivityListener listener) {
        listeners.add(listener);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        setActivity(activity);
        for (ActivityListener listener : listeners) {
            listener.onActivityResumed(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (activity == getActivity()) {
            for (ActivityListener listener : listeners) {
                listener.onActivityPaused(activity);
            }
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activity == getActivity()) {
            for (ActivityListener listener : listeners) {
                listener.onActivityDestroyed(activity);
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityStarted(Activity activity) {}

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
}
