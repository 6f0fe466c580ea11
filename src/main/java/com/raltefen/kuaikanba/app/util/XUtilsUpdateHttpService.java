/*
 * Downloads an update file through the HTTP client held by EasyConfig and reports start, progress,
 * success and error to the update library's callback. download calls onStart, and onError for a
 * URL the request builder rejects, on the calling thread. Everything after that comes from the
 * client's callback thread and is posted through a main-looper handler. onSuccess is posted only
 * after save returns, so every progress post is queued ahead of it.
 */
package com.raltefen.kuaikanba.app.util;

import android.os.Handler;
import android.os.Looper;

import com.hjq.http.EasyConfig;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads update files with the app's HTTP client; the callback hears on the main thread.
 */
public class XUtilsUpdateHttpService implements IUpdateHttpService {

    /**
     * Main-looper handler that carries each callback made from the HTTP client's thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public void download(String url, String path, String fileName, DownloadCallback callback) {
        callback.onStart();
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (RuntimeException e) {
            callback.onError(e);
            return;
        }
        EasyConfig.getInstance().getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.post(() -> callback.onError(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the body after a success, a non-2xx status or a write
                // error alike.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        // A non-2xx status reaches onError through the same catch as a failed
                        // write.
                        throw new IOException("HTTP " + response.code());
                    }
                    File file = new File(path, fileName);
                    save(body, file, callback);
                    mHandler.post(() -> callback.onSuccess(file));
                } catch (IOException e) {
                    mHandler.post(() -> callback.onError(e));
                }
            }
        });
    }

    /** Writes the body to the file, telling each new whole percent. */
    private void save(ResponseBody body, File file, DownloadCallback callback) throws IOException {
        long total = body.contentLength();
        file.getParentFile().mkdirs();
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            long done = 0;
            // -1 matches no real percent, so when the length is known the first chunk always
            // posts.
            int percent = -1;
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                done += n;
                // With an unknown or zero length (total not above 0) no progress is posted.
                // Example: total 200000 and a first read of 8192 gives 819200 / 200000 = 4, so
                // progress 0.04096 is posted; later chunks post only when that whole percent
                // changes.
                if (total > 0 && done * 100 / total != percent) {
                    percent = (int) (done * 100 / total);
                    float progress = done / (float) total;
                    mHandler.post(() -> callback.onProgress(progress, total));
                }
            }
        }
    }
}
