package com.zenbevio.unitysocial.views.modal;

import android.graphics.Point;

import com.facebook.react.uimanager.LayoutShadowNode;
import com.facebook.react.uimanager.ReactShadowNode;

/**
 * Shadow node for the modal host view; every child added gets the screen size.
 */
class FullScreenShadowNode extends LayoutShadowNode {

    @Override
    public void addChildAt(ReactShadowNode child, int i) {
        super.addChildAt(child, i);
        // The screen size is read when each child is inserted. A child keeps the size from that
        // moment, even if the screen size changes later.
        Point modalSize = ScreenMetrics.getScreenSize(getThemedContext());
        child.setStyleWidth(modalSize.x);
        child.setStyleHeight(modalSize.y);
    }
}
