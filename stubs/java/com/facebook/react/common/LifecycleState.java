// Stand-in for React Native's LifecycleState.
package com.facebook.react.common;

/**
 * Where a React Native instance's host activity is: not yet created (or destroyed), paused,
 * resumed.
 */
public enum LifecycleState {
    BEFORE_CREATE, BEFORE_RESUME, RESUMED
}
