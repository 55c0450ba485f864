/*
 * Gathers device, display, locale, time and build details into a map of string values, under the
 * module name USHelperUtils. The map goes back to JavaScript through a callback as (null, map).
 * sniffBuildEnvironment resolves a promise with a build label.
 */
package com.zenbevio.unitysocial.modules;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.zenbevio.unitysocial.logging.DeviceIdentifier;

import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class USHelperUtilsModule extends ReactContextBaseJavaModule {
    public USHelperUtilsModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod
    public void collectDeviceInfo(Callback callback) {
        WritableMap data = Arguments.createMap();
        data.putString("language", Locale.getDefault().getLanguage());
        data.putString("os_version", Integer.toString(Build.VERSION.SDK_INT));
        data.putString("gpu", "unspecified");

        Context context = getReactApplicationContext().getApplicationContext();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Fills displayMetrics from the default display; width and height are in pixels.
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        data.putString("screen_width", Integer.toString(displayMetrics.widthPixels));
        data.putString("screen_height", Integer.toString(displayMetrics.heightPixels));

        String pixelRatioStr = Float.toString(displayMetrics.density);
        // Trims trailing zeros after the decimal point, then a bare point. For example, 2.0
        // becomes 2. and then 2, while 1.5 and 2.625 stay unchanged.
        if (pixelRatioStr.contains(".")) {
            pixelRatioStr = pixelRatioStr.replaceAll("0+$", "");
            pixelRatioStr = pixelRatioStr.replaceAll("\\.$", "");
        }
        data.putString("pixel_ratio", pixelRatioStr);

        data.putString("device", Build.MODEL);
        data.putString("timestamp", Long.toString(System.currentTimeMillis()));
        // Uses the offset for the current instant, so daylight saving is included, and converts it
        // to whole hours. Integer division drops leftover minutes: 19,800,000 ms (5 h 30 min)
        // gives 5.
        data.putString("tz_offset", Integer.toString(TimeZone.getDefault().getOffset(new Date().getTime()) / (60 * 60 * 1000)));
        data.putString("vendor_identifier", DeviceIdentifier.getVendorIdentifier(getReactApplicationContext()));

        final String abi;
        // API levels above 21 report the first entry of SUPPORTED_ABIS; level 21 and below use
        // CPU_ABI.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            abi = Build.SUPPORTED_ABIS[0];
        } else {
            abi = Build.CPU_ABI;
        }
        data.putString("device_type", abi);

        final int screenSizeMask = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        // Large and extra-large screen-size classes count as pad; small, normal and undefined
        // count as phone.
        final boolean isPad = screenSizeMask >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        if (isPad) {
            data.putString("interface_type", "pad");
        } else {
            data.putString("interface_type", "phone");
        }

        callback.invoke(null, data);
    }

    @Override
    public String getName() {
        return "USHelperUtils";
    }

    @ReactMethod
    public void sniffBuildEnvironment(Promise promise) {
        // The two literals are equal, so the promise always resolves with production.
        if ("production".equals("production")) {
            promise.resolve("production");
        } else {
            promise.resolve("development");
        }
    }
}
