/*
 * Checks DataUtils conversions from JSONObject to Bundle and from React maps to plain Java maps.
 * It also checks DataUtils MD5 digests of byte arrays and files, and SocialLogger's two static
 * switches. Each test builds its input inline. The logger test reads captured log lines through
 * SdkTestSupport.logs and resets both switches in a finally block so later tests still log.
 */
package com.zenbevio.unitysocial.data;

import static com.zenbevio.unitysocial.SdkTestSupport.logs;
import static org.junit.Assert.*;

import android.os.Bundle;
import android.os.Parcelable;

import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.zenbevio.unitysocial.logging.SocialLogger;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The conversions and digests the jobs rest on, and SocialLogger's level switches.
 */
@RunWith(RobolectricTestRunner.class)
public class DataUtilsTest {
    private static final String ABC_MD5 = "900150983cd24fb0d6963f7d28e17f72";

    @Test
    public void toBundleNestsObjectsAndTypesArraysByFirstElement() throws Exception {
        // Arrays are typed by their first element. "s" starts with a string, so it becomes a
        // CharSequence array holding only a and b. "i" starts with 1, so it yields an integer list
        // of just 1. The empty "e" yields an empty int array. "l" keeps only its one object, as a
        // Bundle.
        Bundle bundle = DataUtils.toBundle(new JSONObject("{\"o\":{\"s\":\"v\",\"i\":1,\"d\":2.5},"
                + "\"s\":[\"a\",1,\"b\"],\"i\":[1,2.5],\"d\":[1.5,2.5],\"e\":[],\"l\":[{\"k\":1},2]}"));
        Bundle child = bundle.getParcelable("o");
        assertEquals("v", child.getString("s"));
        assertEquals(1, child.getInt("i"));
        assertEquals(2.5, child.getDouble("d"), 0);
        assertArrayEquals(new CharSequence[] {"a", "b"}, bundle.getCharSequenceArray("s"));
        assertEquals(List.of(1), bundle.getIntegerArrayList("i"));
        assertArrayEquals(new double[] {1.5, 2.5}, bundle.getDoubleArray("d"), 0);
        assertEquals(0, bundle.getIntArray("e").length);
        Parcelable[] list = bundle.getParcelableArray("l");
        assertEquals(1, list.length);
        assertEquals(1, ((Bundle) list[0]).getInt("k"));
    }

    @Test
    public void toMapGivesWholeNumbersAsIntegerNullsAsNullAndEmptyMapAsNull() {
        Map<String, Object> map = DataUtils.toMap(JavaOnlyMap.of("n", 3.0, "f", 3.5,
                "m", JavaOnlyMap.of("b", true), "a", JavaOnlyArray.of("x", 2.0)));
        // 3.0 comes back as Integer 3 while 3.5 stays a Double, and the same holds inside nested
        // arrays, so 2.0 becomes 2.
        assertEquals(Map.of("n", 3, "f", 3.5, "m", Map.of("b", true), "a", List.of("x", 2)), map);
        // An empty map converts to null rather than to an empty Map.
        assertNull(DataUtils.toMap(new JavaOnlyMap()));
        Map<String, Object> nulls = DataUtils.toMap(JavaOnlyMap.of("z", null, "a", JavaOnlyArray.of("x", null)));
        assertTrue(nulls.containsKey("z"));
        assertNull(nulls.get("z"));
        assertEquals(Arrays.asList("x", null), nulls.get("a"));
    }

    @Test
    public void md5OfBytesAndFiles() throws Exception {
        assertEquals(ABC_MD5, DataUtils.computeMd5("abc".getBytes("UTF-8")));
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "abc.txt");
        UnitySocialFileUtils.writeFile(file.getPath(), "abc");
        assertEquals(ABC_MD5, DataUtils.computeFileMd5(file));
        // A file that does not exist gives an empty string instead of throwing.
        assertEquals("", DataUtils.computeFileMd5(new File(file.getPath() + ".missing")));
    }

    @Test
    public void loggerLevelSwitchedOffWritesNothing() {
        try {
            SocialLogger.debugEnabled = false;
            SocialLogger.debug("debug off");
            SocialLogger.error("error on");
            // With loggingEnabled off even error output is dropped, so "all off" must be absent
            // while the earlier "error on" stays.
            SocialLogger.loggingEnabled = false;
            SocialLogger.error("all off");
            List<String> lines = logs("UnitySocial");
            assertTrue(lines.contains("error on"));
            assertFalse(lines.contains("debug off") || lines.contains("all off"));
        } finally {
            SocialLogger.debugEnabled = true;
            SocialLogger.loggingEnabled = true;
        }
    }
}
