// Stand-in for React Native's EventDispatcher.
package com.facebook.react.uimanager.events;

import com.facebook.react.bridge.ReactContext;

/**
 * Sends view events to JS, each at once (React Native batches them per frame).
 */
public class EventDispatcher {
    private final ReactContext reactContext;

    public EventDispatcher(ReactContext reactContext) {
        this.reactContext = reactContext;
    }

    public void dispatchEvent(Event event) {
        event.dispatch(reactContext.getJSModule(RCTEventEmitter.class));
    }
}
