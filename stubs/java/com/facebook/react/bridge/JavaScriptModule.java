// Stand-in for React Native's JavaScriptModule.
package com.facebook.react.bridge;

/**
 * Marker for an interface whose calls go to JS. The stand-in runs no JS: ReactContext logs them.
 */
public interface JavaScriptModule {
}
