// Stand-in for com.unity3d.player.UnityPlayer (the game engine's player view, the SDK's host).
package com.unity3d.player;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

/**
 * The engine's view; the SDK lays its own views over it.
 */
public class UnityPlayer extends FrameLayout {
    /**
     * The activity that shows the player.
     */
    public static Activity currentActivity;

    /**
     * Creates the player view.
     */
    public UnityPlayer(Context context) {
        super(context);
    }

    /**
     * Delivers a message to a game object's method: prints it and logs it (tag "UnitySendMessage").
     */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        System.out.println("UnitySendMessage " + gameObject + "." + method + "(" + message + ")");
        Log.i("UnitySendMessage", gameObject + "." + method + " " + message);
    }
}
