// Stand-in for com.everyplay.Everyplay.IEveryplayListener (Everyplay recording service).
package com.everyplay.Everyplay;

/**
 * Receives Everyplay's recording and face camera events.
 */
public interface IEveryplayListener {
    /** The face camera recording permission changed. */
    void onEveryplayFaceCamRecordingPermission(int status);

    /** A face camera session started. */
    void onEveryplayFaceCamSessionStarted();

    /** A face camera session stopped. */
    void onEveryplayFaceCamSessionStopped();

    /** Recording is available (1) or not (0). */
    void onEveryplayReadyForRecording(int enabled);

    /** Recording started. */
    void onEveryplayRecordingStarted();

    /** Recording stopped. */
    void onEveryplayRecordingStopped();

    /** A thumbnail is ready in the given texture. */
    void onEveryplayThumbnailReadyAtTextureId(int textureId, int portrait);
}
