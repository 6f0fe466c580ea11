/*
 * Tests the byte-weighted LRU cache that BitmapCacheFactory builds, using real ARGB_8888 bitmaps
 * whose size is width times height times four bytes.
 */
package app.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.image.BitmapCacheStore;

@RunWith(RobolectricTestRunner.class)
public class BitmapCacheTest {

    private static Bitmap bitmap(int side) {
        return Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
    }

    @Test
    public void weighsEntriesByBytesAndEvictsTheLeastRecentlyUsed() {
        Bitmap a = bitmap(10);
        Bitmap b = bitmap(10);
        Bitmap c = bitmap(5);
        // 10 x 10 pixels x 4 bytes = 400, so a and b together fill the 800-byte cache exactly.
        assertEquals(400, BitmapCache.bitmapSize(a));
        BitmapCacheStore cache = BitmapCacheFactory.createCache(800);

        cache.put("a", a);
        cache.put("b", b);
        cache.get("a");
        // c adds 100 bytes for a total of 900. Reading a just before made b the least recently
        // used, so b is the entry evicted.
        cache.put("c", c);
        assertSame(a, cache.get("a"));
        assertNull(cache.get("b"));
        assertSame(c, cache.get("c"));

        // 15 x 15 x 4 = 900 is more than the whole limit, so the test expects nothing to be kept,
        // a included.
        cache.put("big", bitmap(15));
        assertNull(cache.get("big"));
        assertNull(cache.get("a"));
        assertFalse(cache.put("d", null));
    }
}
