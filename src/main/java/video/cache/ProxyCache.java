/*
 * Downloads videos ahead of playback into a video-cache folder under the app cache dir, and tells
 * the player whether to play a local file or the remote url. The single instance reuses the OkHttp
 * client of the NetworkManager's requester. preload enqueues a call and records it in preloads, so
 * each url has at most one running call. The callback writes a successful body to the disk cache
 * and then drops the entry through finished. stopPreload and shutdown cancel calls and clear them
 * from the map, and every method that touches preloads is synchronized on the instance.
 */
package video.cache;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import video.diskcache.FileDiskCache;
import video.support.NetworkManager;

/**
 * Pre-loads the next videos of the feed (through OkHttp) into the cache dir, so that the player plays a
 * loaded video from its file.
 */
public class ProxyCache {

    public static ProxyCache instance;

    public final OkHttpClient client = NetworkManager.getRequester().client;
    public final FileDiskCache diskCache;
    // url to its running download
    public final Map<String, Call> preloads = new HashMap<>();

    public ProxyCache(Context context) {
        diskCache = new FileDiskCache(new File(context.getCacheDir(), "video-cache"), null, new DiskNameGenerator());
    }

    /**
     * Lazily creates the single instance from the application context, so it holds no activity;
     * synchronized so two first callers cannot build two caches.
     */
    public static synchronized ProxyCache getInstance(Context context) {
        if (instance == null) {
            instance = new ProxyCache(context.getApplicationContext());
        }
        return instance;
    }

    public static ProxyCache getProxy(Context context) {
        return getInstance(context);
    }

    /**
     * The loaded file's path, or the url itself while the video is not loaded.
     */
    public String getProxyUrl(String url) {
        File file = diskCache.getFile(url);
        return file.exists() ? file.getAbsolutePath() : url;
    }

    public synchronized void preload(final String url, int position) {
        // Skips null urls, urls OkHttp cannot parse (Request.Builder would throw on them), urls
        // already downloading and urls already on disk.
        if (url == null || HttpUrl.parse(url) == null || preloads.containsKey(url) || diskCache.getFile(url).exists()) {
            return;
        }
        Call call = client.newCall(new Request.Builder().url(url).build());
        preloads.put(url, call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                finished(url, call);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (response.isSuccessful()) {
                        // Only a 2xx body is cached, so an error page never becomes the video
                        // file.
                        diskCache.putStream(url, response.body().byteStream(), null);
                    }
                } finally {
                    response.close();
                    // finished runs on every path, so the url can be preloaded again after a
                    // failure.
                    finished(url, call);
                }
            }
        });
    }

    public synchronized void stopPreload(String url) {
        Call call = preloads.remove(url);
        if (call != null) {
            call.cancel();
        }
    }

    public synchronized void shutdown() {
        for (Call call : preloads.values()) {
            call.cancel();
        }
        preloads.clear();
    }

    public synchronized void finished(String url, Call call) {
        // Removes the entry only if it is still this call, so a call cancelled by stopPreload and
        // then replaced by a newer preload of the same url cannot drop the newer call.
        if (preloads.get(url) == call) {
            preloads.remove(url);
        }
    }
}
