// Stand-in for React Native's ViewManager.
package com.facebook.react.uimanager;

import android.support.annotation.Nullable;
import android.view.View;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * Creates and updates the native views of one JS component, as React Native drives it: createView,
 * updateProperties, onDropViewInstance.
 */
public abstract class ViewManager<T extends View, C extends ReactShadowNode> {
    private static int lastTag = 0;

    /**
     * The component name JS uses.
     */
    public abstract String getName();

    protected abstract T createViewInstance(ThemedReactContext reactContext);

    public abstract C createShadowNodeInstance();

    public abstract Class<? extends C> getShadowNodeClass();

    /**
     * Creates a view: createViewInstance, a new react tag (an even number) as its id, then
     * addEventEmitters.
     */
    public T createView(ThemedReactContext reactContext) {
        T view = createViewInstance(reactContext);
        lastTag += 2;
        view.setId(lastTag);
        addEventEmitters(reactContext, view);
        return view;
    }

    protected void addEventEmitters(ThemedReactContext reactContext, T view) {
    }

    /**
     * Applies each prop through this manager's @ReactProp setter of that name (props with none are
     * ignored; null gives false to a boolean), then calls onAfterUpdateTransaction.
     */
    public void updateProperties(T view, ReadableMap props) {
        ReadableMapKeySetIterator keys = props.keySetIterator();
        while (keys.hasNextKey()) {
            String name = keys.nextKey();
            for (Method setter : getClass().getMethods()) {
                ReactProp prop = setter.getAnnotation(ReactProp.class);
                if (prop != null && prop.name().equals(name)) {
                    try {
                        setter.invoke(this, view, propValue(setter.getParameterTypes()[1], props, name));
                    } catch (ReflectiveOperationException e) {
                        throw new RuntimeException("Error setting prop " + name + " of " + getName(), e);
                    }
                }
            }
        }
        onAfterUpdateTransaction(view);
    }

    private static Object propValue(Class<?> type, ReadableMap props, String name) {
        if (type == boolean.class) {
            return !props.isNull(name) && props.getBoolean(name);
        }
        return props.getString(name);
    }

    /**
     * Called after each batch of prop updates.
     */
    protected void onAfterUpdateTransaction(T view) {
    }

    /**
     * Called when JS removes the view for good.
     */
    public void onDropViewInstance(T view) {
    }

    /**
     * The events this manager's views send, by native name, with the JS prop that gets each.
     */
    @Nullable
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        return null;
    }
}
