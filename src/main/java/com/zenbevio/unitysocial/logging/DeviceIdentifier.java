package com.zenbevio.unitysocial.logging;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.util.UUID;

/**
 * Identifiers of this device for analytics and JS.
 */
public final class DeviceIdentifier {
    private DeviceIdentifier() {}

    /**
     * A random id made on first use and kept in the shared preferences, so it stays the same for
     * the whole install.
     */
    public static synchronized String getDistinctIdentifier(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("unity_social_device_store", Context.MODE_PRIVATE);
        String id = preferences.getString("distinct_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString("distinct_id", id).commit();
        }
        return id;
    }

    /**
     * The device's ANDROID_ID, or the distinct identifier where the device has none.
     */
    public static String getVendorIdentifier(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id != null ? id : getDistinctIdentifier(context);
    }
}
