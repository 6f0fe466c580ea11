/*
 * Caches raw byte arrays by URL in an LruCache whose limit is a byte count, each entry weighing
 * its array length.
 */
package app.cache;

import android.util.LruCache;

import app.image.ByteCacheStore;

public class ByteArrayCache implements ByteCacheStore {

    public LruCache<String, byte[]> cache;
    /**
     * Holds totalMaxSize, not the eviction limit.
     */
    public int maxSize;

    /**
     * @param maxSize      缓存可占用的最大字节数
     * @param totalMaxSize 保存到 {@link #maxSize} 的上限值
     */
    public ByteArrayCache(int maxSize, int totalMaxSize) {
        this.maxSize = totalMaxSize;
        cache = new LruCache<String, byte[]>(maxSize) {
            @Override
            public int sizeOf(String key, byte[] value) {
                return value.length;
            }
        };
    }

    @Override
    public boolean put(String url, byte[] bitmap) {
        // Null keys or values are refused with false here rather than passed to LruCache, which
        // rejects them.
        if (url == null || bitmap == null) {
            return false;
        }
        cache.put(url, bitmap);
        return true;
    }

    @Override
    public byte[] get(String url) {
        return cache.get(url);
    }
}
