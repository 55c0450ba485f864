/*
 * React event with no payload, sent under the name topRequestClose to the view with the given tag;
 * the view manager maps that name to onRequestClose.
 */
package com.zenbevio.unitysocial.views.modal;

import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;

class RequestCloseEvent extends Event<RequestCloseEvent> {

    protected RequestCloseEvent(int viewTag) {
        super(viewTag);
    }

    @Override
    public void dispatch(RCTEventEmitter rctEventEmitter) {
        rctEventEmitter.receiveEvent(getViewTag(), getEventName(), null);
    }

    @Override
    public String getEventName() {
        return "topRequestClose";
    }
}
