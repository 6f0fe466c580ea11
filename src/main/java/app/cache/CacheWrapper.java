package app.cache;

import android.graphics.Bitmap;

import app.image.BitmapCacheStore;

/**
 * Makes any BitmapCacheStore safe to share between threads: each call holds the wrapper's lock.
 */
public class CacheWrapper implements BitmapCacheStore {

    /**
     * Calls made on delegate directly skip this wrapper's lock, so hand out only the wrapper to
     * threads.
     */
    public final BitmapCacheStore delegate;

    public CacheWrapper(BitmapCacheStore delegate) {
        this.delegate = delegate;
    }

    @Override
    public synchronized boolean put(String url, Bitmap bitmap) {
        return delegate.put(url, bitmap);
    }

    @Override
    public synchronized Bitmap get(String url) {
        return delegate.get(url);
    }
}
