/*
 * Keeps decoded bitmaps in memory by URL under a byte budget, evicting the least recently used
 * ones once their summed sizes pass the first constructor argument.
 */
package app.cache;

import android.graphics.Bitmap;
import android.os.Build;
import android.util.LruCache;

import app.image.BitmapCacheStore;

public class BitmapCache implements BitmapCacheStore {

    public LruCache<String, Bitmap> cache;
    /**
     * Holds the constructor's second argument, not the LruCache limit.
     */
    public int maxSize;

    /**
     * @param maxSize      缓存可占用的最大字节数
     * @param totalMaxSize 保存到 {@link #maxSize} 的上限值
     */
    public BitmapCache(int maxSize, int totalMaxSize) {
        this.maxSize = totalMaxSize;
        cache = new LruCache<String, Bitmap>(maxSize) {
            @Override
            public int sizeOf(String key, Bitmap value) {
                // Weighs each entry in bytes; without this override LruCache counts every entry as
                // 1.
                return bitmapSize(value);
            }
        };
    }

    @Override
    public boolean put(String url, Bitmap bitmap) {
        if (url == null || bitmap == null) {
            return false;
        }
        cache.put(url, bitmap);
        return true;
    }

    @Override
    public Bitmap get(String url) {
        return cache.get(url);
    }

    /**
     * 计算Bitmap占用内存大小
     *
     * @param bitmap Bitmap
     * @return Bitmap 占用内存大小，bitmap为null时返回0
     */
    public static int bitmapSize(Bitmap bitmap) {
        if (bitmap == null) {
            return 0;
        }
        // Newer APIs report the full allocation; the oldest path uses row bytes times height, e.g.
        // 400 × 50 = 20000 for a 100×50 ARGB_8888 bitmap.
        int version = Build.VERSION.SDK_INT;
        if (version >= Build.VERSION_CODES.KITKAT) {
            return bitmap.getAllocationByteCount();
        }
        if (version >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            return bitmap.getByteCount();
        }
        return bitmap.getRowBytes() * bitmap.getHeight();
    }
}
