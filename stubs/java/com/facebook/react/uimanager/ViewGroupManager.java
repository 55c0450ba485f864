// Stand-in for React Native's ViewGroupManager.
package com.facebook.react.uimanager;

import android.view.View;
import android.view.ViewGroup;

/**
 * A ViewManager for views that hold children.
 */
public abstract class ViewGroupManager<T extends ViewGroup> extends ViewManager<T, LayoutShadowNode> {
    @Override
    public LayoutShadowNode createShadowNodeInstance() {
        return new LayoutShadowNode();
    }

    @Override
    public Class<? extends LayoutShadowNode> getShadowNodeClass() {
        return LayoutShadowNode.class;
    }

    /**
     * Adds a child view at index, as when JS adds a child.
     */
    public void addView(T parent, View child, int index) {
        parent.addView(child, index);
    }
}
