/*
 * Collects the ImageLoader's settings and turns them into an ImageConfig in build. The defaults
 * are three worker threads, a FIFO queue, MD5 file names, no disk cache, no logging, and a memory
 * cache of one eighth of the heap limit. build makes a fixed-size pool whose idle threads time out
 * after 30 seconds. It adds a disk cache under the app cache dir only when enableCacheOnDisk was
 * called.
 */
package video.image.config;

import android.content.Context;

import java.io.File;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.cache.BitmapCacheFactory;
import video.cache.DiskNameGenerator;
import video.diskcache.FileDiskCache;
import video.naming.FileNameGenerator;
import video.task.QueueType;

/**
 * Builds the ImageLoader's config: worker threads and their queue order, the memory cache (an app.cache
 * store of the given bytes) and, when enabled, a disk cache in the cache dir.
 */
public class ImageConfigBuilder {

    public final Context context;
    public int threadPoolSize = 3;
    public boolean cacheOnDisk;
    public FileNameGenerator fileNameGenerator = new DiskNameGenerator();
    /**
     * For example, a 256 MB heap limit gives a 32 MB memory cache.
     */
    public int memoryCacheSize = (int) (Runtime.getRuntime().maxMemory() / 8);
    public QueueType queueType = QueueType.FIFO;
    public boolean logging;

    public ImageConfigBuilder(Context context) {
        // Keeps the application context so the builder holds no activity.
        this.context = context.getApplicationContext();
    }

    public void setThreadPoolSize(int threadPoolSize) {
        this.threadPoolSize = threadPoolSize;
    }

    public void enableCacheOnDisk() {
        cacheOnDisk = true;
    }

    public void setDiskCacheFileNameGenerator(FileNameGenerator fileNameGenerator) {
        this.fileNameGenerator = fileNameGenerator;
    }

    public void setMemoryCacheSize(int bytes) {
        memoryCacheSize = bytes;
    }

    public void setQueueProcessingType(QueueType queueType) {
        this.queueType = queueType;
    }

    public void enableLogging() {
        logging = true;
    }

    public ImageConfig build() {
        // a LIFO queue hands the latest request to the next free thread
        BlockingQueue<Runnable> queue = queueType == QueueType.LIFO ? new LinkedBlockingDeque<Runnable>() {
            // ThreadPoolExecutor adds work through offer and takes from the head, so offerFirst
            // makes the pool run the most recent task. The deque is unbounded, so offer never
            // refuses.
            @Override
            public boolean offer(Runnable runnable) {
                return offerFirst(runnable);
            }
        } : new LinkedBlockingDeque<Runnable>();
        // Core and max size are equal and the queue is unbounded, so the pool never grows past
        // threadPoolSize. allowCoreThreadTimeOut lets even these threads stop after 30 idle
        // seconds.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(threadPoolSize, threadPoolSize, 30, TimeUnit.SECONDS, queue);
        executor.allowCoreThreadTimeOut(true);
        FileDiskCache diskCache = cacheOnDisk
                ? new FileDiskCache(new File(context.getCacheDir(), "images"), null, fileNameGenerator) : null;
        return new ImageConfig(executor, BitmapCacheFactory.createCache(memoryCacheSize), diskCache, logging);
    }
}
