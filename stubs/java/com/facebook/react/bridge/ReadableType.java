// Stand-in for React Native's ReadableType.
package com.facebook.react.bridge;

/**
 * The JS type of a value in a ReadableMap or ReadableArray.
 */
public enum ReadableType {
    Null, Boolean, Number, String, Map, Array
}
