// Stand-in for React Native's NativeModule.
package com.facebook.react.bridge;

/**
 * A Java module that JS calls by its name.
 */
public interface NativeModule {
    /**
     * The name JS looks the module up by.
     */
    String getName();
}
