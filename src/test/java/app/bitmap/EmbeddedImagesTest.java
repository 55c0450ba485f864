/*
 * Checks that each of the four built-in images decodes to a bitmap marked 320 dpi with its
 * expected width and height in pixels.
 */
package app.bitmap;

import static org.junit.Assert.*;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The images built into the SDK decode to bitmaps of their size at xhdpi.
 */
@RunWith(RobolectricTestRunner.class)
public class EmbeddedImagesTest {

    @Test
    public void imagesDecodeAtTheirSizeWithDensity320() {
        Bitmap[] bitmaps = {EmbeddedImages.getCcPlay(), EmbeddedImages.getDownloadBtnBg(),
                EmbeddedImages.getLOGO(), EmbeddedImages.getNOTICE()};
        // Each pair is {width, height}, matched by index to the bitmaps array, so the first image
        // must be 283 by 127 pixels.
        int[][] sizes = {{283, 127}, {42, 40}, {126, 126}, {286, 97}};
        for (int i = 0; i < bitmaps.length; i++) {
            assertEquals(320, bitmaps[i].getDensity());
            assertArrayEquals(sizes[i], new int[] {bitmaps[i].getWidth(), bitmaps[i].getHeight()});
        }
    }
}
