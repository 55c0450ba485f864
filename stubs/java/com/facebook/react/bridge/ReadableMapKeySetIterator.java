// Stand-in for React Native's ReadableMapKeySetIterator.
package com.facebook.react.bridge;

/**
 * Walks the keys of a ReadableMap in insertion order.
 */
public interface ReadableMapKeySetIterator {
    boolean hasNextKey();

    String nextKey();
}
