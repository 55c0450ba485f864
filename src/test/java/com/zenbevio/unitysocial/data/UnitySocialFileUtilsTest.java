/*
 * Checks the SDK's file helpers against a Robolectric activity registered with ActivityProvider,
 * which the directory getters use to find the app's files folder. The folder getters are checked
 * for their paths and for the .nomedia marker they leave in each folder. The file helpers are
 * driven through a write, read, size, rename and recursive delete cycle in one temporary tree.
 */
package com.zenbevio.unitysocial.data;

import static com.zenbevio.unitysocial.data.UnitySocialFileUtils.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.os.Environment;

import com.zenbevio.unitysocial.ActivityProvider;
import com.zenbevio.unitysocial.SdkTestSupport;

import java.io.File;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The SDK's folders and files under the app's files and the public cache.
 */
@RunWith(RobolectricTestRunner.class)
public class UnitySocialFileUtilsTest {

    @Test
    public void sdkFoldersAreMadeUnderAppFilesWithNoMediaMarker() throws Exception {
        String root = activity().getFilesDir().getPath() + "/unitysocial";
        assertEquals(root + "/prefetch", getPrefetchDirectory());
        assertEquals(root + "/analytics", getAnalyticsDirectory());
        assertEquals(root, getAccountDetailsDirectory());
        for (String dir : new String[] {"/prefetch", "/analytics", ""}) {
            assertTrue(dir, new File(root + dir, ".nomedia").isFile());
        }
    }

    @Test
    public void filesAreWrittenReadRenamedMeasuredAndRemoved() throws Exception {
        String dir = activity().getFilesDir().getPath() + "/tree";
        assertTrue(createDirectory(dir + "/sub"));
        assertTrue(writeFile(dir + "/a", "x\ny"));
        // Reading with false drops line breaks, giving "xy"; with true each line gets a trailing
        // newline, so "x\ny" reads back as "x\ny\n".
        assertEquals("xy", readFile(dir + "/a", false));
        assertEquals("x\ny\n", readFile(dir + "/a", true));
        // Size is the byte count written, 3 for x, newline and y; a missing file gives -1.
        assertEquals(3, getSizeForFile(dir + "/a"));
        assertEquals(-1, getSizeForFile(dir + "/b"));

        assertTrue(renameFile(dir + "/a", dir + "/sub/b"));
        assertEquals("xy", readFile(dir + "/sub/b", false));
        writeFile(dir + "/c", "");
        // Renaming onto a file that already exists throws IOException rather than returning false.
        assertThrows(IOException.class, () -> renameFile(dir + "/c", dir + "/sub/b"));

        removeDirectory(dir);
        assertFalse(new File(dir).exists());
    }

    @Test
    public void publicAppCacheIsPackageFolderUnderPublicCache() throws Exception {
        Activity activity = activity();
        // publicAppCacheDir is set to null first so the getter does not reuse a value left by an
        // earlier test.
        SdkTestSupport.set(null, UnitySocialFileUtils.class, "publicAppCacheDir", null);
        String dir = getExternalPublicApplicationCacheDirectory();
        assertEquals(Environment.getExternalStorageDirectory() + "/.UnitySocialCache/"
                + activity.getPackageName(), dir);
        assertTrue(new File(dir, ".nomedia").isFile());
    }

    private static Activity activity() throws Exception {
        // resetSdk runs before the activity is built so each test starts from fresh SDK state.
        SdkTestSupport.resetSdk();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityProvider.setActivity(activity);
        return activity;
    }
}
