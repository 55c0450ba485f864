/*
 * Bridges a Unity game to UnitySocial through one shared instance: Unity passes plain strings and
 * JSON, and each public method parses them and forwards to the UnitySocial implementation.
 * initialize finds, by reflection, Unity's current activity, the UnityPlayer view held in its
 * mUnityPlayer field and the static UnitySendMessage method. It then creates the implementation,
 * registers the inner Listener and attaches to the player's view. The Listener turns SDK callbacks
 * into JSON and sends them through UnitySendMessage to the game object named in initialize. Every
 * forwarding method dereferences unitySocial, so initialize must have succeeded first.
 */
package com.zenbevio.unitysocial;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.zenbevio.unitysocial.data.DataUtils;
import com.zenbevio.unitysocial.internal.annotation.Keep;
import com.zenbevio.unitysocial.logging.SocialLogger;
import com.zenbevio.unitysocial.pushnotification.PushNotificationOptions;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** @hide */
@Keep
public class UnityWrapper {

    /**
     * Set only by initializeUnity; null until initialization gets that far.
     */
    private UnitySocial unitySocial;

    /**
     * Target game object for every message sent back to Unity.
     */
    private String unityObjectName = null;
    /**
     * Also serves as the initialized flag checked at the start of initializeUnity.
     */
    private Method sendMessageMethod = null;

    private UnityWrapper() { /* Singleton */ }

    public static UnityWrapper getInstance() {
        return InstanceHolder.instance;
    }

    // MARK: - Public methods
    public void addTags(String data) {
        // Expects a JSON array of tag names, so ["vip","beta"] becomes {"vip","beta"}; invalid
        // JSON logs an error and sends no tags.
        try {
            // Parse string into array which will be sent to the SDK
            JSONArray jsonArray = new JSONArray(data);
            String[] tagText = new String[jsonArray.length()];
            for (int i = 0; i < jsonArray.length(); i++) {
                tagText[i] = jsonArray.getString(i);
            }
            unitySocial.addTags(tagText);
        } catch (JSONException exception) {
            SocialLogger.error("Error parsing add tags data");
        }
    }

    public void disableEntryPointUpdates() {
        unitySocial.disableEntryPointUpdates();
    }

    public void enableEntryPointUpdatesWithImageSize(int size) {
        unitySocial.enableEntryPointUpdates(size);
    }

    public void endSession(String data) {
        try {
            // A JSONException is thrown if data isn't a valid JSON object
            Bundle bundle = DataUtils.toBundle(new JSONObject(data));
            unitySocial.endSession(bundle);
        } catch (JSONException e) {
            SocialLogger.error("Error parsing endSession data");
        }
    }

    public void entryPointClicked() {
        unitySocial.entryPointClicked();
    }

    public String getEntryPointState() {
        Map<String, Object> state = unitySocial.getEntryPointState();
        // Serializes the implementation's state map into a JSON object string for Unity.
        return new JSONObject(state).toString();
    }

    public void hideNotifications() {
        unitySocial.hideNotifications();
    }

    public void initialize(@NonNull String gameClientId,
            @NonNull String gameObjectName,
            String pushOptions) {
        // The object name is stored after initializeUnity returns, including when that method
        // returned early.
        initializeUnity(gameClientId, pushOptions);
        unityObjectName = gameObjectName;
    }

    public boolean isReady() {
        return unitySocial.isReady();
    }

    public boolean isSupported() {
        // Always reports true; nothing is checked.
        return true;
    }

    public void removeTags(String data) {
        // Same parsing as addTags, with the result going to removeTags.
        try {
            // Parse string into array which will be sent to the SDK
            JSONArray jsonArray = new JSONArray(data);
            String[] tagText = new String[jsonArray.length()];
            for (int i = 0; i < jsonArray.length(); i++) {
                tagText[i] = jsonArray.getString(i);
            }
            unitySocial.removeTags(tagText);
        } catch (JSONException exception) {
            SocialLogger.error("Error parsing remove tags data");
        }
    }

    public void setColorTheme(String data) {
        try {
            // The data must be a JSON object of color names to values; it is converted to a Bundle
            // for setColorTheme.
            Bundle bundle = DataUtils.toBundle(new JSONObject(data));
            unitySocial.setColorTheme(bundle);
        } catch (JSONException e) {
            SocialLogger.error("Error setting color theme");
        }
    }

    public void setManifestServer(String server) {
        unitySocial.setManifestServer(server);
    }

    public void showNotificationActorOnLeftBottom(float offset) {
        unitySocial.showNotificationActorOnLeftBottom(offset);
    }

    public void showNotificationActorOnLeftTop(float offset) {
        unitySocial.showNotificationActorOnLeftTop(offset);
    }

    public void showNotificationActorOnRightBottom(float offset) {
        unitySocial.showNotificationActorOnRightBottom(offset);
    }

    public void showNotificationActorOnRightTop(float offset) {
        unitySocial.showNotificationActorOnRightTop(offset);
    }

    public void startSession() {
        unitySocial.startSession();
    }

    // MARK: - Initialization
    private PushNotificationOptions parsePushOptions(String pushOptions) {
        PushNotificationOptions options = null;

        try {
            // A null string means no push options, and the SDK is then initialized with null.
            // Input such as {"backend":"b","senderId":"s"} builds options; a missing key or bad
            // JSON logs an error and also yields null.
            if (pushOptions != null) {
                JSONObject options_dict = new JSONObject(pushOptions);
                PushNotificationOptions.Builder builder = PushNotificationOptions.builder();
                builder.setBackend(options_dict.getString("backend"));
                builder.setSenderId(options_dict.getString("senderId"));
                options = builder.build();
            }
        } catch (JSONException exception) {
            SocialLogger.error("Error parsing push notification options.");
        }

        return options;
    }

    private void initializeUnity(String clientId, String pushOptions) {
        // The check keys on sendMessageMethod, so a call that failed before that method was found
        // runs the whole lookup again.
        if (sendMessageMethod != null) {
            // The wrapper is initialized only once.
            SocialLogger.warning("Unity wrapper is already initialized...");
            return;
        }

        Class<?> unityPlayerClass = null;
        Object unityActivity = null;
        Object unityPlayerObject = null;
        try {
            unityPlayerClass = Class.forName("com.unity3d.player.UnityPlayer");
            Field currentActivityField = unityPlayerClass.getField("currentActivity");
            // currentActivity is a static field, hence get(null).
            unityActivity = currentActivityField.get(null);
            Class<?> activityClass = unityActivity.getClass();
            // The field may be declared on a superclass of the running activity, so the search
            // walks up the class hierarchy.
            Field mUnityPlayerField = findUnityPlayerField(activityClass);
            if (mUnityPlayerField == null) {
                SocialLogger.error("Cannot access mUnityPlayer. Aborting.");
                return;
            }

            // setAccessible lets get read the field even when it is not public.
            mUnityPlayerField.setAccessible(true);
            unityPlayerObject = mUnityPlayerField.get(unityActivity);
            // Checked before the later ViewGroup casts, so a same-named field of another type
            // stops setup here.
            if (!unityPlayerClass.isInstance(unityPlayerObject)) {
                SocialLogger.error(
                        "Found a mUnityPlayer field but it's not the correct type. Aborting.");
                return;
            }
        } catch (ClassNotFoundException exception) {
            SocialLogger.error("Something went wrong while accessing unity player");
            return;
        } catch (NoSuchFieldException exception) {
            SocialLogger.error("Something went wrong while accessing currentActivity field");
            return;
        } catch (IllegalAccessException exception) {
            SocialLogger.error("Something went wrong while accessing unity activity");
            return;
        }

        // A missing UnitySendMessage is logged but does not stop setup; outgoing messages are then
        // dropped by sendUnityMessage.
        try {
            // Get reflection to Unity's sendMessage method
            sendMessageMethod =
                    unityPlayerClass.getDeclaredMethod("UnitySendMessage", String.class,
                            String.class, String.class);
        } catch (NoSuchMethodException exception) {
            SocialLogger.error(
                    "Error getting class or method of "
                    + "com.unity3d.player.UnityPlayer, method UnitySendMessage(string, string, "
                    + "string). " + exception .getLocalizedMessage());
        }

        unitySocial = UnitySocial.createInstance((Activity) unityActivity);
        unitySocial.setListener(new Listener());

        PushNotificationOptions pushNotificationOptions = parsePushOptions(pushOptions);
        unitySocial.initialize((Activity) unityActivity, clientId, pushNotificationOptions);

        // A view without an id reports View.NO_ID, which is -1; it is then given a resource id so
        // a real id can be passed to attachToWindow.
        int viewId = ((ViewGroup) unityPlayerObject).getId();
        if (viewId < 0) {
            viewId = R.id.unity_social_host_view_id;
            ((ViewGroup) unityPlayerObject).setId(R.id.unity_social_host_view_id);
        }
        SocialLogger.info("Unity Player view id: " + viewId);
        unitySocial.attachToWindow(viewId);
    }

    // MARK: - Messsages
    /**
     * Sends a message to a Unity game object through UnitySendMessage.
     */
    private void sendUnityMessage(String gameObject, String method, String message) {
        // A null message becomes empty text before it reaches Unity.
        if (message == null) {
            message = "";
        }

        // Without the reflected method the message is logged and dropped.
        if (sendMessageMethod == null) {
            SocialLogger.error("UnitySendMessageMethod is not found...");
        } else {
            try {
                // The null receiver calls UnitySendMessage as a static method.
                sendMessageMethod.invoke(null, gameObject, method, message);
            } catch (InvocationTargetException exception) {
                SocialLogger.error("Error invoking UnitySendMessage");
            } catch (IllegalAccessException exception) {
                SocialLogger.error("Error accessing UnitySendMessage");
            }
        }
    }

    @Keep
    private void unityMessageReceived(String method, String message) {
        // getDeclaredMethod searches only the implementation's own runtime class, not its
        // superclasses, and setAccessible allows the call when the method is private. Failures are
        // logged and the message is dropped.
        try {
            // Access hidden method
            Method method_obj =
                    unitySocial.getClass().getDeclaredMethod("unityMessageReceived", String.class,
                            String.class);
            method_obj.setAccessible(true);
            method_obj.invoke(unitySocial, method, message);
        } catch (NoSuchMethodException exception) {
            SocialLogger.error("Error finding method unityMessageReceived");
        } catch (InvocationTargetException exception) {
            SocialLogger.error("Error invoking unityMessageReceived");
        } catch (IllegalAccessException exception) {
            SocialLogger.error("Error accessing unityMessageReceived");
        }
    }

    @Keep
    private void pauseEngine(boolean pause) {

    }

    /**
     * getDeclaredField sees only fields declared by one class, so the loop tries each class from
     * the activity's own up to, but not including, Object, and returns the first match or null.
     */
    private static Field findUnityPlayerField(Class<?> activityClass) throws ClassNotFoundException {
        Field mUnityPlayerField = null;
        while (activityClass != null && activityClass != Object.class) {
            try {
                mUnityPlayerField = activityClass.getDeclaredField("mUnityPlayer");
                return mUnityPlayerField;
            } catch (NoSuchFieldException ignored) {
                // not declared here, try the superclass
            }
            activityClass = activityClass.getSuperclass();
        }
        return null;
    }

    /**
     * Inner rather than static so each callback can use the wrapper's unityObjectName and
     * sendUnityMessage.
     */
    @Keep
    private class Listener extends UnitySocial.Listener {
        @Keep
        private void unitySendMessage(String functionName, String data) {
            sendUnityMessage(unityObjectName, functionName, data);
        }

        @Override
        public void challengeStarted(Map<String, Object> challenge,
                Map<String, Object> challengeContext) {
            // Wraps both maps as {"challenge": ..., "metadata": ...} in one JSON string.
            Map<String, Map<String, Object>> data = new HashMap<>();
            data.put("challenge", challenge);
            data.put("metadata", challengeContext);
            String json = new JSONObject(data).toString();
            sendUnityMessage(unityObjectName, "UnitySocialChallengeStarted", json);
        }

        @Override
        public void gameShouldPause() {
            // Pause and resume carry no payload, only the Unity method name.
            sendUnityMessage(unityObjectName, "UnitySocialGameShouldPause", "");
        }

        @Override
        public void gameShouldResume() {
            sendUnityMessage(unityObjectName, "UnitySocialGameShouldResume", "");
        }

        @Override
        public void initialized(boolean status) {
            // Reported to Unity under the key isSupported, for example {"isSupported":true}.
            Map<String, Object> fields = new HashMap();
            fields.put("isSupported", status);
            String json = new JSONObject(fields).toString();
            sendUnityMessage(unityObjectName, "UnitySocialInitialized", json);
        }

        @Override
        public void rewardClaimed(Map<String, Object> reward) {
            String json = new JSONObject(reward).toString();
            sendUnityMessage(unityObjectName, "UnitySocialRewardClaimed", json);
        }

        @Override
        public void updateEntryPointState(Map<String, Object> fields) {
            String json = new JSONObject(fields).toString();
            sendUnityMessage(unityObjectName, "UnitySocialUpdateEntryPointState", json);
        }
    }

    // MARK: - Initialization holder
    private static class InstanceHolder {
        /**
         * Created once, during class initialization of this holder, which happens on the first
         * getInstance call.
         */
        public static final UnityWrapper instance = new UnityWrapper();
    }
}
