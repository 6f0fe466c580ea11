/*
 * Loads images into ImageViews from a memory cache, an optional disk cache, the network or a local
 * path, and sets them on the main thread. load answers a memory hit at once. Otherwise it records
 * the url as the view's pending one, runs decode on the config's executor, and posts the result
 * back to the main thread. A result is shown only if its url still matches the view's pending
 * entry, so a view reused for another url keeps its newest request. init must run before load,
 * because both load and decode read config.
 */
package video.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.WeakHashMap;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import video.image.config.ImageConfig;
import video.support.NetworkManager;

/**
 * Shows images in ImageViews: from the memory cache at once, else on a worker thread from the disk cache,
 * the network (OkHttp) or a local file. init must run before load.
 */
public class ImageLoader {

    public static final String TAG = "ImageLoader";
    public static final ImageLoader INSTANCE = new ImageLoader();

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final OkHttpClient client = NetworkManager.getRequester().client;
    // the url each view waits for, so a recycled view shows only its latest image (main thread only)
    public final Map<ImageView, String> pending = new WeakHashMap<>();
    public ImageConfig config;

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void init(ImageConfig config) {
        this.config = config;
    }

    public void load(final String url, final ImageView target) {
        // An empty url clears the pending entry, so a load still in flight will not set an older
        // image on this view.
        if (TextUtils.isEmpty(url)) {
            pending.remove(target);
            return;
        }
        Bitmap cached = config.memoryCache.get(url);
        if (cached != null) {
            // Clearing pending here likewise stops a slower earlier load from overwriting this
            // cached image.
            pending.remove(target);
            target.setImageBitmap(cached);
            return;
        }
        pending.put(target, url);
        config.executor.execute(() -> {
            final Bitmap bitmap = decode(url);
            if (bitmap != null) {
                // Failures are not cached, so a later load of the same url tries again.
                config.memoryCache.put(url, bitmap);
            }
            mainHandler.post(() -> {
                // pending is read and written only on the main thread here, and WeakHashMap is not
                // synchronized, so load must also be called on the main thread.
                if (url.equals(pending.get(target))) {
                    pending.remove(target);
                    if (bitmap != null) {
                        target.setImageBitmap(bitmap);
                    }
                }
            });
        });
    }

    public Bitmap decode(String url) {
        try {
            Uri uri = Uri.parse(url);
            if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
                return BitmapFactory.decodeFile(uri.getPath());
            }
            File file = config.diskCache == null ? null : config.diskCache.getFile(url);
            if (file == null || !file.exists()) {
                // Downloads only when no cached file exists; try-with-resources closes the
                // response on every path.
                try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    if (config.diskCache == null) {
                        // Without a disk cache, the bitmap is decoded straight from the network
                        // stream.
                        return BitmapFactory.decodeStream(response.body().byteStream());
                    }
                    config.diskCache.putStream(url, response.body().byteStream(), null);
                }
            }
            return BitmapFactory.decodeFile(file.getPath());
        } catch (IOException | IllegalArgumentException e) {
            if (config.logging) {
                Log.w(TAG, "can't load " + url, e);
            }
            return null;
        }
    }
}
