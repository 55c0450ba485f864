/*
 * Registers expressions with the native GameServicesNativeWrapper and forwards each evaluation
 * result to JavaScript as a "USGameServicesExpressionEvaluated" event carrying the expression id
 * and its float value.
 */
package com.zenbevio.unitysocial.modules;

import android.os.Bundle;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.zenbevio.unitysocial.EventBridge;
import com.zenbevio.unitysocial.communication.GameServicesNativeWrapper;

public class USExpressionEvaluator extends ReactContextBaseJavaModule {

    /**
     * The native callback is registered once per module, on the first addExpression.
     */
    boolean callbackSet = false;

    public USExpressionEvaluator(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "USExpressionEvaluator";
    }

    @ReactMethod
    public void addExpression(String expression, int expressionId) {
        if (!callbackSet) {
            // The callback packs id and value into a Bundle, converts it with Arguments.fromBundle
            // and sends it through the EventBridge singleton. It is set before the expression is
            // added, so the first result already has a receiver.
            GameServicesNativeWrapper.setExpressionCallback(new GameServicesNativeWrapper.ExpressionEvaluatedRunnable() {
                @Override
                public void run(int id, float value) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", id);
                    bundle.putFloat("value", value);
                    WritableMap map = Arguments.fromBundle(bundle);
                    EventBridge.getInstance().sendEvent("USGameServicesExpressionEvaluated", map);
                }
            });

            callbackSet = true;
        }

        GameServicesNativeWrapper.addExpression(expression, expressionId);
    }

    @ReactMethod
    public void removeExpression(int expressionId) {
      // Only the expression is removed; the callback stays registered.
      GameServicesNativeWrapper.removeExpression(expressionId);
    }
}
