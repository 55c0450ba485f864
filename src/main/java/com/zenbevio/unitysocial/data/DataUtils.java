/*
 * Converts data between React Native bridge types, org.json objects, Android Bundles and plain
 * Java maps and lists. It also computes MD5 hex strings and elapsed seconds. Bridge data flows
 * through toMap and toList, which call readValue per key. readValue recurses back into them for
 * nested maps and arrays, so deep structures become HashMaps and ArrayLists. JSON output flows
 * through toJsonObject and toJsonValue, which uses toJsonArray for Java arrays. All methods are
 * static and no state is kept.
 */
package com.zenbevio.unitysocial.data;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.ReadableType;
import com.zenbevio.unitysocial.logging.SocialLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataUtils {
    /**
     * Subtracts start from end and divides by one billion, so a start of 2_000_000_000 and an end
     * of 3_500_000_000 gives 1.5; an end earlier than the start gives a negative result.
     */
    public static double nanosToSeconds(final long queryTimeStartInNs, final long queryTimeEndInNs) {
        final double nanosPerSecond = 1E09;
        return (queryTimeEndInNs - queryTimeStartInNs) / nanosPerSecond;
    }

    /**
     * Recursively copies a JSONObject into a Bundle: arrays become typed arrays, nested objects
     * become child Bundles, and String, Integer and Double scalars use the matching put method.
     * Scalars of any other type, such as booleans or JSON null, leave no entry for their key.
     */
    public static Bundle toBundle(JSONObject jsonObject) throws JSONException {
        Bundle bundle = new Bundle();
        Iterator<String> iter = jsonObject.keys();
        while (iter.hasNext()) {
            String key = iter.next();

            if (jsonObject.optJSONArray(key) != null) {
                JSONArray array = jsonObject.optJSONArray(key);
                // The first element fixes the type for the whole array and later elements of
                // another type are dropped, so ["a", 1, "b"] becomes a CharSequence array of "a"
                // and "b". A first element of any other type, such as a boolean or a nested array,
                // adds nothing for the key.
                if (array.length() > 0) {
                    Object firstObject = array.get(0);
                    if (firstObject instanceof JSONObject) {
                        ArrayList<Bundle> bundleList = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject itemObject = array.optJSONObject(i);
                            if (itemObject != null) {
                                bundleList.add(toBundle(itemObject));
                            }

                        }
                        Bundle[] bundleArray = new Bundle[bundleList.size()];
                        bundleList.toArray(bundleArray);
                        bundle.putParcelableArray(key, bundleArray);
                    } else if (firstObject instanceof String) {
                        ArrayList<String> stringList = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            Object itemObject = array.get(i);
                            if (itemObject instanceof String) {
                                stringList.add((String)itemObject);
                            }

                        }
                        String[] stringArray = new String[stringList.size()];
                        stringList.toArray(stringArray);
                        bundle.putCharSequenceArray(key, stringArray);
                    } else if (firstObject instanceof Integer) {
                        ArrayList<Integer> intArray = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            Object itemObject = array.get(i);
                            if (itemObject instanceof Integer) {
                                intArray.add((Integer) itemObject);
                            }
                        }

                        // Integers are stored as a boxed ArrayList, while doubles below are
                        // unboxed into a primitive array, so readers need getIntegerArrayList and
                        // getDoubleArray respectively.
                        bundle.putIntegerArrayList(key, intArray);
                    } else if (firstObject instanceof Double) {
                        ArrayList<Double> doubleArray = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            Object itemObject = array.get(i);
                            if (itemObject instanceof Double) {
                                doubleArray.add((Double) itemObject);
                            }
                        }

                        double[] doubles = new double[doubleArray.size()];
                        for (int i = 0; i < doubleArray.size(); i++) {
                            doubles[i] = doubleArray.get(i);
                        }
                        bundle.putDoubleArray(key, doubles);
                    }

                } else {
                    // An empty array has no element to take a type from, so it is stored as an
                    // empty int array.
                    int[] integerArray = new int[]{};
                    bundle.putIntArray(key, integerArray);
                }
            } else if (jsonObject.optJSONObject(key) != null) {
                Bundle childBundle = toBundle(jsonObject.optJSONObject(key));
                bundle.putParcelable(key, childBundle);
            } else {
                Object value = jsonObject.get(key);
                if (value instanceof String) {
                    bundle.putString(key, (String)value);
                } else if (value instanceof Integer) {
                    bundle.putInt(key, (Integer)value);
                } else if (value instanceof Double) {
                    bundle.putDouble(key, (Double)value);
                }

            }
        }
        return bundle;
    }

    public static Object readValue(@Nullable ReadableMap readableMap, String name) {
        if (readableMap == null) {
            return null;
        }

        switch (readableMap.getType(name)) {
            case Boolean:
                return readableMap.getBoolean(name);
            case Number:
                double value = readableMap.getDouble(name);

                // Bridge numbers arrive as doubles; a whole value such as 3.0 is returned as
                // Integer 3, while 2.5 stays a Double.
                if (value == (int) value) {
                    return (int) value;
                }

                return value;
            case String:
                return readableMap.getString(name);
            case Map:
                return toMap(readableMap.getMap(name));
            case Array:
                return toList(readableMap.getArray(name));
            case Null:
                return null;
            default:
                throw new IllegalArgumentException("Could not convert object with key: " + name + ".");
        }
    }

    /**
     * Normalises one value for org.json. null becomes JSONObject.NULL, and JSON values pass
     * through unchanged. Collections and maps become JSONArray and JSONObject, and Java arrays go
     * through toJsonArray. Boxed primitives and strings are kept, and other java.* objects become
     * their toString. Anything else, or any exception while converting, gives null.
     */
    private static Object toJsonValue(Object raw) {
        if (raw == null) {
            return JSONObject.NULL;
        }

        if (raw instanceof JSONArray || raw instanceof JSONObject) {
            return raw;
        }

        if (raw.equals(JSONObject.NULL)) {
            return raw;
        }

        try {
            // If raw is a collection or an array, convert it to a json array
            if (raw instanceof Collection) {
                return new JSONArray((Collection) raw);
            } else if (raw.getClass().isArray()) {
                return toJsonArray(raw);
            } else {
                // If raw is a map, convert it to a json object
                if (raw instanceof Map) {
                    return new JSONObject((Map) raw);
                }

                // Raw is some primitive data like java.lang.Integer/Float/String/Boolean...
                if (raw instanceof Boolean ||
                        raw instanceof Byte ||
                        raw instanceof Character ||
                        raw instanceof Double ||
                        raw instanceof Float ||
                        raw instanceof Integer ||
                        raw instanceof Long ||
                        raw instanceof Short ||
                        raw instanceof String) {
                    return raw;
                }

                if (raw.getClass().getPackage().getName().startsWith("java.")) {
                    return raw.toString();
                }
            }
        } catch (Exception e) {
            /* ignore */
        }

        return null;
    }

    /**
     * Streams the file through MD5 in 8192-byte chunks and formats the result with digestToHex. A
     * missing algorithm or an unopenable file is logged and yields an empty string. A read error
     * is rethrown as RuntimeException, and the finally block closes the opened stream in both
     * cases.
     */
    public static String computeFileMd5(File file) {
        MessageDigest digest;

        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            SocialLogger.warning("Exception while getting digest", e);
            return "";
        }

        InputStream is;
        try {
            is = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            SocialLogger.warning("Exception while getting FileInputStream", e);
            return "";
        }

        byte[] buffer = new byte[8192];
        int read;
        try {
            while( (read = is.read(buffer)) > 0) {
                digest.update(buffer, 0, read);
            }
            return digestToHex(digest);
        } catch (IOException e) {
            throw new RuntimeException("Unable to process file for MD5", e);
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                SocialLogger.warning("Exception on closing MD5 input stream", e);
            }
        }
    }

    /**
     * BigInteger with signum 1 reads the bytes as unsigned, but its hex form drops leading zeros,
     * so %32s pads with spaces that become zeros. A digest starting with byte 0x0a prints as 31
     * digits beginning "a" and ends up as 32 digits beginning "0a". digest() also resets the
     * MessageDigest.
     */
    public static String digestToHex(MessageDigest digest) {
        // bytes to hex
        byte[] bytes = digest.digest();

        return String.format("%32s", new BigInteger(1, bytes).toString(16)).replace(' ', '0').toLowerCase();
    }

    /**
     * Hashes the whole array in one update and returns an empty string if MD5 is unavailable;
     * unlike the file variant, the exception is not passed to the logger.
     */
    public static String computeMd5(byte[] data) {
        MessageDigest digest;

        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            SocialLogger.warning("Exception while getting digest");
            return "";
        }

        digest.update(data);

        return digestToHex(digest);
    }

    /**
     * Converts each element by the same rules as readValue, so whole numbers become Integers and
     * nested maps and arrays recurse. A null array returns null.
     */
    public static List<Object> toList(@Nullable ReadableArray readableArray) {
        if (readableArray == null) {
            return null;
        }

        List<Object> array = new ArrayList<>(readableArray.size());

        for (int i = 0; i < readableArray.size(); i++) {
            switch (readableArray.getType(i)) {
                case Null:
                    array.add(null);
                    break;
                case Boolean:
                    array.add(readableArray.getBoolean(i));
                    break;
                case Number:
                    double value = readableArray.getDouble(i);

                    if (value == (int) value) {
                        array.add((int) value);
                    } else {
                        array.add(value);
                    }
                    break;
                case String:
                    array.add(readableArray.getString(i));
                    break;
                case Map:
                    array.add(toMap(readableArray.getMap(i)));
                    break;
                case Array:
                    array.add(toList(readableArray.getArray(i)));
                    break;
                default:
                    throw new IllegalArgumentException("Could not convert object with index: " + i + ".");
            }
        }

        return array;
    }

    @Nullable
    public static Map<String,Object> toMap(@Nullable ReadableMap readableMap) {
        // Returns null both for a null map and for a map with no keys; USAnalyticsModule.track
        // relies on this to send events without properties.
        if (readableMap != null) {
            Map <String,Object> map = null;
            ReadableMapKeySetIterator iterator = readableMap.keySetIterator();
            if (iterator.hasNextKey()) {
                map = new HashMap<>();
                while (iterator.hasNextKey()) {
                    String key = iterator.nextKey();
                    map.put(key, readValue(readableMap, key));
                }
            }
            return map;
        } else {
            return null;
        }
    }


    /**
     * Each value is normalised through toJsonValue; where that gives null, JSONObject.put stores
     * no mapping, so unconvertible values are left out.
     */
    public static JSONObject toJsonObject( Map<String,Object> map) throws JSONException {
        JSONObject json = new JSONObject();

        for (Map.Entry<String, Object> e : map.entrySet()) {
            json.put(e.getKey(), toJsonValue(e.getValue()));
        }

        return json;
    }

    /**
     * Reflection handles primitive arrays too: Array.get boxes each element, so an int[] of {1, 2}
     * becomes the JSON array [1,2].
     */
    private static JSONArray toJsonArray(Object raw) throws JSONException {
        final boolean isRawArray = raw.getClass().isArray();
        if (!isRawArray) {
            // Not a primitive data
            throw new JSONException("Not a primitive data: " + raw.getClass());
        }

        final int length = Array.getLength(raw);
        final JSONArray result = new JSONArray();
        for (int i = 0; i < length; ++i) {
            result.put(toJsonValue(Array.get(raw ,i)));
        }
        return result;
    }
}
