// Stand-in for React Native's ReactShadowNode.
package com.facebook.react.uimanager;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of the layout tree kept beside the views: its children, its context and its style size
 * (NaN while unset).
 */
public class ReactShadowNode {
    private final List<ReactShadowNode> children = new ArrayList<>();
    private ThemedReactContext themedContext;
    private float styleWidth = Float.NaN;
    private float styleHeight = Float.NaN;

    public void addChildAt(ReactShadowNode child, int i) {
        children.add(i, child);
    }

    public ReactShadowNode getChildAt(int i) {
        return children.get(i);
    }

    public int getChildCount() {
        return children.size();
    }

    public ThemedReactContext getThemedContext() {
        return themedContext;
    }

    public void setThemedContext(ThemedReactContext themedContext) {
        this.themedContext = themedContext;
    }

    public void setStyleWidth(float width) {
        styleWidth = width;
    }

    public void setStyleHeight(float height) {
        styleHeight = height;
    }

    public float getStyleWidth() {
        return styleWidth;
    }

    public float getStyleHeight() {
        return styleHeight;
    }
}
