/*
 * Lets JavaScript ask the native host to reload or tear down by sending local broadcasts with the
 * action names USReload and USDeinitialize. Receivers registered on the app's
 * LocalBroadcastManager act on them. reloadWithManifest and recover only log a warning.
 */
package com.zenbevio.unitysocial.modules;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.zenbevio.unitysocial.logging.SocialLogger;

public class USBridgeModule extends ReactContextBaseJavaModule {
    /**
     * Public so receivers can filter on the same action strings.
     */
    public final static String INTENT_RELOAD = "USReload";
    public final static String INTENT_DEINITIALIZE = "USDeinitialize";

    public USBridgeModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "USBridgeManager";
    }

    private void sendIntent( String name ){
        sendIntent( name, null );
    }

    /**
     * LocalBroadcastManager keeps the broadcast inside the app process, and the application
     * context gives the process-wide manager instance. Extras are attached only when a bundle is
     * given.
     */
    private void sendIntent( String name, Bundle bundle ) {
        LocalBroadcastManager broadcaster = LocalBroadcastManager.getInstance( getReactApplicationContext().getApplicationContext());
        Intent intent = new Intent( name );
        if( bundle != null ){
            intent.putExtras( bundle );
        }
        broadcaster.sendBroadcast(intent);
    }

    @ReactMethod
    public void reload() {
        sendIntent( INTENT_RELOAD );
    }

    @ReactMethod
    public void reloadWithManifest( ReadableMap manifest ) {
        SocialLogger.warning( "Not yet implemented...");
    }

    @ReactMethod
    public void recover() {
        SocialLogger.warning( "Not yet implemented...");
    }

    @ReactMethod
    public void deinitialize() {
        sendIntent( INTENT_DEINITIALIZE );
    }
}
