// Stand-in for React Native's Arguments.
package com.facebook.react.bridge;

import android.os.Bundle;

import java.lang.reflect.Array;
import java.util.List;

/**
 * Makes the maps and arrays that go to JS.
 */
public class Arguments {
    /**
     * Unlike React Native, whose createMap gives a WritableNativeMap backed by native code, this
     * stub gives a plain JavaOnlyMap held in Java.
     */
    public static WritableMap createMap() {
        return new JavaOnlyMap();
    }

    /**
     * Unlike React Native, whose createArray gives a WritableNativeArray, this stub gives a plain
     * JavaOnlyArray.
     */
    public static WritableArray createArray() {
        return new JavaOnlyArray();
    }

    /**
     * Converts a Bundle as JS would see it: every number becomes a Double, CharSequences Strings,
     * nested Bundles maps, arrays and lists arrays (recursively). Other values throw.
     */
    @SuppressWarnings("deprecation")
    public static WritableMap fromBundle(Bundle bundle) {
        JavaOnlyMap result = new JavaOnlyMap();
        for (String key : bundle.keySet()) {
            result.map.put(key, fromJava(bundle.get(key)));
        }
        return result;
    }

    private static Object fromJava(Object value) {
        if (value == null || value instanceof Boolean || value instanceof String) {
            return value;
        } else if (value instanceof Number) {
            return ((Number) value).doubleValue();
        } else if (value instanceof CharSequence) {
            return value.toString();
        } else if (value instanceof Bundle) {
            return fromBundle((Bundle) value);
        } else if (value instanceof List) {
            return fromJava(((List<?>) value).toArray());
        } else if (value.getClass().isArray()) {
            JavaOnlyArray result = new JavaOnlyArray();
            for (int i = 0; i < Array.getLength(value); i++) {
                result.list.add(fromJava(Array.get(value, i)));
            }
            return result;
        }
        throw new IllegalArgumentException("Could not convert " + value.getClass());
    }

    static ReadableType typeOf(Object value) {
        if (value == null) {
            return ReadableType.Null;
        } else if (value instanceof Boolean) {
            return ReadableType.Boolean;
        } else if (value instanceof Number) {
            return ReadableType.Number;
        } else if (value instanceof String) {
            return ReadableType.String;
        } else if (value instanceof ReadableMap) {
            return ReadableType.Map;
        } else if (value instanceof ReadableArray) {
            return ReadableType.Array;
        }
        throw new IllegalArgumentException("Not a JS value: " + value.getClass());
    }

    /**
     * A value as JSON.stringify would write it: whole numbers without ".0", strings quoted.
     */
    static String toJson(Object value) {
        if (value instanceof Double || value instanceof Float) {
            double number = ((Number) value).doubleValue();
            return number == (long) number ? Long.toString((long) number) : Double.toString(number);
        } else if (!(value instanceof String)) {
            return String.valueOf(value);
        }
        StringBuilder quoted = new StringBuilder("\"");
        for (char c : ((String) value).toCharArray()) {
            if (c == '"' || c == '\\') {
                quoted.append('\\').append(c);
            } else if (c < ' ') {
                quoted.append(String.format("\\u%04x", (int) c));
            } else {
                quoted.append(c);
            }
        }
        return quoted.append('"').toString();
    }
}
