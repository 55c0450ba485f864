// Stand-in for React Native's WritableMap.
package com.facebook.react.bridge;

/**
 * A JS object that Java fills in.
 */
public interface WritableMap extends ReadableMap {
    void putString(String key, String value);
}
