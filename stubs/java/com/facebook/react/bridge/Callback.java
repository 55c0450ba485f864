// Stand-in for React Native's Callback.
package com.facebook.react.bridge;

/**
 * A JS function handed to a native module; a test implements it to see what JS would get.
 */
public interface Callback {
    void invoke(Object... args);
}
