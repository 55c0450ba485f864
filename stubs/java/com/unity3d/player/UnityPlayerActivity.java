// Stand-in for com.unity3d.player.UnityPlayerActivity (the game engine's activity, the SDK's host).
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

/**
 * The engine's activity: shows a UnityPlayer and makes itself the current activity.
 */
public class UnityPlayerActivity extends Activity {
    /**
     * The player shown by this activity; UnityWrapper finds it by reflection.
     */
    protected UnityPlayer mUnityPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        UnityPlayer.currentActivity = this;
    }
}
