/*
 * Builds bitmap stores wrapped in CacheWrapper, either a new byte-limited BitmapCache or a store
 * the caller supplies.
 */
package app.cache;

import app.image.BitmapCacheStore;

public class BitmapCacheFactory {

    public static BitmapCacheStore createCache(int maxSize) {
        return new CacheWrapper(new BitmapCache(maxSize, Integer.MAX_VALUE));
    }

    public static BitmapCacheStore createCache(BitmapCacheStore cacheStore) {
        return new CacheWrapper(cacheStore);
    }
}
