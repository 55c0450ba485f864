// Stand-in for React Native's Event.
package com.facebook.react.uimanager.events;

/**
 * An event of the view whose react tag (id) it carries.
 */
public abstract class Event<T extends Event<T>> {
    private final int viewTag;

    protected Event(int viewTag) {
        this.viewTag = viewTag;
    }

    public final int getViewTag() {
        return viewTag;
    }

    public abstract String getEventName();

    /**
     * Sends the event to JS through the emitter.
     */
    public abstract void dispatch(RCTEventEmitter rctEventEmitter);
}
