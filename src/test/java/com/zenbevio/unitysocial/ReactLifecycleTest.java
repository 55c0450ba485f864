/*
 * Checks that pausing and resuming UnityPlayerActivity through its ActivityController moves the
 * React context out of and back into RESUMED. start is used in place of initialize to keep the
 * controller, and a second activity shown in between must leave the first root view detached, with
 * a new one attached when the player activity resumes.
 */
package com.zenbevio.unitysocial;

import static com.zenbevio.unitysocial.SdkTestSupport.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.view.ViewGroup;

import com.facebook.react.ReactRootView;
import com.facebook.react.common.LifecycleState;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The host activity's lifecycle forwarded to React Native.
 */
@RunWith(RobolectricTestRunner.class)
public class ReactLifecycleTest {

    @Test
    public void pauseAndResumeOfPlayerActivityReachReactContext() throws Exception {
        ActivityController<UnityPlayerActivity> controller = start(null);
        UnityPlayerActivity activity = controller.get();
        assertEquals(LifecycleState.RESUMED, context(activity).getLifecycleState());

        controller.pause();
        // Only leaving RESUMED is checked, not which state follows.
        assertNotEquals(LifecycleState.RESUMED, context(activity).getLifecycleState());
        controller.resume();
        assertEquals(LifecycleState.RESUMED, context(activity).getLifecycleState());
    }

    @Test
    public void resumeAfterAnotherActivityReattachesRootView() throws Exception {
        ActivityController<UnityPlayerActivity> controller = start(null);
        UnityPlayerActivity activity = controller.get();
        ReactRootView old = rootView(activity);

        controller.pause();
        // Setting up another activity makes it the current one while the player activity is
        // paused.
        Robolectric.buildActivity(Activity.class).setup();
        // The old root view is expected to be detached from its instance manager by then.
        assertNull(old.getReactInstanceManager());
        controller.resume();

        ViewGroup attachPoint = activity.findViewById(R.id.us_attach_point);
        // The newest root view is the last child of the attach point.
        ReactRootView attached = (ReactRootView) attachPoint.getChildAt(attachPoint.getChildCount() - 1);
        assertNotSame(old, attached);
        assertEquals(LifecycleState.RESUMED, attached.getReactInstanceManager().getCurrentReactContext().getLifecycleState());
    }
}
