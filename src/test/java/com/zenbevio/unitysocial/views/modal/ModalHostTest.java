/*
 * Takes USModalHostManager from the UIManagerModule of an initialized Unity activity and drives a
 * modal view through addView, updateProperties and onDropViewInstance, as React Native would. The
 * first test follows one dialog from creation through a prop change to dismissal. Along the way it
 * checks window animation, soft input, dimming, and the topShow and topRequestClose events seen by
 * JS. The second test checks that the shadow node sizes its child to the real display size.
 */
package com.zenbevio.unitysocial.views.modal;

import static com.zenbevio.unitysocial.SdkTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Point;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.LayoutShadowNode;
import com.facebook.react.uimanager.ReactShadowNode;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.UIManagerModule;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The modal host view and its shadow node, driven through the manager as React Native does.
 */
@RunWith(RobolectricTestRunner.class)
public class ModalHostTest {

    @Test
    public void propsShowDialogWithChildrenThatReportsShowAndBackKeyAndDropDismisses() throws Exception {
        UnityPlayerActivity activity = initialize(null);
        USModalHostManager manager = manager(activity);
        USModalHostView view = manager.createView(themed(activity));
        View child = new View(activity);
        View second = new View(activity);
        // Children are added before any props are set, yet the dialog shown later holds both, in
        // order, under one parent inside the content frame.
        manager.addView(view, child, 0);
        manager.addView(view, second, 1);

        manager.updateProperties(view, JavaOnlyMap.of("animationType", "fade", "transparent", true, "softInputMode", "resize"));
        // The dialog appears only after the main looper runs its queued work.
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertSame(child.getParent(), ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0));
        assertSame(second, ((ViewGroup) child.getParent()).getChildAt(1));
        WindowManager.LayoutParams window = dialog.getWindow().getAttributes();
        // animationType fade maps to Animation_Dialog, and transparent true leaves FLAG_DIM_BEHIND
        // clear. softInputMode resize sets the adjust-resize bits, which are compared through the
        // adjust mask.
        assertEquals(android.R.style.Animation_Dialog, window.windowAnimations);
        assertEquals(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE,
                window.softInputMode & WindowManager.LayoutParams.SOFT_INPUT_MASK_ADJUST);
        assertEquals(0, window.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        assertTrue(has(js(), "viewEvent " + view.getId() + " topShow"));

        // A back key release only sends topRequestClose; the dialog stays shown.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(has(js(), "viewEvent " + view.getId() + " topRequestClose"));
        assertTrue(dialog.isShowing());

        manager.updateProperties(view, JavaOnlyMap.of("animationType", "slide"));
        // Changing animationType to slide updates the same dialog, whose animation becomes
        // Animation_InputMethod.
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertEquals(android.R.style.Animation_InputMethod, dialog.getWindow().getAttributes().windowAnimations);

        manager.onDropViewInstance(view);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void childOfShadowNodeGetsScreenSize() throws Exception {
        UnityPlayerActivity activity = initialize(null);
        ReactShadowNode node = manager(activity).createShadowNodeInstance();
        node.setThemedContext(themed(activity));
        LayoutShadowNode child = new LayoutShadowNode();

        node.addChildAt(child, 0);

        Point size = new Point();
        // The expected size comes from getRealSize, the full display rather than the app area.
        activity.getWindowManager().getDefaultDisplay().getRealSize(size);
        assertEquals(size.x, child.getStyleWidth(), 0);
        assertEquals(size.y, child.getStyleHeight(), 0);
        assertSame(child, node.getChildAt(0));
    }

    private static USModalHostManager manager(UnityPlayerActivity activity) {
        return (USModalHostManager) context(activity).getNativeModule(UIManagerModule.class)
                .getViewManager("USModalHostView");
    }

    private static ThemedReactContext themed(UnityPlayerActivity activity) {
        // ThemedReactContext wraps the React context together with the activity, which createView
        // needs.
        return new ThemedReactContext((ReactApplicationContext) context(activity), activity);
    }
}
