// Stand-in for React Native's WritableArray.
package com.facebook.react.bridge;

/**
 * A JS array that Java fills in.
 */
public interface WritableArray extends ReadableArray {
    void pushNull();

    void pushString(String value);
}
