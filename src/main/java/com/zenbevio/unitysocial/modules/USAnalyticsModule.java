/*
 * Forwards analytics calls from JavaScript to the UnitySocialAnalytics singleton, first turning
 * bridge maps into Java maps with DataUtils.toMap.
 */
package com.zenbevio.unitysocial.modules;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.zenbevio.unitysocial.data.UnitySocialAnalytics;
import com.zenbevio.unitysocial.data.DataUtils;

import java.util.Map;

public class USAnalyticsModule extends ReactContextBaseJavaModule {
    public USAnalyticsModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "USAnalytics";
    }

    @ReactMethod
    public void alias( String aliasId ) {
        UnitySocialAnalytics.getInstance().alias(aliasId);
    }

    @ReactMethod
    public void track( String eventName, ReadableMap properties) {
        // toMap returns null both for missing properties and for an empty map, so either case is
        // tracked as an event without properties.
        Map<String, Object> map = DataUtils.toMap(properties);
        if (map == null) {
            UnitySocialAnalytics.getInstance().trackEventWithoutProperties(eventName);
        } else {
            UnitySocialAnalytics.getInstance().trackEvent(eventName, map);
        }

    }

    @ReactMethod
    public void setProfile( ReadableMap profile) {
        // The converted profile is null for a missing or empty profile and is passed on unchanged.
        UnitySocialAnalytics.getInstance().updateProfile(
                DataUtils.toMap(profile)
        );
    }

    @ReactMethod
    public void updateAutomaticProperties( ReadableMap autoProps) {
        UnitySocialAnalytics.getInstance().setSuperProperties(
                DataUtils.toMap(autoProps)
        );
    }

    @ReactMethod
    public void setRetryInterval( int newRetryInterval) {
        // The value goes to setFlushInterval as given, with no unit conversion.
        UnitySocialAnalytics.getInstance().setFlushInterval( newRetryInterval);
    }
}
