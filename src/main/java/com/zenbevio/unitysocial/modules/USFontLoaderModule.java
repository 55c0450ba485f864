/*
 * Downloads a font file through ResourcePrefetcher, builds a Typeface from it and registers it
 * with React Native's font manager under the family name "unity". The outcome is then reported to
 * JavaScript through the callback.
 */
package com.zenbevio.unitysocial.modules;

import android.graphics.Typeface;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.views.text.ReactFontManager;
import com.zenbevio.unitysocial.communication.ResourcePrefetcher;
import com.zenbevio.unitysocial.logging.SocialLogger;

public class USFontLoaderModule extends ReactContextBaseJavaModule {

    /**
     * Static, so the typeface is shared by every instance of the module and overwritten on each
     * successful download.
     */
    static Typeface mUnityTypeface = null;
    public USFontLoaderModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "USFontLoader";
    }

    @ReactMethod
    public void loadFontAtURL( final String urlString, final Callback callback ) {
        final WritableArray result = Arguments.createArray();
        SocialLogger.debug("Loading font from: " + urlString);
        ResourcePrefetcher.prefetchResource(urlString, null, null, new ResourcePrefetcher.PrefetchListener() {

            @Override
            public void onSuccess(String filePath) {
                try {
                    mUnityTypeface = Typeface.createFromFile(filePath);
                } catch (RuntimeException e) {
                    // A file that is not a valid font throws instead of giving null.
                    mUnityTypeface = null;
                }
                if (mUnityTypeface != null) {
                    SocialLogger.debug("Font download successful. Local file: "+filePath);
                    // Registered for the NORMAL style only; on success the callback gets a null
                    // error and the empty result array.
                    ReactFontManager.getInstance().setTypeface("unity", Typeface.NORMAL, mUnityTypeface);
                    callback.invoke(null, result);

                } else {
                    // A file that yields no typeface goes down the same path as a failed download,
                    // so the callback is invoked exactly once either way.
                    onFailure();
                }
            }

            @Override
            public void onFailure() {
                SocialLogger.warning("Font download error...");
                result.pushString("Error loading font from: "+ urlString);
                // The array holding the error message is passed in the first, error-position
                // argument.
                callback.invoke(result);
            }
        });
    }
}
