// Stand-in for React Native's NativeModuleCallExceptionHandler.
package com.facebook.react.bridge;

/**
 * Handles an exception thrown by a native module that JS called.
 */
public interface NativeModuleCallExceptionHandler {
    void handleException(Exception e);
}
