// Stand-in for React Native's ReactFontManager.
package com.facebook.react.views.text;

import android.graphics.Typeface;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The typefaces that JS text can use, by font family and style.
 */
public class ReactFontManager {
    private static final ReactFontManager INSTANCE = new ReactFontManager();
    private final Map<String, Typeface> typefaces = new ConcurrentHashMap<>();

    public static ReactFontManager getInstance() {
        return INSTANCE;
    }

    public void setTypeface(String fontFamilyName, int style, Typeface typeface) {
        typefaces.put(fontFamilyName + "/" + style, typeface);
    }

    /**
     * The typeface set for that family and style, or null.
     */
    public Typeface getTypeface(String fontFamilyName, int style) {
        return typefaces.get(fontFamilyName + "/" + style);
    }
}
