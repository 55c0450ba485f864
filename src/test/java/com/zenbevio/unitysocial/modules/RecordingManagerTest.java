/*
 * Drives RecordingManagerModule, taken from the React context of an initialized Unity activity,
 * through initialize, start, pause, resume and stop. It checks that each call leaves the matching
 * line in the Everyplay log, in that order. It then checks that getSessions answers through its
 * callback with a null first argument and an empty array.
 */
package com.zenbevio.unitysocial.modules;

import static com.zenbevio.unitysocial.SdkTestSupport.*;
import static org.junit.Assert.*;

import com.facebook.react.bridge.ReadableArray;
import com.unity3d.player.UnityPlayerActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The RecordingManager module as JS calls it: recording reaches the Everyplay recorder.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordingManagerTest {

    @Test
    public void recordingCallsReachRecorderAndSessionsAnswerEmpty() throws Exception {
        UnityPlayerActivity activity = initialize(null);
        RecordingManagerModule module = context(activity).getNativeModule(RecordingManagerModule.class);

        module.initialize();
        module.startRecording();
        module.pauseRecording();
        module.resumeRecording();
        module.stopRecording();
        assertEquals(List.of("initialized for " + activity, "recording started", "recording paused",
                "recording resumed", "recording stopped"), logs("Everyplay"));

        // The callback is a lambda, so its arguments are captured through a one-element array.
        Object[][] answer = new Object[1][];
        module.getSessions(args -> answer[0] = args);
        assertNull(answer[0][0]);
        assertEquals(0, ((ReadableArray) answer[0][1]).size());
    }
}
