// Stand-in for React Native's Promise.
package com.facebook.react.bridge;

import android.support.annotation.Nullable;

/**
 * A JS promise handed to a native module; a test implements it to see what JS would get.
 */
public interface Promise {
    void resolve(@Nullable Object value);

    void reject(String code, String message);
}
