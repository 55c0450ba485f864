// Stand-in for React Native's LayoutShadowNode.
package com.facebook.react.uimanager;

/**
 * The shadow node of ordinary views laid out by style.
 */
public class LayoutShadowNode extends ReactShadowNode {
}
