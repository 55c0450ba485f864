// Stand-in for React Native's JavaOnlyMap.
package com.facebook.react.bridge;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A WritableMap backed by a LinkedHashMap that keeps each value's type (Boolean, Number, String,
 * nested map or array, null). toString is JSON-like, as JS would print it.
 */
public class JavaOnlyMap implements WritableMap {
    final Map<String, Object> map = new LinkedHashMap<>();

    /**
     * A map of keys and values given in turn, as a test builds what JS sends:
     * {@code of("userID", "u1", "callbackId", 3.0)}.
     */
    public static JavaOnlyMap of(Object... keysAndValues) {
        JavaOnlyMap result = new JavaOnlyMap();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            result.map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return result;
    }

    @Override
    public boolean hasKey(String name) {
        return map.containsKey(name);
    }

    @Override
    public boolean isNull(String name) {
        return map.get(name) == null;
    }

    @Override
    public boolean getBoolean(String name) {
        return (Boolean) map.get(name);
    }

    @Override
    public double getDouble(String name) {
        return ((Number) map.get(name)).doubleValue();
    }

    @Override
    public int getInt(String name) {
        return ((Number) map.get(name)).intValue();
    }

    @Override
    public String getString(String name) {
        return (String) map.get(name);
    }

    @Override
    public ReadableMap getMap(String name) {
        return (ReadableMap) map.get(name);
    }

    @Override
    public ReadableArray getArray(String name) {
        return (ReadableArray) map.get(name);
    }

    @Override
    public ReadableType getType(String name) {
        return Arguments.typeOf(map.get(name));
    }

    @Override
    public ReadableMapKeySetIterator keySetIterator() {
        final Iterator<String> keys = map.keySet().iterator();
        return new ReadableMapKeySetIterator() {
            @Override
            public boolean hasNextKey() {
                return keys.hasNext();
            }

            @Override
            public String nextKey() {
                return keys.next();
            }
        };
    }

    @Override
    public void putString(String key, String value) {
        map.put(key, value);
    }

    @Override
    public String toString() {
        StringBuilder json = new StringBuilder("{");
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            json.append(json.length() > 1 ? "," : "").append(Arguments.toJson(entry.getKey()))
                    .append(':').append(Arguments.toJson(entry.getValue()));
        }
        return json.append('}').toString();
    }
}
