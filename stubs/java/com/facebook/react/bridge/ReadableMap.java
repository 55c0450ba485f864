// Stand-in for React Native's ReadableMap.
package com.facebook.react.bridge;

/**
 * A JS object as Java reads it. Numbers read with getInt are cast from their double value.
 */
public interface ReadableMap {
    boolean hasKey(String name);

    boolean isNull(String name);

    boolean getBoolean(String name);

    double getDouble(String name);

    int getInt(String name);

    String getString(String name);

    ReadableMap getMap(String name);

    ReadableArray getArray(String name);

    ReadableType getType(String name);

    ReadableMapKeySetIterator keySetIterator();
}
