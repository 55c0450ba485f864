// Stand-in for React Native's JavaOnlyArray.
package com.facebook.react.bridge;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A WritableArray backed by an ArrayList that keeps each value's type. toString is JSON-like.
 */
public class JavaOnlyArray implements WritableArray {
    final List<Object> list = new ArrayList<>();

    /**
     * An array of the given values, as a test builds what JS sends.
     */
    public static JavaOnlyArray of(Object... values) {
        JavaOnlyArray result = new JavaOnlyArray();
        result.list.addAll(Arrays.asList(values));
        return result;
    }

    @Override
    public int size() {
        return list.size();
    }

    @Override
    public boolean getBoolean(int index) {
        return (Boolean) list.get(index);
    }

    @Override
    public double getDouble(int index) {
        return ((Number) list.get(index)).doubleValue();
    }

    @Override
    public String getString(int index) {
        return (String) list.get(index);
    }

    @Override
    public ReadableMap getMap(int index) {
        return (ReadableMap) list.get(index);
    }

    @Override
    public ReadableArray getArray(int index) {
        return (ReadableArray) list.get(index);
    }

    @Override
    public ReadableType getType(int index) {
        return Arguments.typeOf(list.get(index));
    }

    @Override
    public void pushNull() {
        list.add(null);
    }

    @Override
    public void pushString(String value) {
        list.add(value);
    }

    /**
     * Unlike React Native's JavaOnlyArray, whose toString is the backing list's own text, this
     * stub writes each value through Arguments.toJson, separated by commas.
     */
    @Override
    public String toString() {
        StringBuilder json = new StringBuilder("[");
        for (Object value : list) {
            json.append(json.length() > 1 ? "," : "").append(Arguments.toJson(value));
        }
        return json.append(']').toString();
    }
}
