/*
 * Creates an unwrapped ByteArrayCache limited to maxSize bytes.
 */
package app.cache;

import app.image.ByteCacheStore;

public class ByteCacheFactory {

    public static ByteCacheStore createCache(int maxSize){
        return new ByteArrayCache(maxSize,Integer.MAX_VALUE);
    }

}
