// Stand-in for React Native's DefaultHardwareBackBtnHandler.
package com.facebook.react.modules.core;

/**
 * Handles a back press that JS left unhandled (the stand-in runs no JS, so it never calls it).
 */
public interface DefaultHardwareBackBtnHandler {
    void invokeDefaultOnBackPressed();
}
