package video.image.config;

import java.util.concurrent.ExecutorService;

import app.image.BitmapCacheStore;
import video.imagecache.ImageCache;

/**
 * What the ImageLoader works with, made by ImageConfigBuilder.
 */
public class ImageConfig {

    public final ExecutorService executor;
    /**
     * Keyed by url; ImageLoader reads it on the main thread and writes it from worker threads.
     */
    public final BitmapCacheStore memoryCache;
    // null: images are not kept on disk
    public final ImageCache diskCache;
    public final boolean logging;

    public ImageConfig(ExecutorService executor, BitmapCacheStore memoryCache, ImageCache diskCache, boolean logging) {
        this.executor = executor;
        this.memoryCache = memoryCache;
        this.diskCache = diskCache;
        this.logging = logging;
    }
}
