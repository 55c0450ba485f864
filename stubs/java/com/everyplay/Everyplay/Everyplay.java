// Stand-in for com.everyplay.Everyplay.Everyplay (Everyplay recording device and service): keeps
// the recording state, logs each change and tells the listener.
package com.everyplay.Everyplay;

import android.app.Activity;
import android.util.Log;

/**
 * Records the game screen; every member is static.
 */
public class Everyplay {
    private static final String TAG = "Everyplay";
    private static IEveryplayListener listener;
    private static boolean recording;
    private static boolean paused;

    /**
     * Sets the listener and tells it recording is ready.
     */
    public static synchronized void initEveryplay(IEveryplayListener newListener, Activity activity) {
        listener = newListener;
        Log.i(TAG, "initialized for " + activity);
        if (listener != null) {
            listener.onEveryplayReadyForRecording(1);
        }
    }

    /**
     * Starts recording unless already recording.
     */
    public static synchronized void startRecording() {
        if (!recording) {
            recording = true;
            paused = false;
            Log.i(TAG, "recording started");
            if (listener != null) {
                listener.onEveryplayRecordingStarted();
            }
        }
    }

    /**
     * Stops recording if recording.
     */
    public static synchronized void stopRecording() {
        if (recording) {
            recording = false;
            paused = false;
            Log.i(TAG, "recording stopped");
            if (listener != null) {
                listener.onEveryplayRecordingStopped();
            }
        }
    }

    /**
     * Pauses a running recording.
     */
    public static synchronized void pauseRecording() {
        if (recording && !paused) {
            paused = true;
            Log.i(TAG, "recording paused");
        }
    }

    /**
     * Resumes a paused recording.
     */
    public static synchronized void resumeRecording() {
        if (recording && paused) {
            paused = false;
            Log.i(TAG, "recording resumed");
        }
    }

    /**
     * Takes a snapshot of the render buffer.
     */
    public static void snapshotRenderbuffer() {
        Log.i(TAG, "renderbuffer snapshot");
    }

    /**
     * Takes a thumbnail of the recording.
     */
    public static void takeThumbnail() {
        Log.i(TAG, "thumbnail taken");
    }

    /**
     * Sets how long automatic recording lasts, in seconds.
     */
    public static void autoRecordForSeconds(int maximumSeconds, int minimumSeconds) {
        Log.i(TAG, "auto record for " + maximumSeconds + " s, at least " + minimumSeconds + " s");
    }
}
