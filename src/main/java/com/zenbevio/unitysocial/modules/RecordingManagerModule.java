/*
 * Exposes screen-recording controls to JavaScript as the "RecordingManager" bridge module,
 * forwarding each recording call to the static Everyplay API. initialize registers this module as
 * the Everyplay listener together with the activity from ActivityProvider. The listener callbacks
 * and most session and face-camera methods have empty bodies, so they return without a result or
 * callback.
 */
package com.zenbevio.unitysocial.modules;

import com.everyplay.Everyplay.Everyplay;
import com.everyplay.Everyplay.IEveryplayListener;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableArray;
import com.zenbevio.unitysocial.ActivityProvider;

/**
 * Acts both as the bridge module and as the IEveryplayListener handed to Everyplay, so recording
 * events arrive at the callback methods below.
 */
public class RecordingManagerModule extends ReactContextBaseJavaModule implements IEveryplayListener {


    private ReactContext mContext = null;

    public RecordingManagerModule(ReactApplicationContext reactContext) {
        super(reactContext);
        mContext = reactContext;
    }

    @Override
    public String getName() {
        // JavaScript looks the module up by this name, so changing it breaks callers of
        // RecordingManager.
        return "RecordingManager";
    }


    // IEveryplayListener
    public void onEveryplayFaceCamRecordingPermission(int status) {

    }

    public void onEveryplayFaceCamSessionStarted() {

    }

    public void onEveryplayFaceCamSessionStopped() {

    }

    public void onEveryplayReadyForRecording(int enabled) {

    }

    /**
     * Recording start and stop events are received here but are not passed on to JavaScript.
     */
    public void onEveryplayRecordingStarted() {
    }

    public void onEveryplayRecordingStopped() {
    }

    public void onEveryplayThumbnailReadyAtTextureId(int textureId, int portrait) {

    }



    // Sessions
    @ReactMethod
    public void getSessions(Callback callback) {
        // Replies in error-first order: a null error followed by an empty array of sessions.
        WritableArray returnData = Arguments.createArray();
        callback.invoke(null, returnData);
    }

    @ReactMethod
    public void getSessionCameraIdentifier() {

    }

    @ReactMethod
    public void getSessionMovieIdentifier() {

    }

    @ReactMethod
    public void getSessionThumbnailIdentifier() {

    }

    @ReactMethod
    public void getSessionMetadata() {

    }

    @ReactMethod
    public void getSessionThumbnail() {

    }

    @ReactMethod
    public void getVideoProperties() {

    }

    @ReactMethod
    public void mergeSessions() {

    }

    // Camera
    @ReactMethod
    public void faceCamSetOptions() {

    }

    @ReactMethod
    public void faceCamGetOptions() {

    }

    @ReactMethod
    public void faceCamStartSession() {

    }

    @ReactMethod
    public void faceCamStopSession() {

    }

    @ReactMethod
    public void faceCamIsVideoRecordingSupported() {

    }

    @ReactMethod
    public void faceCamIsAudioRecordingSupported() {

    }

    @ReactMethod
    public void faceCamIsHeadphonesPluggedIn() {

    }

    @ReactMethod
    public void faceCamIsSessionRunning() {

    }

    @ReactMethod
    public void faceCamAudioPeakLevel() {

    }

    @ReactMethod
    public void faceCamAudioPowerLevel() {

    }

    @ReactMethod
    public void faceCamIsRecordingPermissionGranted() {

    }

    @ReactMethod
    public void faceCamRequestRecordingPermission() {

    }


    // Properties

    @ReactMethod
    public void getThumbnailForSession() {

    }

    // Recording

    @ReactMethod
    public void initialize() {
        // Passes this module as the listener along with the activity ActivityProvider currently
        // holds.
        Everyplay.initEveryplay(this, ActivityProvider.getActivity());
    }

    @ReactMethod
    public void snapshotRenderbuffer() {
        Everyplay.snapshotRenderbuffer();
    }

    @ReactMethod
    public void takeThumbnail() {
        Everyplay.takeThumbnail();
    }

    @ReactMethod
    public void pauseRecording() {
        Everyplay.pauseRecording();
    }

    @ReactMethod
    public void resumeRecording() {
        Everyplay.resumeRecording();
    }



    @ReactMethod
    public void startRecording() {

        Everyplay.startRecording();
    }

    @ReactMethod
    public void stopRecording() {
        Everyplay.stopRecording();
    }

    @ReactMethod
    public void autoRecordForSeconds(int maximumSeconds, int minimumSeconds) {
        // Arguments are forwarded in the same order, maximum seconds first, then minimum.
        Everyplay.autoRecordForSeconds(maximumSeconds, minimumSeconds);
    }

}
