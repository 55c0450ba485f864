/*
 * React Native view manager that creates USModalHostView instances and feeds them the
 * animationType, softInputMode and transparent props. It turns their dialog callbacks into
 * topRequestClose and topShow events, which JavaScript receives as onRequestClose and onShow.
 * Layout goes through FullScreenShadowNode, which sizes each child to the screen. After each prop
 * update the view is shown, and dropping the view dismisses it.
 */
package com.zenbevio.unitysocial.views.modal;

import android.content.DialogInterface;

import com.facebook.react.common.MapBuilder;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.uimanager.LayoutShadowNode;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.EventDispatcher;

import java.util.Map;

/**
 * View manager for {@link USModalHostView} components.
 */
@ReactModule(name = "USModalHostView")
public class USModalHostManager extends ViewGroupManager<USModalHostView> {
    protected static final String REACT_CLASS = "USModalHostView";

    @Override
    protected void addEventEmitters(final ThemedReactContext reactContext, final USModalHostView view) {
        // Events go through the UIManager's dispatcher, and each carries the view's id so it
        // reaches the matching JavaScript component.
        final EventDispatcher eventDispatcher =
                reactContext.getNativeModule(UIManagerModule.class).getEventDispatcher();

        view.setOnRequestCloseListener(new USModalHostView.OnRequestCloseListener() {
            @Override
            public void onRequestClose(DialogInterface dialog) {
                eventDispatcher.dispatchEvent(new RequestCloseEvent(view.getId()));
            }
        });
        view.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                eventDispatcher.dispatchEvent(new ShowEvent(view.getId()));
            }
        });
    }

    @Override
    public LayoutShadowNode createShadowNodeInstance() {
        // Matches getShadowNodeClass below, so children are laid out with the full-screen sizing.
        return new FullScreenShadowNode();
    }

    @Override
    protected USModalHostView createViewInstance(final ThemedReactContext reactContext) {
        return new USModalHostView(reactContext);
    }

    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants(){
        // Registers the two direct event names sent by RequestCloseEvent and ShowEvent, each with
        // the JavaScript prop it calls.
        return MapBuilder.<String, Object>builder()
                .put("topRequestClose", MapBuilder.of("registrationName", "onRequestClose"))
                .put("topShow", MapBuilder.of("registrationName", "onShow"))
                .build();
    }

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Override
    public Class<? extends LayoutShadowNode> getShadowNodeClass() {
        return FullScreenShadowNode.class;
    }

    @Override
    protected void onAfterUpdateTransaction(final USModalHostView view) {
        super.onAfterUpdateTransaction(view);
        // show runs after each batch of prop updates, once every prop in the batch has been
        // applied.
        view.show();
    }

    @Override
    public void onDropViewInstance(USModalHostView view) {
        super.onDropViewInstance(view);
        // Removing the view from JavaScript also calls dismiss on it, after the base cleanup.
        view.dismiss();
    }

    @ReactProp(name = "animationType")
    public void setAnimationType(USModalHostView view, String animationType) {
        view.setAnimationType(animationType);
    }

    @ReactProp(name = "softInputMode")
    public void setSoftInputMode(USModalHostView view, String value) {
        view.setSoftInputMode(value);
    }

    @ReactProp(name = "transparent")
    public void setTransparent(USModalHostView view, boolean transparent) {
        view.setTransparent(transparent);
    }
}
