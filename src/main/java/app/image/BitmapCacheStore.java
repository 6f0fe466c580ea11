package app.image;

import android.graphics.Bitmap;

/**
 * A memory cache of Bitmaps by url.
 */
public interface BitmapCacheStore {

    /**
     * @return false when the entry is refused
     */
    boolean put(String url, Bitmap bitmap);

    /**
     * Looks up the bitmap stored under url by put.
     */
    Bitmap get(String url);
}
