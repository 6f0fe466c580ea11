/*
 * Key-value store for cached network responses, read with get and filled with put.
 */
package video.responsecache;

import video.net.CachedResponse;

public interface ResponseCache {
    CachedResponse get(final String key);

    void put(String key, CachedResponse response);
}
