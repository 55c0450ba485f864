package com.zenbevio.unitysocial.logging;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

/**
 * Facts about the device and the host app for analytics. A getter returns null where the device
 * can't tell.
 */
public class DeviceInfo {
    private final Context context;
    private final PackageManager packageManager;
    private PackageInfo packageInfo = null;

    public DeviceInfo(Context context) {
        this.context = context;
        packageManager = context.getPackageManager();
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            SocialLogger.warning("Package info not found for " + context.getPackageName());
        }
    }

    public DisplayMetrics getDisplayMetrics() {
        return context.getResources().getDisplayMetrics();
    }

    public String getAppVersion() {
        return packageInfo == null ? null : packageInfo.versionName;
    }

    public Integer getAppBuild() {
        return packageInfo == null ? null : packageInfo.versionCode;
    }

    public Boolean hasNfc() {
        return packageManager.hasSystemFeature(PackageManager.FEATURE_NFC);
    }

    public Boolean hasTelephony() {
        return packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }

    /**
     * The name of the network operator, null without telephony or a network.
     */
    public String getCarrier() {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String name = telephony == null ? null : telephony.getNetworkOperatorName();
        return TextUtils.isEmpty(name) ? null : name;
    }

    /**
     * Null when there is no Wi-Fi or the app may not read its state.
     */
    public Boolean isWifiEnabled() {
        try {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            return wifi == null ? null : wifi.isWifiEnabled();
        } catch (SecurityException e) {
            return null;
        }
    }

    /**
     * Null when there is no Bluetooth adapter or the app may not read its state.
     */
    public Boolean isBluetoothEnabled() {
        try {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            return adapter == null ? null : adapter.isEnabled();
        } catch (SecurityException e) {
            return null;
        }
    }

    /**
     * "ble", "classic" or "none".
     */
    public String getBluetoothVersion() {
        if (packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            return "ble";
        }
        return packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH) ? "classic" : "none";
    }
}
