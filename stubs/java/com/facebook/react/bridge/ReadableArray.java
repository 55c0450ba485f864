// Stand-in for React Native's ReadableArray.
package com.facebook.react.bridge;

/**
 * A JS array as Java reads it.
 */
public interface ReadableArray {
    int size();

    boolean getBoolean(int index);

    double getDouble(int index);

    String getString(int index);

    ReadableMap getMap(int index);

    ReadableArray getArray(int index);

    ReadableType getType(int index);
}
