package com.zenbevio.unitysocial;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.zenbevio.unitysocial.internal.annotation.Keep;
import com.zenbevio.unitysocial.logging.SocialLogger;
import com.zenbevio.unitysocial.pushnotification.PushNotificationOptions;

import java.util.Map;

/**
 * UnitySocial object manages SDK lifecycle and provides access to various functions exposed to
 * game developers.
 */
@Keep
public abstract class UnitySocial {

    /**
     * Creates the UnitySocial implementation by reflection.
     * @return the implementation, or null if it cannot be created
     */
    public static UnitySocial createInstance(Activity activity) {
        // Returns null on failure rather than throwing, so callers must check the result.
        UnitySocial instance = null;
        // Bootstrap runs first and on every call, whether or not the implementation is found.
        Bootstrap.initialize(activity.getApplicationContext());
        try {
            // The implementation is found by a class name given as a string. Renaming that class
            // breaks this only at run time, not at compile time. newInstance also needs a
            // no-argument constructor it can access.
            Class<?> clazz = Class.forName("com.zenbevio.unitysocial.UnitySocialImpl");
            // A class that is not a UnitySocial throws an uncaught ClassCastException here.
            instance = (UnitySocial) clazz.newInstance();
        } catch (ClassNotFoundException exception) {
            SocialLogger.error("Can't find UnitySocial implementation :(");
        } catch (InstantiationException exception) {
            SocialLogger.error("Can't instantiate UnitySocial implementation :(");
        } catch (IllegalAccessException exception) {
            SocialLogger.error("Can't access UnitySocial implementation :(");
        }
        return instance;
    }

    /**
     * Get listener that is called when a notable event happens (ie. challenge starts)
     * @return listener providing callbacks for notable events
     */
    public abstract Listener getListener();

    /**
     * Set listener that will be called when a notable event happens (ie. challenge starts)
     * @param listener listener providing callbacks for notable events
     */
    public abstract void setListener(@Nullable Listener listener);

    /**
     * Attach entry point to the view with the given id, using the window name "UnitySocialUI".
     * @param viewId id of the view to attach entry point to.
     */
    public void attachToWindow(int viewId) {
        // Same as the two-argument form, using the default window name.
        attachToWindow(viewId, "UnitySocialUI");
    }

    /**
     * Attach entry point to the view with the given id.
     * @see #attachToWindow(int)
     * @param viewId id of the view to attach entry point to.
     * @param windowName window name
     */
    public abstract void attachToWindow(int viewId, @NonNull String windowName);


    /**
     * Initialize SDK without push notification options.
     * @param activity Base activity used for API access.
     * @param gameClientId Game Client ID.
     */
    public void initialize(@NonNull Activity activity, @NonNull String gameClientId) {
        // Passes null, which the three-argument form accepts as @Nullable push options.
        initialize(activity, gameClientId, null);
    }

    /**
     * Initialize SDK
     * @param activity Base activity used for API access.
     * @param gameClientId Game Client ID.
     * @param pushOptions Push notification options
     */
    public abstract void initialize(@NonNull Activity activity,
            @NonNull String gameClientId,
            @Nullable PushNotificationOptions pushOptions);

    /**
     * Override the default color theme.
     * @param theme a bundle of color names to color values
     */
    public abstract void setColorTheme(@NonNull Bundle theme);

    /**
     * Stop entry point updates.
     */
    public abstract void disableEntryPointUpdates();

    /**
     * Start entry point updates.
     * @param imageSize image size of the entry point
     * @see #disableEntryPointUpdates()
     */
    public abstract void enableEntryPointUpdates(int imageSize);

    /**
     * Set entry point state.
     * @param entryPointState a map of <field name, field value> describing the new entry point state
     */
    public abstract void setEntryPointState(@NonNull Map<String, Object> entryPointState);

    /**
     * Get current entry point state
     * @return current entry point state
     */
    public abstract Map<String, Object> getEntryPointState();

    /**
     * Start session.
     */
    public abstract void startSession();

    /**
     * End a session.
     * @param rewards objects which should be sent to the player as part of session summary.
     */
    public abstract void endSession(Bundle rewards);

    /**
     * Should be called when the user clicks the entry point.
     */
    public abstract void entryPointClicked();

    /**
     * Check whether SDK is ready to be used.
     * @return true whether SDK is ready
     */
    public abstract boolean isReady();

    /**
     * Hide notifications.
     */
    public abstract void hideNotifications();

    /**
     * Get manifest server
     * @return manifest server used by SDK
     * @see #setManifestServer(String)
     */
    public abstract String getManifestServer();

    /**
     * Configure manifest server to be used by SDK
     * @param server URL of server used by SDK.
     */
    public abstract void setManifestServer(@Nullable String server);

    /**
     * Show the notification actor at the left bottom corner.
     * @param deviceOffset offset from the device edges
     */
    public abstract void showNotificationActorOnLeftBottom(float deviceOffset);

    /**
     * Show the notification actor at the left top corner.
     * @param deviceOffset offset from the device edges
     */
    public abstract void  showNotificationActorOnLeftTop(float deviceOffset);

    /**
     * Show the notification actor at the right bottom corner.
     * @param deviceOffset offset from the device edges
     */
    public abstract void showNotificationActorOnRightBottom(float deviceOffset);

    /**
     * Show the notification actor at the right top corner.
     * @param deviceOffset offset from the device edges
     */
    public abstract void showNotificationActorOnRightTop(float deviceOffset);

    /**
     * Add provided tags to player profile.
     * @param tags an array which contains the names of tags which should be added
     */
    public abstract void addTags(@NonNull String[] tags);

    /**
     * Remove provided tags from player profile.
     * @param tags an array which contains the names of tags which should be removed
     */
    public abstract void removeTags(@NonNull String[] tags);

    /**
     * Listener for various events that SDK may wish to expose to the host app.
     */
    @Keep
    public static class Listener {
        /**
         * Called when challenge starts.
         *
         * @param challenge - a map describing the challenge which is being started
         * @param challengeContext - a map with the challenge metadata
         */
        public void challengeStarted(Map<String, Object> challenge,
            Map<String, Object> challengeContext) {}

        /**
         * Called by SDK to notify the listener that the game should pause.
         */
        public void gameShouldPause() {}

        /**
         * Called by SDK to notify the listener that the game should resume.
         */
        public void gameShouldResume() {}

        /**
         * Called by SDK when initialized
         */
        public void initialized(boolean isReady) {}

        /**
         * Called when reward is claimed.
         *
         * @param reward - a map describing the reward and its parameters
         */
        public void rewardClaimed(Map<String, Object> reward) {}

        /**
         * Called by SDK when some update to the entry point state is pushed
         *
         * @param fields - a map containing the entry point state fields
         */
        public void updateEntryPointState(Map<String, Object> fields) {}
    }
}
